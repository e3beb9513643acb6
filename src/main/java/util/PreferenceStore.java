/*
 * Reads and writes typed values in the app's private "keyboard" SharedPreferences. It reaches them
 * each time through prefs() and AppContext's context, so any call needs AppContext to hold a
 * context already; the class keeps no state of its own.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppContext;

/** The app's settings and counters (the keyboard's, the developer options): the "keyboard" preferences. */
public final class PreferenceStore {

    private static SharedPreferences prefs() {
        return AppContext.getInstance().getContext().getSharedPreferences("keyboard", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        // apply updates the in-memory values at once and writes to disk later, so a getInt
        // straight after putInt already returns the new value.
        prefs().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
