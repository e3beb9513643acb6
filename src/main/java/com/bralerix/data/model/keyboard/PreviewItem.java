/*
 * Carries the package name of the theme the keyboard preview row shows; it is fixed at
 * construction.
 */
package com.bralerix.data.model.keyboard;

import com.bralerix.data.model.Item;

/** The keyboard preview row, showing the theme of packageName. */
public class PreviewItem implements Item {
    private final String packageName;

    public PreviewItem(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
