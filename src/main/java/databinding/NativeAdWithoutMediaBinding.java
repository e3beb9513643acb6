/*
 * Holds the views of a native ad without a media view: the NativeAdView root plus the title, body
 * and cta text views and the icon image, all set once.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The views of native_ad_without_media; its root is also adView.
 */
public final class NativeAdWithoutMediaBinding implements ViewBinding {
    public final NativeAdView rootView;
    public final TextView bodyTV;
    public final TextView ctaTV;
    public final ImageView iconIV;
    public final TextView titleTV;

    /**
     * Of the two NativeAdView arguments only rootView is kept; adView is accepted but not stored.
     */
    public NativeAdWithoutMediaBinding(NativeAdView rootView, NativeAdView adView, TextView bodyTV, TextView ctaTV, ImageView iconIV, TextView titleTV) {
        this.rootView = rootView;
        this.bodyTV = bodyTV;
        this.ctaTV = ctaTV;
        this.iconIV = iconIV;
        this.titleTV = titleTV;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
