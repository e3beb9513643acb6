/*
 * Gives the shared holder the binding's root, title, description, button, icon and media views, in
 * its constructor's order.
 */
package nativead;

import adview.NativeAdViewHolder;

import binding.NativeAdWithMediaBinding;

/**
 * The holder of native_ad_with_media.
 */
public final class NativeAdWithMediaViewHolder extends NativeAdViewHolder {
    public NativeAdWithMediaViewHolder(NativeAdWithMediaBinding binding) {
        super(binding.rootView, binding.adTitle, binding.adDesc, binding.adButton, binding.adIcon, binding.mediaView);
    }
}
