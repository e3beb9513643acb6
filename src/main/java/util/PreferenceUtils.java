package util;

import android.preference.PreferenceManager;

import app.AppContext;

/**
 * The app's default preferences.
 */
public final class PreferenceUtils {

    public static boolean getBoolean(String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext()).getBoolean(key, defaultValue);
    }
}
