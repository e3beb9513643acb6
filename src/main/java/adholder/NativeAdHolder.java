/*
 * Wraps the native_ad_item row for a list of ads. bind hands the row's container to a slot's
 * RewardedAd, which puts its native ad in. If no ad is on hand, the slot keeps the container and
 * fills it when the next ad arrives.
 */
package adholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.broken.heart.emoji.R;

import ads.RewardedAd;

/**
 * A list row of native_ad_item: bind shows a native slot's ad in it.
 */
public final class NativeAdHolder extends RecyclerView.ViewHolder {
    public static final Companion companion = new Companion();
    public final FrameLayout adContainer;

    public NativeAdHolder(View itemView) {
        super(itemView);
        // The inflated layout's root must be a FrameLayout, or this cast throws.
        adContainer = (FrameLayout) itemView;
    }

    public void bind(RewardedAd ad) {
        ad.show(adContainer);
    }

    public static final class Companion {
        public NativeAdHolder create(ViewGroup parent) {
            // The layout is inflated without being attached, since the RecyclerView attaches the
            // row itself.
            return new NativeAdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_item, parent, false));
        }
    }
}
