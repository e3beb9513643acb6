/*
 * Stands apart from NativeAdCardBinding because its root is a FrameLayout rather than a CardView,
 * so code handling card bindings through that base class does not take this one. It keeps the same
 * five ad views as public final fields, and getRoot returns the FrameLayout.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The views of native_ad_with_media4; its root is also adRoot.
 */
public final class NativeAdWithMedia4Binding implements ViewBinding {
    public final FrameLayout rootView;
    public final AppCompatButton adButton;
    public final AppCompatTextView adDesc;
    public final AppCompatImageView adIcon;
    public final AppCompatTextView adTitle;
    public final MediaView mediaView;

    /**
     * The fields are set once here, so the binding always refers to the views of a single layout.
     */
    public NativeAdWithMedia4Binding(FrameLayout rootView, AppCompatButton adButton, AppCompatTextView adDesc, AppCompatImageView adIcon, FrameLayout adRoot, AppCompatTextView adTitle, NativeAdView container, MediaView mediaView) {
        this.rootView = rootView;
        this.adButton = adButton;
        this.adDesc = adDesc;
        this.adIcon = adIcon;
        this.adTitle = adTitle;
        this.mediaView = mediaView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
