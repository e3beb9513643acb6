/*
 * Hands the shared holder this binding's root, title, description, button, icon and media views,
 * in constructor order.
 */
package nativead;

import adview.NativeAdViewHolder;

import databinding.NativeAdWithMediaBinding5;

/**
 * The holder of native_ad_with_media5.
 */
public final class NativeAdWithMedia5ViewHolder extends NativeAdViewHolder {
    public NativeAdWithMedia5ViewHolder(NativeAdWithMediaBinding5 binding) {
        super(binding.rootView, binding.adTitle, binding.adDesc, binding.adButton, binding.adIcon, binding.mediaView);
    }
}
