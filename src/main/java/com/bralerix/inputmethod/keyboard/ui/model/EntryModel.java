/*
 * Holds the icon resource a toolbar entry shows, fixed at construction.
 */
package com.bralerix.inputmethod.keyboard.ui.model;

/** What a toolbar entry shows: its icon. */
public final class EntryModel {
    public final int icon;

    public EntryModel(int icon) {
        this.icon = icon;
    }
}
