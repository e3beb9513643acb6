/*
 * A MenuItemAdapter with nothing of its own: the constructor only passes the item list up.
 */
package zallerio.menu;

import java.util.List;

import adapters.MenuItemAdapter;

/** The font panel's row of the user's fonts. */
public final class MyFontsAdapter extends MenuItemAdapter {
    public MyFontsAdapter(List items) {
        super(items);
    }
}
