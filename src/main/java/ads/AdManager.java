/*
 * Keeps one RewardedAd per slot name in a static map filled once, when the class is initialised.
 * load and show look up the slot and register the listener they are given before acting. show
 * picks where the ad goes by whether the slot has layouts. An unknown slot makes each call return
 * without doing anything.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import nativead.AdEventListener;
import nativead.MaxNative4AdLayout;
import nativead.MaxNative5AdLayout;
import nativead.MaxNative6AdLayout;
import nativead.MaxNativeAdLayout;
import nativead.MaxNativeBannerAdLayout;
import nativead.MaxNativeConfig2;
import nativead.MaxNativeConfig3;
import nativead.NativeAdWithMedia2Factory;
import nativead.NativeAdWithMedia3Factory;
import nativead.NativeAdWithMedia4Factory;
import nativead.NativeAdWithMedia5Factory;
import nativead.NativeAdWithMedia6Factory;
import nativead.NativeAdWithMediaFactory;
import nativead.NativeAdWithoutMediaFactory;

/**
 * The app's ads, by slot name: load asks the ad network for a slot's ad, show puts it on screen
 * (a native one into a container, the others over an activity), getAd gives the slot's ad for its
 * state and listeners. Java reaches it through INSTANCE, Kotlin by the class name.
 */
public final class AdManager {
    public static final AdManager INSTANCE = new AdManager();

    /**
     * ADS is declared above the static block because static initialisers run in textual order, and
     * add needs the map to exist.
     */
    private static final Map<String, RewardedAd> ADS = new HashMap<>();

    static {
        // Native slots: their layouts, one per ad network (AdMob factory, MAX config), in turn
        add(new RewardedAd("native", false, new NativeAdWithMediaFactory(), new MaxNativeAdLayout()));
        add(new RewardedAd("native2", false, new NativeAdWithMedia2Factory(), new MaxNativeConfig2()));
        add(new RewardedAd("native3", false, new NativeAdWithMedia3Factory(), new MaxNativeConfig3()));
        add(new RewardedAd("native4", false, new NativeAdWithMedia4Factory(), new MaxNative4AdLayout()));
        add(new RewardedAd("native5", false, new NativeAdWithMedia5Factory(), new MaxNative5AdLayout()));
        add(new RewardedAd("native_banner", false, new NativeAdWithoutMediaFactory(), new MaxNativeBannerAdLayout()));
        // A slot's first layout serves its first load, its second serves the next, and so on in
        // turn.
        add(new RewardedAd("max_banner", false, new MaxNative6AdLayout(), new NativeAdWithMedia6Factory()));
        // Full-screen slots
        add(new RewardedAd("splash", false));
        add(new RewardedAd("apply", false));
        add(new RewardedAd("general_rewarded", true));
    }

    private static void add(RewardedAd ad) {
        // Each slot name is a key, so adding a second ad with the same slot would replace the
        // first.
        ADS.put(ad.slot, ad);
    }

    /** The slot's ad; null for a slot the app does not have. */
    public static RewardedAd getAd(String slot) {
        return ADS.get(slot);
    }

    /** Asks for the slot's ad; listener, when given, hears the slot's events from now on. */
    public static void load(Context context, String slot, AdEventListener listener) {
        // The listener is registered before the load starts, so it hears this load's onAdLoaded.
        // It stays registered until removeListener is called on the slot's ad.
        RewardedAd ad = listen(slot, listener);
        if (ad != null) {
            ad.load(context);
        }
    }

    /** Shows the slot's ad: a native one in container, another one over activity. */
    public static void show(ViewGroup container, String slot, AdEventListener listener, Activity activity) {
        RewardedAd ad = listen(slot, listener);
        if (ad == null) {
            return;
        }
        // Having layouts is what marks a slot as native. Each kind of show returns without acting
        // for the other kind of slot.
        if (ad.layouts.length > 0) {
            ad.show(container);
        } else {
            ad.show(activity);
        }
    }

    private static RewardedAd listen(String slot, AdEventListener listener) {
        RewardedAd ad = ADS.get(slot);
        // A null listener is skipped, and addListener drops a listener that is already registered.
        if (ad != null && listener != null) {
            ad.addListener(listener);
        }
        return ad;
    }
}
