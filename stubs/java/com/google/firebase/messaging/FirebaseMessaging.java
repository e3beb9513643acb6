package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

import app.AppContext;

/**
 * Stand-in for Firebase Messaging (Firebase can't be had here): the app's registration token is
 * made once on this install and kept in its preferences.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        SharedPreferences prefs = AppContext.getInstance().getContext()
                .getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return new Task<>(token);
    }
}
