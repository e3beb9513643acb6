/*
 * The base of every theme: type constants, name, package and a colour map, plus a getColor lookup
 * by name. The drawable lookups here return null.
 */
package theme;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.Map;

/**
 * A keyboard theme of any kind (stock, installed package, downloaded package, custom, saved): its
 * name, package (its id), colours by name and drawables by name.
 */
public abstract class ThemeInfo {
    /**
     * Each subclass returns one of these from getType, for example StockTheme 0 and SavedTheme 4.
     */
    public static final int TYPE_STOCK = 0;
    public static final int TYPE_INSTALLED = 1;
    public static final int TYPE_EXTERNAL = 2;
    public static final int TYPE_CUSTOM = 3;
    public static final int TYPE_SAVED = 4;

    public String name;
    public String pkgName;
    /** colour name -> "#RRGGBB" */
    public Map<String, String> colors;

    public abstract int getType();

    public Drawable getDrawable(String name) {
        return null;
    }

    public Drawable getIcon() {
        return null;
    }

    public int getColor(String name, int defaultColor) {
        String color = colors == null ? null : colors.get(name);
        // A missing map or a missing name gives defaultColor. Otherwise Color.parseColor turns
        // "#212121" into 0xFF212121, and it throws IllegalArgumentException for a string it can't
        // parse.
        return color == null ? defaultColor : Color.parseColor(color);
    }
}
