package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;

/**
 * Stand-in for the ad SDK's rewarded ad (the ad network is not to be had here): a load of any ad
 * unit is answered on the main thread with a placeholder ad; showing it counts as watched to the
 * end, so the reward is reported at once, the first time only.
 */
public final class RewardedAd {
    private boolean shown;

    public static void load(Context context, String adUnitId, Consumer<RewardedAd> onLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> onLoaded.accept(new RewardedAd()));
    }

    public void show(Activity activity, Runnable onUserEarnedReward) {
        if (!shown) {
            shown = true;
            onUserEarnedReward.run();
        }
    }
}
