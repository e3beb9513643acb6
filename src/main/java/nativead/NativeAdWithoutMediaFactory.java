/*
 * Builds view holders for native ads that have no media area, using the native_ad_without_media
 * layout. createViewHolder inflates the layout and looks up the body, call-to-action, icon and
 * title views in that order. It wraps them in a NativeAdWithoutMediaBinding and a
 * NativeAdWithoutMediaViewHolder, or throws with the name of the first missing id. The lifecycle
 * callbacks have empty bodies, and the class keeps no state.
 */
package nativead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.ikeyboard.theme.broken.heart.emoji.R;

import adloader.NativeAdFactory;
import adview.NativeAdViewHolder;

import databinding.NativeAdWithoutMediaBinding;

public final class NativeAdWithoutMediaFactory implements NativeAdFactory {

    @Override
    public final NativeAdViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_without_media, parent, false);
        // The root view must itself be a NativeAdView. It is passed to the binding twice, once as
        // the root and once as the ad view.
        NativeAdView nativeAdView = (NativeAdView) itemView;
        // Tracks the id being looked up so a missing view can be reported by name
        int i = R.id.bodyTV;
        TextView bodyTV = ViewBindings.findChildViewById(itemView, R.id.bodyTV);
        if (bodyTV != null) {
            i = R.id.ctaTV;
            TextView ctaTV = ViewBindings.findChildViewById(itemView, R.id.ctaTV);
            if (ctaTV != null) {
                i = R.id.iconIV;
                ImageView iconIV = ViewBindings.findChildViewById(itemView, R.id.iconIV);
                if (iconIV != null) {
                    i = R.id.titleTV;
                    TextView titleTV = ViewBindings.findChildViewById(itemView, R.id.titleTV);
                    if (titleTV != null) {
                        NativeAdWithoutMediaBinding binding = new NativeAdWithoutMediaBinding(nativeAdView, nativeAdView, bodyTV, ctaTV, iconIV, titleTV);
                        return new NativeAdWithoutMediaViewHolder(binding);
                    }
                }
            }
        }
        // getResourceName maps the numeric id to its package:type/entry name for the exception
        // message.
        String missingId = itemView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onAttached() {

    }

    @Override
    public final void onDetached() {

    }

    @Override
    public final void onDestroyed() {

    }

    @Override
    public final void onRecycled() {

    }

    @Override
    public final ImageView.ScaleType getMediaScaleType() {
        // CENTER_CROP is returned even though this layout has no media view.
        return ImageView.ScaleType.CENTER_CROP;
    }

    @Override
    public final void onCleared() {

    }
}
