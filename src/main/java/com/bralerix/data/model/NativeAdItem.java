/*
 * Wraps one rewarded ad as a list row so adapters can place it among the other rows.
 */
package com.bralerix.data.model;

import ads.RewardedAd;

/** A native ad row: the ad it shows. */
public class NativeAdItem implements Item {
    private final RewardedAd ad;

    public NativeAdItem(RewardedAd ad) {
        this.ad = ad;
    }

    public RewardedAd getAd() {
        return ad;
    }
}
