/*
 * Pairs the card's RatioFrameLayout root with its preview image, both supplied by the caller;
 * getRoot hands back the frame as the item's view.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.common.widgets.RatioFrameLayout;

/**
 * The views of exit_app_apps_item that its holder keeps.
 */
public final class AppItemBinding implements ViewBinding {
    public final RatioFrameLayout rootView;
    public final ImageView previewIV;

    public AppItemBinding(RatioFrameLayout rootView, ImageView previewIV) {
        this.rootView = rootView;
        this.previewIV = previewIV;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
