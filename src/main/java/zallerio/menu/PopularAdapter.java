/*
 * Adds no behaviour to MenuItemAdapter; its constructor hands the given list to the superclass.
 */
package zallerio.menu;

import java.util.List;

import adapters.MenuItemAdapter;

/** The font panel's popular fonts row. */
public final class PopularAdapter extends MenuItemAdapter {
    public PopularAdapter(List items) {
        super(items);
    }
}
