/*
 * A TabLayout subclass that adds only the code and XML constructors, leaving all tab behaviour to
 * TabLayout.
 */
package com.bralerix.themecreator.tab_layout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The theme creator's tab strip: a TabLayout whose tabs carry custom views with an indicator.
 */
public class ThemeCreatorTabLayout extends TabLayout {

    public ThemeCreatorTabLayout(Context context) {
        super(context);
    }

    /**
     * The constructor that layout inflation uses.
     */
    public ThemeCreatorTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
