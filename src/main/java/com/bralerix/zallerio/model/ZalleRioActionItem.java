/*
 * Holds one action entry of the font panel as two immutable resource ids, background and icon, set
 * once by the constructor and read directly as public fields.
 */
package com.bralerix.zallerio.model;

import com.bralerix.menu.model.Item;

/**
 * An action entry of the font panel's rows: background (a colour resource when backgroundIsColor,
 * else a drawable: either is set as a resource), icon, and the row it belongs to ("popular" or
 * "nomal"), which a tap does not need.
 */
public class ZalleRioActionItem implements Item {
    public final int background;
    public final int icon;

    public ZalleRioActionItem(int background, boolean backgroundIsColor, int icon, String tag) {
        this.background = background;
        this.icon = icon;
    }
}
