/*
 * Adds nothing to LinearLayout; with only the code constructor, the row has to be built in code
 * and cannot be inflated from XML.
 */
package com.bralerix.ikeyboarduirestruct.pageddragdropgrid;

import android.content.Context;
import android.widget.LinearLayout;

/** The row of the keyboard's layout menu. */
public class SettingsLinearLayout extends LinearLayout {
    public SettingsLinearLayout(Context context) {
        super(context);
    }
}
