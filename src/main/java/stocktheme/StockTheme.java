/*
 * Built-in themes made from a package name, a display name and two colours, stored under
 * "colorSuggested" and "colorTypedWord" in the colors map.
 */
package stocktheme;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import theme.Theme;

/** A theme built into the keyboard. */
public class StockTheme extends Theme {
    public StockTheme(String pkgName, String name, String suggestedColor, String typedWordColor) {
        this.pkgName = pkgName;
        this.name = name;
        Map<String, String> colors = new HashMap<>();
        colors.put("colorSuggested", suggestedColor);
        colors.put("colorTypedWord", typedWordColor);
        // No other colour names are present, so ThemeInfo.getColor returns the caller's default
        // for them.
        this.colors = colors;
    }

    /** The keyboard's built-in themes; the first is the default. */
    public static List<StockTheme> all() {
        // Builds a new list of new objects on each call; Arrays.asList makes it fixed in size.
        // ThemeManager falls back to the first entry when no stored theme is found, and matches
        // built-in themes by pkgName.
        return Arrays.asList(
                new StockTheme("com.android.inputmethod.latin.theme.default", "Default", "#212121", "#E0E0E0"),
                new StockTheme("com.android.inputmethod.latin.theme.wind", "Wind", "#00796B", "#004D40"));
    }

    @Override
    public int getType() {
        return TYPE_STOCK;
    }
}
