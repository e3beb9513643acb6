package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;

/**
 * Stand-in for the ad SDK's native ad (the ad network is not to be had here): a load of any ad
 * unit is answered, on the main thread as a network answer would be, with one plain placeholder
 * ad: a headline, a body naming the unit, a call to action, an icon and a main image.
 */
public final class NativeAd {
    private final String adUnitId;

    private NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, Consumer<NativeAd> onLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> onLoaded.accept(new NativeAd(adUnitId)));
    }

    public String getHeadline() {
        return "Placeholder ad";
    }

    public String getBody() {
        return "A plain ad of the ad stand-in for " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public Drawable getIcon() {
        return new ColorDrawable(0xFF3F51B5);
    }

    public Drawable getMainImage() {
        return new ColorDrawable(0xFF9E9E9E);
    }
}
