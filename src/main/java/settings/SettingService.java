/*
 * Reads and writes settings through PreferenceStore under fixed keys, with false as the default
 * for both modes. One-hand mode and the width test are static; the rest need an instance, such as
 * the one ServiceManager hands out. isWideScreen reads the live configuration, so its answer
 * changes with rotation.
 */
package settings;

import android.content.res.Configuration;

import app.AppContext;
import util.PreferenceStore;

/**
 * The keyboard's settings (one-hand, split, the key sound's volume and whether the theme's sound
 * plays), kept in its preferences, and the screen they apply to.
 */
public final class SettingService {

    public static boolean isOneHandMode() {
        return PreferenceStore.getBoolean("one_hand_mode", false);
    }

    public static void setOneHandMode(boolean on) {
        PreferenceStore.putBoolean("one_hand_mode", on);
    }

    /** A screen at least 600dp wide (a tablet, or a large phone held sideways). */
    public static boolean isWideScreen() {
        Configuration config = AppContext.getInstance().getContext().getResources().getConfiguration();
        // screenWidthDp is the width in the current orientation, so a 400dp by 700dp phone counts
        // as wide only when held sideways.
        return config.screenWidthDp >= 600;
    }

    public boolean isSplitMode() {
        return PreferenceStore.getBoolean("split_mode", false);
    }

    public void setSplitMode(boolean on) {
        PreferenceStore.putBoolean("split_mode", on);
    }

    /** 0 (silent) to 1 */
    public float getSoundVolume() {
        // Stored as a whole percent: the default 100 gives 1.0, and a stored 50 gives 0.5.
        return PreferenceStore.getInt("sound_volume", 100) / 100f;
    }

    public void setThemeSoundEnabled(boolean enabled) {
        PreferenceStore.putBoolean("theme_sound", enabled);
    }
}
