/*
 * Keeps the single Application instance in a static field during onCreate, then initializes
 * AppContext and the theme manager with it, in that order. getInstance and getContext work only
 * after onCreate, which Android runs before any activity or service.
 */
package com.bralerix.plugin.manager;

import android.app.Application;
import android.content.Context;

import app.AppContext;
import theme.ThemeManager;

/**
 * The manifest's Application class: created by Android before any screen or the keyboard
 * service, it hands its context to {@link AppContext} and loads the theme configuration.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        // Hands back the application context, which lives as long as the process does.
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.getInstance().init(this);
        ThemeManager.Holder.INSTANCE.init(this);
    }
}
