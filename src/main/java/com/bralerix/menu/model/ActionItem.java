/*
 * Holds a menu action's background resource, icon resource and tap listener, all fixed at
 * construction.
 */
package com.bralerix.menu.model;

import android.view.View;

/**
 * An action entry of a menu row: its background (a colour resource when backgroundIsColor, else a
 * drawable: either is set as a resource), its icon and what a tap does.
 */
public class ActionItem implements Item {
    public final int background;
    public final int icon;
    /**
     * Called with the tapped view whenever the entry is tapped.
     */
    public final View.OnClickListener action;

    public ActionItem(int background, boolean backgroundIsColor, int icon, View.OnClickListener action) {
        this.background = background;
        this.icon = icon;
        this.action = action;
    }
}
