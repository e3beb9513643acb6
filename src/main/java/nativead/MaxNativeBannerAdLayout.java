/*
 * Describes the banner form of a Max native ad layout: it returns its layout resource and -1 in
 * place of a media view id, and the other methods are empty.
 */
package nativead;

import androidx.annotation.IdRes;

import com.ikeyboard.theme.broken.heart.emoji.R;

import maxad.MaxNativeConfig;

public final class MaxNativeBannerAdLayout implements MaxNativeConfig {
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
        return R.layout.max_native_banner;
    }

    @Override
    @IdRes
    public final int getMediaViewId() {
        // The other layout classes return R.id.mediaView here, so code reading getMediaViewId gets
        // -1 in place of a view id for this layout.
        return -1;
    }

    @Override
    public final void advertiserTextId() {
    }
}
