/*
 * Passes the root, title, description, button, icon and media views of this binding to the shared
 * holder, in order.
 */
package nativead;

import adview.NativeAdViewHolder;

import databinding.NativeAdWithMediaBinding6;

/**
 * The holder of native_ad_with_media6.
 */
public final class NativeAdWithMedia6ViewHolder extends NativeAdViewHolder {
    public NativeAdWithMedia6ViewHolder(NativeAdWithMediaBinding6 binding) {
        super(binding.rootView, binding.adTitle, binding.adDesc, binding.adButton, binding.adIcon, binding.mediaView);
    }
}
