/*
 * Adds no behaviour to FrameLayout; its constructor takes the context and XML attributes that
 * layout inflation supplies and passes them on.
 */
package com.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of a promoted app's card, as exit_app_apps_item inflates it.
 */
public class RatioFrameLayout extends FrameLayout {
    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
