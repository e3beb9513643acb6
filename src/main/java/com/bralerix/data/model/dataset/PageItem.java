/*
 * Maps one theme of a server page from JSON; Gson fills the private fields under their serialized
 * names, and key under its own name.
 */
package com.bralerix.data.model.dataset;

import com.bralerix.model.app.Item;
import com.google.gson.annotations.SerializedName;

/** A theme of a category's page, as the server lists it. */
public class PageItem {
    private String key;
    @SerializedName("name")
    private String title;
    @SerializedName("pkg_name")
    private String pkgName;
    @SerializedName("preview")
    private String thumbUrl;
    @SerializedName("preview_gif")
    private String thumbUrlGif;

    public String getTitle() {
        return title;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getThumbUrlGif() {
        return thumbUrlGif;
    }

    /** The card's identity for the theme detail screen. */
    public Item toItem() {
        // Only key and pkgName carry over to the detail screen, while the title and preview URLs
        // stay with the card.
        return new Item(key, pkgName);
    }
}
