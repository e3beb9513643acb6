/*
 * Behaves as a plain AppCompatImageView; its only constructor is the inflation one, and it
 * forwards the context and XML attributes unchanged.
 */
package com.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The picture of a theme card, as more_apps_item_no_title inflates it. */
public class RatioImageView extends AppCompatImageView {
    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
