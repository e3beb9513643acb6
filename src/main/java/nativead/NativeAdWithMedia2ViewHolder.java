/*
 * Hands the binding's root, title, description, button, icon and media views to the shared holder,
 * in its constructor's order.
 */
package nativead;

import adview.NativeAdViewHolder;

import binding.NativeAdWithMedia2Binding;

/**
 * The holder of native_ad_with_media2.
 */
public final class NativeAdWithMedia2ViewHolder extends NativeAdViewHolder {
    public NativeAdWithMedia2ViewHolder(NativeAdWithMedia2Binding binding) {
        super(binding.rootView, binding.adTitle, binding.adDesc, binding.adButton, binding.adIcon, binding.mediaView);
    }
}
