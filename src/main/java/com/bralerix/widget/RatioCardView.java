/*
 * A CardView with only the XML constructor, so it is created by layout inflation and adds no
 * behaviour.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/** The card of a theme row, as more_apps_item_no_title inflates it. */
public class RatioCardView extends CardView {
    public RatioCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
