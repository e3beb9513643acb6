/*
 * An immutable store-card value: every field is final and set once by the constructor.
 */
package com.bralerix.ui.store.singlecategory.model;

/** A theme card of the store list: preview, button text, package, download URL, key, name, and whether it sits in the left column. */
public class SingleCategoryThemeThumb {
    public final String preview;
    public final String buttonText;
    public final String packageName;
    public final String downloadUrl;
    public final String key;
    public final String name;
    public final boolean left;

    /**
     * Arguments go into the fields in declaration order, so callers must pass the strings in this
     * order. Any of them can be null, since nothing checks them.
     */
    public SingleCategoryThemeThumb(String preview, String buttonText, String packageName, String downloadUrl,
                                    String key, String name, boolean left) {
        this.preview = preview;
        this.buttonText = buttonText;
        this.packageName = packageName;
        this.downloadUrl = downloadUrl;
        this.key = key;
        this.name = name;
        this.left = left;
    }
}
