/*
 * Keeps one shared, mutable Locale, set from the device default when the class loads.
 */
package core;

import java.util.Locale;

/**
 * The keyboard's current language: the device's until the keyboard picks another.
 */
public final class LanguageManager {
    public static final LanguageManager INSTANCE = new LanguageManager();

    public Locale language = Locale.getDefault();
}
