/*
 * A single callback for a changed theme; ThemeManager uses one to reload its lists.
 */
package theme;

/** Told that a theme changed (e.g. a theme package finished downloading); the theme may be null. */
public interface ThemeListener {
    void onChanged(ThemeInfo theme);
}
