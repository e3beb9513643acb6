/*
 * Pairs a theme card's RatioCardView root with its RatioImageView picture, both passed in; getRoot
 * returns the card as the item's view.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioCardView;
import com.common.widgets.RatioImageView;

/** The views of more_apps_item_no_title. */
public final class ItemMoreAppsBinding implements ViewBinding {
    public final RatioCardView rootView;
    public final RatioImageView previewIV;

    public ItemMoreAppsBinding(RatioCardView rootView, RatioImageView previewIV) {
        this.rootView = rootView;
        this.previewIV = previewIV;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
