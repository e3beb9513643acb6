/*
 * Tracks one slot's load state, its loaded ad and the native layout chosen for that ad. It also
 * holds a weak reference to a container waiting for the ad. load asks the network and marks
 * loading; loaded stores the ad, notifies the listeners, and fills any waiting container. Both
 * show methods clear the ad as they use it, so each load feeds exactly one show.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import nativead.AdEventListener;

/**
 * The ad of one AdManager slot: loaded from the ad network, held until it is shown once, its
 * events told to the slot's listeners. A native slot has one layout per ad network, and the
 * networks take turns filling it; its ad goes into a container. The other slots show full
 * screen, and a rewarded one tells its listeners the reward.
 */
public final class RewardedAd {
    final String slot;
    final AdLayout[] layouts;
    private final boolean rewarded;
    private final List<AdEventListener> listeners = new ArrayList<>();
    /**
     * Counts native loads so that each load picks the next layout in turn.
     */
    private int loads;
    private AdLayout layout;
    private Object ad;
    private boolean loading;
    /**
     * Held weakly so a container whose screen has gone is not kept alive just to wait for an ad.
     */
    private WeakReference<ViewGroup> waiting;

    RewardedAd(String slot, boolean rewarded, AdLayout... layouts) {
        this.slot = slot;
        this.rewarded = rewarded;
        this.layouts = layouts;
    }

    /** oid: the asking placement; a slot holds one ad for all. */
    public boolean isLoaded(String oid) {
        // oid is ignored: every placement of the slot shares its one ad.
        return ad != null;
    }

    public boolean isLoading(String oid) {
        return loading;
    }

    public void addListener(AdEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AdEventListener listener) {
        listeners.remove(listener);
    }

    /** Asks the network for an ad, unless one is on hand or on its way. */
    void load(Context context) {
        if (loading || ad != null) {
            return;
        }
        loading = true;
        if (layouts.length > 0) {
            // Round robin: with two layouts, loads 0, 1, 2 pick layouts 0, 1, 0. The layout picked
            // here is the one render uses when this ad is shown.
            layout = layouts[loads++ % layouts.length];
            NativeAd.load(context, slot, this::loaded);
        } else if (rewarded) {
            com.google.android.gms.ads.rewarded.RewardedAd.load(context, slot, this::loaded);
        } else {
            InterstitialAd.load(context, slot, this::loaded);
        }
    }

    private void loaded(Object loadedAd) {
        loading = false;
        ad = loadedAd;
        // The listeners are copied first, so a listener may remove itself during the callback
        // without breaking the loop.
        for (AdEventListener listener : new ArrayList<>(listeners)) {
            listener.onAdLoaded(slot);
        }
        // A container that asked to be shown before the ad arrived is filled now, unless it has
        // already been collected.
        ViewGroup container = waiting != null ? waiting.get() : null;
        if (container != null) {
            show(container);
        }
    }

    /** Shows the native ad on hand in container, in place of what it held; with none on hand, the next one to arrive. */
    public void show(ViewGroup container) {
        if (ad == null) {
            // Only the latest container waits: a second show before the ad arrives replaces the
            // first.
            waiting = new WeakReference<>(container);
            return;
        }
        waiting = null;
        View view = layout.render(container, (NativeAd) ad);
        // The ad is cleared before the container changes, so this ad cannot be rendered twice. The
        // next show needs a new load.
        ad = null;
        container.removeAllViews();
        container.addView(view);
    }

    /** Shows the full-screen ad on hand over activity; nothing when none is on hand. */
    public void show(Activity activity) {
        Object shown = ad;
        // A native slot's ad is never shown over an activity.
        if (shown == null || layouts.length > 0) {
            return;
        }
        ad = null;
        if (shown instanceof InterstitialAd) {
            ((InterstitialAd) shown).show(activity);
        } else {
            ((com.google.android.gms.ads.rewarded.RewardedAd) shown).show(activity, () -> {
                // The reward callback notifies a copy of the listener list, so listeners may
                // remove themselves while it runs.
                for (AdEventListener listener : new ArrayList<>(listeners)) {
                    listener.onRewarded(slot);
                }
            });
        }
    }
}
