package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;

/**
 * Stand-in for the ad SDK's interstitial ad (the ad network is not to be had here): a load of any
 * ad unit is answered on the main thread with a placeholder ad.
 */
public final class InterstitialAd {
    public static void load(Context context, String adUnitId, Consumer<InterstitialAd> onLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> onLoaded.accept(new InterstitialAd()));
    }

    /** The placeholder has nothing to cover the screen with. */
    public void show(Activity activity) {
    }
}
