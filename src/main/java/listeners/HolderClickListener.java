/*
 * Binds a click on a list row to its holder's click handler, with the row's item fixed at
 * construction. The handler receives that item rather than looking one up at click time, and type
 * 2 is the only one handled.
 */
package listeners;

import android.view.View;
import holder.ThemePageViewHolder;

/**
 * A click on a list row, numbered by its call site: type says what a click on item does.
 */
public final class HolderClickListener implements View.OnClickListener {
    private final Object holder;
    private final Object item;
    private final int type;

    public HolderClickListener(Object holder, Object item, int type) {
        this.holder = holder;
        this.item = item;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 2:
                // A theme card: its holder's click handler gets the card's item
                ((ThemePageViewHolder) holder).clickHandler.invoke(item);
                break;
        }
    }
}
