/*
 * Toggles the pinned state of one clipboard row. It is built on each bind with the adapter, the
 * row's item and its position, and reaches the panel through the adapter. A click changes the
 * item, reorders the panel's shared items list, saves the item through the repository and tells
 * the adapter exactly which rows moved and changed. Pinning moves the row to the top; unpinning
 * sorts it back into place.
 */
package app.panel;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ikeyboard.theme.broken.heart.emoji.R;
import com.bralerix.event.app.EventTracker;
import com.bralerix.model.app.ClipBoardItem;

import java.util.ArrayList;
import java.util.Collections;

import app.AppContext;
import ui.ToastUtils;

public final class PinClickListener implements View.OnClickListener {
    public final ClipboardPanelHolder.ClipboardAdapter adapter;
    public final ClipBoardItem item;
    /**
     * Adapter position at bind time; it goes stale if rows shift without this row being rebound,
     * which is why the notifications below rebind every row in the affected span.
     */
    public final int position;

    public PinClickListener(ClipboardPanelHolder.ClipboardAdapter adapter, ClipBoardItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ClipboardPanelHolder panel = adapter.getPanel();
        // The branch is chosen by the item captured at bind time, while the item changed is
        // whichever one now sits at position in panel.items.
        if (item.isTop()) {
            if (position >= 0) {
                ArrayList<ClipBoardItem> items = panel.items;
                if (items != null && position < items.size()) {
                    ClipBoardItem target = panel.items.get(position);
                    if (target != null && target.isValid() && panel.clipboardManager != null) {
                        // The timestamp and pinned flag are updated before sorting, so
                        // ClipBoardItem's ordering places the item by its new state.
                        target.setTimestamp(System.currentTimeMillis());
                        target.setTop(false);
                        Collections.sort(panel.items);
                        panel.clipboardManager.saveItem(target);
                        if (panel.adapter != null) {
                            if (panel.items.size() > 1) {
                                // The new index is found by indexOf after the sort, which matches
                                // by equals.
                                int newIndex = panel.items.indexOf(target);
                                if (newIndex >= 0) {
                                    // The changed range covers both ends of the move. For example,
                                    // moving from 1 to 4 gives notifyItemMoved(1, 4) and then
                                    // notifyItemRangeChanged(1, 4), which rebinds rows 1 to 4 so
                                    // their listeners capture fresh positions.
                                    if (position > newIndex) {
                                        panel.adapter.notifyItemMoved(position, newIndex);
                                        panel.adapter.notifyItemRangeChanged(newIndex, position - newIndex + 1);
                                    } else if (position == newIndex) {
                                        panel.adapter.notifyItemRangeChanged(newIndex, 1);
                                    } else {
                                        panel.adapter.notifyItemMoved(position, newIndex);
                                        panel.adapter.notifyItemRangeChanged(position, newIndex - position + 1);
                                    }
                                }
                            } else {
                                // With only one row there is nothing to move, so a full refresh is
                                // used.
                                panel.adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        } else {
            boolean topLimitReached = false;
            ArrayList<ClipBoardItem> items = panel.items;
            if (items != null && !items.isEmpty()) {
                int topCount = 0;
                for (ClipBoardItem entry : panel.items) {
                    if (entry != null && entry.isTop()) {
                        topCount++;
                    }
                }
                // at most five items can be pinned
                topLimitReached = topCount >= 5;
            }
            // With five items already pinned, 5 >= 5, so the toast shows and nothing changes.
            if (topLimitReached) {
                ToastUtils.showToast(R.string.clipboard_top_limited);
            } else if (position >= 0) {
                ArrayList<ClipBoardItem> currentItems = panel.items;
                if (currentItems != null && position < currentItems.size()) {
                    ClipBoardItem target = panel.items.get(position);
                    if (target != null && target.isValid() && panel.clipboardManager != null) {
                        target.setTimestamp(System.currentTimeMillis());
                        target.setTop(true);
                        // Pinning puts the item at index 0 directly instead of sorting.
                        panel.items.remove(position);
                        panel.items.add(0, target);
                        panel.clipboardManager.saveItem(target);
                        if (panel.adapter != null) {
                            if (panel.items.size() > 1) {
                                panel.adapter.notifyItemMoved(position, 0);
                                // Every row from 0 to the end is rebound, because all rows above
                                // the old position shift down by one. The list then scrolls to the
                                // top so the pinned row is visible.
                                panel.adapter.notifyItemRangeChanged(0, panel.items.size());
                                LinearLayoutManager layoutManager = panel.layoutManager;
                                if (layoutManager != null) {
                                    layoutManager.scrollToPositionWithOffset(0, 0);
                                }
                            } else {
                                panel.adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }

        // These two calls run on every click, including when the pin limit was reached or no item
        // changed.
        AppContext.getInstance().onUserAction();
        EventTracker.reportEvent("copy_paste_tip", "pin", "click", null, null);
    }
}
