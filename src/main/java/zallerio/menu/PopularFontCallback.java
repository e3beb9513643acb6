/*
 * Handles the reply to the popular-fonts request that ZalleRioMenuPanel enqueues. On success it
 * removes fonts whose preview matches one of the user's own fonts, appends the rest to the
 * captured adapter until it holds 11 items, adds a "more" action item once that size is reached,
 * and refreshes the list. A failure shows a network-error toast instead.
 */
package zallerio.menu;

import android.text.TextUtils;

import com.ikeyboard.theme.broken.heart.emoji.R;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioEntity;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.menu.model.Item;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import common.CoolFontManager;

import network.RequestCallbackKey;

import ui.ToastUtils;

public final class PopularFontCallback extends RequestManager.Callback {
    public final ZalleRioMenuPanel host;
    // The adapter of the panel view that sent the request: a view created again gets its own.
    public final PopularAdapter adapter;

    /**
     * The panel must assign popularAdapter before building this callback, or the adapter stays
     * null and results are dropped.
     */
    public PopularFontCallback(ZalleRioMenuPanel zalleRioMenuPanel) {
        super();
        this.host = zalleRioMenuPanel;
        this.adapter = zalleRioMenuPanel.popularAdapter;
    }

    @Override
    public final void onSuccess(RequestCallbackKey requestCallbackKey, Object obj) {
        // Assumes obj is a ResultData wrapping a ZalleRioEntity. Null data is ignored silently.
        ZalleRioEntity data = (ZalleRioEntity) ((ResultData) obj).data;
        if (data != null) {
            List<ZalleRioResouce> list = data.getList();
            // A null adapter or a null or empty list leaves the adapter untouched and unrefreshed.
            if (this.adapter != null && list != null && !list.isEmpty()) {
                List<Item> items = this.adapter.items;
                List<ZalleRioResouce> myFonts = CoolFontManager.getInstance().getMyCoolFonts();
                // Drop popular fonts the user already has.
                ListIterator<ZalleRioResouce> listIterator = list.listIterator();
                while (listIterator.hasNext()) {
                    ZalleRioResouce next = listIterator.next();
                    // Fonts with an empty preview are never removed, since matching is done only
                    // on the preview string.
                    if (!TextUtils.isEmpty(next.mPreview)) {
                        for (ZalleRioResouce zalleRioResouce : myFonts) {
                            if (next.mPreview.equals(zalleRioResouce.mPreview)) {
                                listIterator.remove();
                                break;
                            }
                        }
                    }
                }
                Iterator<ZalleRioResouce> remaining = list.iterator();
                // The cap counts items already in the adapter: the panel starts it with one action
                // item, so 15 remaining fonts add 10, reaching 11, and the "more" item makes 12.
                while (remaining.hasNext() && items.size() < 11) {
                    items.add(new ZalleRioItem(remaining.next()));
                }
                // With fewer fonts, say 4, the size ends at 5 and no "more" item is added.
                if (items.size() >= 11) {
                    items.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg, false, R.drawable.ic_kb_menu_more, "popular"));
                }
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onError() {
        ToastUtils.showToast(R.string.connection_error_network);
    }
}
