/*
 * Wraps one Theme as an entry in the theme panel's rows.
 */
package com.bralerix.menu.model;

import theme.Theme;

/** A theme entry of the theme panel's rows. */
public class KeyboardThemeItem implements Item {
    public final Theme theme;

    public KeyboardThemeItem(Theme theme) {
        this.theme = theme;
    }
}
