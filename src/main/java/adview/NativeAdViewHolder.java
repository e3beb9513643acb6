/*
 * Holds the views that one native ad layout shows. They are passed in by the factory that built
 * the layout. bind copies the ad's text and icon into them and fills the media view only when the
 * layout has one.
 */
package adview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The views of a native ad layout; bind shows an ad's headline, body, call to action, icon and,
 * where the layout has a media view, its main image.
 */
public class NativeAdViewHolder {
    public final View itemView;
    private final TextView title;
    private final TextView body;
    private final TextView callToAction;
    /**
     * title, body, callToAction and icon must all be non-null, because bind sets them
     * unconditionally.
     */
    private final ImageView icon;
    /**
     * May be null for layouts without media.
     */
    private final MediaView media;

    public NativeAdViewHolder(View itemView, TextView title, TextView body, TextView callToAction, ImageView icon, MediaView media) {
        this.itemView = itemView;
        this.title = title;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.media = media;
    }

    public void bind(NativeAd ad, ImageView.ScaleType scaleType) {
        title.setText(ad.getHeadline());
        body.setText(ad.getBody());
        callToAction.setText(ad.getCallToAction());
        icon.setImageDrawable(ad.getIcon());
        // A layout without a media view skips both its scale type and its main image.
        if (media != null) {
            media.setImageScaleType(scaleType);
            media.setMainImage(ad.getMainImage());
        }
    }
}
