package com.bralerix.zallerio.model;

import com.bralerix.menu.model.Item;

/**
 * An action entry of the font panel's rows: background (a colour resource when backgroundIsColor,
 * else a drawable), icon, and the row it belongs to ("popular" or "nomal").
 */
public class ZalleRioActionItem implements Item {
    public final int background;
    public final boolean backgroundIsColor;
    public final int icon;
    public final String tag;

    public ZalleRioActionItem(int background, boolean backgroundIsColor, int icon, String tag) {
        this.background = background;
        this.backgroundIsColor = backgroundIsColor;
        this.icon = icon;
        this.tag = tag;
    }
}
