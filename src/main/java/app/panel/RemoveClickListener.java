/*
 * Deletes one clipboard entry when its remove button is tapped.
 */
package app.panel;

import android.view.View;

import com.bralerix.model.app.ClipBoardItem;

/** Removes the clipboard row at the position it was bound to, from the panel and the repository. */
public final class RemoveClickListener implements View.OnClickListener {
    public final ClipboardPanelHolder.ClipboardAdapter adapter;
    public final int position;

    public RemoveClickListener(ClipboardPanelHolder.ClipboardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClipboardPanelHolder panel = adapter.getPanel();
        // The position is the one from bind time. If rows have been removed since, it may be past
        // the end, and then the tap does nothing.
        if (position >= panel.items.size()) return;
        // The item is removed from the list before the adapter is notified, so the notifications
        // match the list.
        ClipBoardItem item = panel.items.remove(position);
        panel.clipboardManager.removeItem(item);
        adapter.notifyItemRemoved(position);
        // The rows after the removed one are rebound so their listeners get their new positions.
        // For example, removing position 1 of 5 leaves 4 rows, and positions 1 to 3 change.
        adapter.notifyItemRangeChanged(position, panel.items.size() - position);
        panel.updateEmptyView();
    }
}
