/*
 * Produces a native ad layout for an ad slot. render creates a holder for the parent, binds the ad
 * with getScaleType, and returns the holder's root view.
 */
package adview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.NativeAd;

import ads.AdLayout;

/**
 * Makes the holder of a native ad layout; the holder shows the ad, its media scaled as
 * getScaleType says. The bind hooks are the factory's own.
 */
public interface NativeAdFactory extends AdLayout {
    NativeAdViewHolder createViewHolder(ViewGroup parent);

    ImageView.ScaleType getScaleType();

    /**
     * render never calls these bind hooks; whatever owns the factory decides when they run.
     */
    void bindHeadline();

    void bindCallToAction();

    void bindMedia();

    void bindBody();

    void bindIcon();

    @Override
    default View render(ViewGroup parent, NativeAd ad) {
        NativeAdViewHolder holder = createViewHolder(parent);
        holder.bind(ad, getScaleType());
        return holder.itemView;
    }
}
