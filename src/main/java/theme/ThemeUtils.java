/*
 * Reads and writes the "sound_title" entry through a new ThemeStore on each call; setDefault
 * flushes at once, so the title is stored before it returns and any later read sees it.
 */
package theme;

import app.AppContext;

/** The title of the keyboard sound in use, kept with the theme configuration. */
public final class ThemeUtils {
    private static final String KEY_SOUND_TITLE = "sound_title";

    private ThemeUtils() {
    }

    public static String getString(String defaultValue) {
        return new ThemeStore(AppContext.getInstance().getContext()).getString(KEY_SOUND_TITLE, defaultValue);
    }

    public static void setDefault(String title) {
        ThemeStore store = new ThemeStore(AppContext.getInstance().getContext());
        store.putString(KEY_SOUND_TITLE, title);
        store.flush();
    }
}
