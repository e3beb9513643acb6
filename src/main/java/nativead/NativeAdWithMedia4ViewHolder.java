/*
 * Gives the shared holder this binding's root, title, description, button, icon and media views,
 * in the order it takes them.
 */
package nativead;

import adview.NativeAdViewHolder;

import binding.NativeAdWithMedia4Binding;

/**
 * The holder of native_ad_with_media4.
 */
public final class NativeAdWithMedia4ViewHolder extends NativeAdViewHolder {
    public NativeAdWithMedia4ViewHolder(NativeAdWithMedia4Binding binding) {
        super(binding.rootView, binding.adTitle, binding.adDesc, binding.adButton, binding.adIcon, binding.mediaView);
    }
}
