/*
 * Carries a font's name and preview as two mutable strings, which Gson maps to the JSON fields
 * "name" and "preview".
 */
package com.bralerix.zallerio.model;

import com.google.gson.annotations.SerializedName;

/** A font as the server lists it, and as the user's own fonts are kept. */
public class ZalleRioResouce {
    @SerializedName("name")
    public String mName;
    @SerializedName("preview")
    public String mPreview;
}
