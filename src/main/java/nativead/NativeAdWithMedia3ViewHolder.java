/*
 * Passes this binding's root, title, description, button, icon and media views to the shared
 * holder in constructor order.
 */
package nativead;

import adview.NativeAdViewHolder;

import binding.NativeAdWithMedia3Binding;

/**
 * The holder of native_ad_with_media3.
 */
public final class NativeAdWithMedia3ViewHolder extends NativeAdViewHolder {
    public NativeAdWithMedia3ViewHolder(NativeAdWithMedia3Binding binding) {
        super(binding.rootView, binding.adTitle, binding.adDesc, binding.adButton, binding.adIcon, binding.mediaView);
    }
}
