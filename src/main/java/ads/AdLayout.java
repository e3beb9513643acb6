/*
 * Defines one layout method that a native slot uses to turn a network's ad into a view.
 */
package ads;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * How a native ad slot lays out one network's ad: its view, made for parent, showing ad.
 */
public interface AdLayout {
    /**
     * Returns a new view built for parent; the caller adds it to the container.
     */
    View render(ViewGroup parent, NativeAd ad);
}
