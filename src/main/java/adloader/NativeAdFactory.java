/*
 * Produces a native ad layout for an ad slot. render builds a fresh holder for the parent, binds
 * the ad with this factory's media scale type, and returns the holder's root view.
 */
package adloader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.NativeAd;

import adview.NativeAdViewHolder;

import ads.AdLayout;

/**
 * Makes the holder of a native ad layout; the holder shows the ad, its media scaled as
 * getMediaScaleType says. The lifecycle hooks are the factory's own.
 */
public interface NativeAdFactory extends AdLayout {
    NativeAdViewHolder createViewHolder(ViewGroup parent);

    ImageView.ScaleType getMediaScaleType();

    /**
     * render never calls these lifecycle hooks; they are left for whatever owns the factory.
     */
    void onAttached();

    void onDetached();

    void onDestroyed();

    void onRecycled();

    void onCleared();

    @Override
    default View render(ViewGroup parent, NativeAd ad) {
        NativeAdViewHolder holder = createViewHolder(parent);
        holder.bind(ad, getMediaScaleType());
        return holder.itemView;
    }
}
