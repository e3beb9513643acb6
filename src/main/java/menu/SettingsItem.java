/*
 * An immutable pair of a numeric action type and a string resource id that the row shows as its
 * title.
 */
package menu;

/**
 * One row of the settings menu: its type (what a click does) and its title.
 */
public final class SettingsItem {
    public final int type;
    public final int titleRes;

    public SettingsItem(int type, int titleRes) {
        this.type = type;
        this.titleRes = titleRes;
    }
}
