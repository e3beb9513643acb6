/*
 * Gives a second native ad card layout with media its own type; the fields and the root all live
 * in NativeAdCardBinding.
 */
package databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import binding.NativeAdCardBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The views of native_ad_with_media6.
 */
public final class NativeAdWithMediaBinding6 extends NativeAdCardBinding {
    /**
     * Forwards all seven views unchanged to the shared base constructor and keeps nothing itself.
     */
    public NativeAdWithMediaBinding6(CardView rootView, AppCompatButton adButton, AppCompatTextView adDesc, AppCompatImageView adIcon, AppCompatTextView adTitle, NativeAdView container, MediaView mediaView) {
        super(rootView, adButton, adDesc, adIcon, adTitle, container, mediaView);
    }
}
