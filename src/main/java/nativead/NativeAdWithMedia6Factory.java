/*
 * Builds view holders for native ads from the native_ad_with_media6 layout. createViewHolder
 * inflates the layout and looks up each required child view in a fixed order. It then wraps the
 * found views in a NativeAdWithMediaBinding6, and that binding in a NativeAdWithMedia6ViewHolder.
 * If any required view is absent, creation stops with an exception that names the first missing
 * id. The lifecycle callbacks have empty bodies, and the class has no fields, so it keeps no state
 * between calls.
 */
package nativead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ikeyboard.theme.broken.heart.emoji.R;

import adloader.NativeAdFactory;
import adview.NativeAdViewHolder;

import databinding.NativeAdWithMediaBinding6;

public final class NativeAdWithMedia6Factory implements NativeAdFactory {

    @Override
    public final NativeAdViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // The parent supplies the layout params, but attachToRoot is false, so the view is not
        // added to the parent here. Adding it is left to whoever receives the holder.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_with_media6, parent, false);
        // Tracks the id being looked up so a missing view can be reported by name
        int i = R.id.ad_button;
        // Each lookup runs only if the one before it succeeded, so i always holds the id of the
        // first view that was not found. Example: if the first four views exist but ad_title does
        // not, i is R.id.ad_title when the throw is reached.
        AppCompatButton adButton = ViewBindings.findChildViewById(itemView, R.id.ad_button);
        if (adButton != null) {
            i = R.id.adChoice;
            AppCompatTextView adChoice = ViewBindings.findChildViewById(itemView, R.id.adChoice);
            if (adChoice != null) {
                i = R.id.ad_desc;
                AppCompatTextView adDesc = ViewBindings.findChildViewById(itemView, R.id.ad_desc);
                if (adDesc != null) {
                    i = R.id.ad_icon;
                    AppCompatImageView adIcon = ViewBindings.findChildViewById(itemView, R.id.ad_icon);
                    if (adIcon != null) {
                        // The root view must be a CardView. Any other root type fails with a
                        // ClassCastException, not the missing-view error.
                        CardView cardView = (CardView) itemView;
                        i = R.id.ad_title;
                        AppCompatTextView adTitle = ViewBindings.findChildViewById(itemView, R.id.ad_title);
                        if (adTitle != null) {
                            i = R.id.container;
                            NativeAdView container = ViewBindings.findChildViewById(itemView, R.id.container);
                            if (container != null) {
                                i = R.id.mediaGroup;
                                // If the layout lacks mediaGroup or rlAd, creation fails and
                                // reports that id, even when every view handed to the binding is
                                // present.
                                ConstraintLayout mediaGroup = ViewBindings.findChildViewById(itemView, R.id.mediaGroup);
                                if (mediaGroup != null) {
                                    i = R.id.media_view;
                                    MediaView mediaView = ViewBindings.findChildViewById(itemView, R.id.media_view);
                                    if (mediaView != null) {
                                        i = R.id.rlAd;
                                        RelativeLayout rlAd = ViewBindings.findChildViewById(itemView, R.id.rlAd);
                                        if (rlAd != null) {
                                            NativeAdWithMediaBinding6 binding = new NativeAdWithMediaBinding6(cardView, adButton, adDesc, adIcon, adTitle, container, mediaView);
                                            return new NativeAdWithMedia6ViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // names the view instead of printing a raw number.
        String missingId = itemView.getResources().getResourceName(i);
        // Throwing here, instead of returning null, means a caller never gets a holder with
        // required views absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * This callback and the other lifecycle callbacks below do nothing, because the factory has no
     * fields to set up, release or clear.
     */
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
        // CENTER_CROP scales the media so it fills the view while keeping its aspect ratio, and
        // crops whatever overflows.
        return ImageView.ScaleType.CENTER_CROP;
    }

    @Override
    public final void onCleared() {

    }
}
