/*
 * Runs the same static render as the other config interface, fed from getLayoutRes and
 * getMediaViewId, so both kinds of config build identical views for the same ids.
 */
package maxnative;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;

import ads.AdLayout;

/**
 * The layout of a MAX native ad, laid out as maxad.MaxNativeConfig does. The bind hooks are the
 * config's own.
 */
public interface MaxNativeConfig extends AdLayout {
    int getLayoutRes();

    int getMediaViewId();

    void bindTitle();

    void bindIcon();

    void bindBody();

    void bindCallToAction();

    void bindAdChoices();

    void bindAdvertiser();

    @Override
    default View render(ViewGroup parent, NativeAd ad) {
        return maxad.MaxNativeConfig.render(parent, ad, getLayoutRes(), getMediaViewId());
    }
}
