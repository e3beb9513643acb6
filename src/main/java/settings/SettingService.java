package settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppContext;

/** The keyboard's settings, kept in its preferences: the key sound's volume and whether the theme's sound plays. */
public final class SettingService {

    private static SharedPreferences prefs() {
        return AppContext.getInstance().getContext().getSharedPreferences("keyboard", Context.MODE_PRIVATE);
    }

    /** 0 (silent) to 1 */
    public float getSoundVolume() {
        return prefs().getFloat("sound_volume", 1f);
    }

    public void setThemeSoundEnabled(boolean enabled) {
        prefs().edit().putBoolean("theme_sound", enabled).apply();
    }
}
