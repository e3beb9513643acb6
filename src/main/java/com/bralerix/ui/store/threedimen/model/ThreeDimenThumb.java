/*
 * Gson fills the private fields by reflection. pkg_name, preview and download_url map to
 * packageName, cover and downloadUrl, while key and name keep their JSON names. Fields missing
 * from the JSON stay null.
 */
package com.bralerix.ui.store.threedimen.model;

import com.google.gson.annotations.SerializedName;

/** A 3D theme as the server lists it (the theme list's JSON fields). */
public class ThreeDimenThumb {
    private String key;
    private String name;
    @SerializedName("pkg_name")
    private String packageName;
    @SerializedName("preview")
    private String cover;
    @SerializedName("download_url")
    private String downloadUrl;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getCover() {
        return cover;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
