/*
 * Describes one Max native ad layout to the ad code: getLayoutId and getMediaViewId return
 * resource ids, and the other interface methods have empty bodies.
 */
package nativead;

import androidx.annotation.IdRes;

import com.ikeyboard.theme.broken.heart.emoji.R;

import maxad.MaxNativeConfig;

public final class MaxNative4AdLayout implements MaxNativeConfig {
    @Override
    public final void iconImageId() {
    }

    @Override
    public final void titleTextId() {
    }

    @Override
    @IdRes
    public final void bodyTextId() {
    }

    @Override
    @IdRes
    public final void callToActionButtonId() {
    }

    @Override
    public final void optionsViewGroupId() {
    }

    @Override
    public final int getLayoutId() {
        // Only this layout resource sets the class apart from MaxNative5AdLayout,
        // MaxNative6AdLayout and MaxNativeAdLayout.
        return R.layout.max_native4;
    }

    @Override
    public final int getMediaViewId() {
        return R.id.mediaView;
    }

    @Override
    public final void advertiserTextId() {
    }
}
