package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stand-in for the ad SDK's MediaView (the ad SDK is not to be had here): shows a native ad's
 * main image, scaled as the layout asks.
 */
public class MediaView extends FrameLayout {
    private final ImageView imageView;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    public void setMainImage(Drawable image) {
        imageView.setImageDrawable(image);
    }
}
