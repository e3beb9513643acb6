/*
 * Passes the title, body, call-to-action and icon views to the shared holder, with null in the
 * media slot because this layout has none.
 */
package nativead;

import adview.NativeAdViewHolder;

import databinding.NativeAdWithoutMediaBinding;

/**
 * The holder of native_ad_without_media, which has no media view.
 */
public final class NativeAdWithoutMediaViewHolder extends NativeAdViewHolder {
    public NativeAdWithoutMediaViewHolder(NativeAdWithoutMediaBinding binding) {
        super(binding.rootView, binding.titleTV, binding.bodyTV, binding.ctaTV, binding.iconIV, null);
    }
}
