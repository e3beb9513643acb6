/*
 * Gives an ad layout a default render. It inflates the config's layout under parent without
 * attaching it, and when a media view id is set, it fills that container with a new MediaView
 * showing the ad's main image. The static render is shared, so the other config interface runs the
 * same steps with its own ids.
 */
package maxad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;

import ads.AdLayout;

/**
 * The layout of a MAX native ad: the ad's main image goes into the media view, when the layout
 * names one (-1 when not). The id hooks are the config's own.
 */
public interface MaxNativeConfig extends AdLayout {
    int getLayoutId();

    int getMediaViewId();

    void iconImageId();

    void titleTextId();

    void bodyTextId();

    void callToActionButtonId();

    void optionsViewGroupId();

    void advertiserTextId();

    @Override
    default View render(ViewGroup parent, NativeAd ad) {
        return render(parent, ad, getLayoutId(), getMediaViewId());
    }

    static View render(ViewGroup parent, NativeAd ad, int layoutId, int mediaViewId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        if (mediaViewId != -1) {
            MediaView media = new MediaView(parent.getContext(), null);
            media.setMainImage(ad.getMainImage());
            ((ViewGroup) view.findViewById(mediaViewId)).addView(media);
        }
        return view;
    }
}
