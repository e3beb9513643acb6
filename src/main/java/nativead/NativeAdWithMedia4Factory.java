/*
 * Builds view holders for a native ad layout whose root is a FrameLayout and whose media view sits
 * in a media group. createViewHolder inflates the layout, looks up each required child in a fixed
 * order and, once all are found, wraps them in a binding inside a new holder. The first child that
 * is missing ends the call with an exception naming its resource. getScaleType gives CENTER_CROP,
 * and the bind methods have empty bodies.
 */
package nativead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ikeyboard.theme.broken.heart.emoji.R;

import adview.NativeAdFactory;
import adview.NativeAdViewHolder;

import binding.NativeAdWithMedia4Binding;

public final class NativeAdWithMedia4Factory implements NativeAdFactory {
    @Override
    public final void bindHeadline() {
    }

    @Override
    public final NativeAdViewHolder createViewHolder(ViewGroup viewGroup) {
        // attachToRoot is false, so the parent only supplies layout params and the view comes back
        // unattached; whoever holds the holder adds it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.native_ad_with_media4, viewGroup, false);
        // 记录正在查找的控件 id，缺失时用于报错
        int missingId = R.id.ad_button;
        AppCompatButton adButton = ViewBindings.findChildViewById(view, R.id.ad_button);
        if (adButton != null) {
            missingId = R.id.ad_desc;
            AppCompatTextView adDesc = ViewBindings.findChildViewById(view, R.id.ad_desc);
            if (adDesc != null) {
                missingId = R.id.ad_icon;
                AppCompatImageView adIcon = ViewBindings.findChildViewById(view, R.id.ad_icon);
                if (adIcon != null) {
                    // The cast runs only after three lookups succeed, and it throws
                    // ClassCastException unless the layout's root is a FrameLayout.
                    FrameLayout rootLayout = (FrameLayout) view;
                    missingId = R.id.ad_title;
                    AppCompatTextView adTitle = ViewBindings.findChildViewById(view, R.id.ad_title);
                    if (adTitle != null) {
                        missingId = R.id.container;
                        NativeAdView container = ViewBindings.findChildViewById(view, R.id.container);
                        if (container != null) {
                            missingId = R.id.mediaGroup;
                            // mediaGroup, like rlAd below, has to be present but is not kept or
                            // passed to the binding.
                            if (ViewBindings.findChildViewById(view, R.id.mediaGroup) != null) {
                                missingId = R.id.media_view;
                                MediaView mediaView = ViewBindings.findChildViewById(view, R.id.media_view);
                                if (mediaView != null) {
                                    missingId = R.id.rlAd;
                                    if (ViewBindings.findChildViewById(view, R.id.rlAd) != null) {
                                        // The root FrameLayout is passed twice, once as the
                                        // binding root and again as the fifth argument.
                                        NativeAdWithMedia4Binding binding = new NativeAdWithMedia4Binding(rootLayout, adButton, adDesc, adIcon, rootLayout, adTitle, container, mediaView);
                                        return new NativeAdWithMedia4ViewHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null, and missingId then holds the id that failed: if
        // ad_button is found but ad_desc is not, the message ends with the resource name of
        // ad_desc.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void bindCallToAction() {
    }

    @Override
    public final void bindMedia() {
    }

    @Override
    public final ImageView.ScaleType getScaleType() {
        return ImageView.ScaleType.CENTER_CROP;
    }

    @Override
    public final void bindBody() {
    }

    @Override
    public final void bindIcon() {
    }
}
