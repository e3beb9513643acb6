/*
 * Holds one page of results; Gson reads the items from either a "list" or a "themeList" field.
 */
package com.bralerix.data.model.dataset;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One page of a server list: its items and the count of all items. */
public class PageList<T> {
    @SerializedName(value = "list", alternate = "themeList")
    public List<T> list;
    public int total;
}
