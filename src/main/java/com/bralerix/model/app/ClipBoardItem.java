/*
 * Holds a copied text, the time it was copied and a pinned flag; compareTo puts pinned items
 * before the others, and within each group puts newer items before older ones.
 */
package com.bralerix.model.app;

import android.text.TextUtils;

/** A copied text on the keyboard's clipboard panel; sorts pinned first, then newest first. */
public class ClipBoardItem implements Comparable<ClipBoardItem> {
    private String content;
    private long timestamp;
    private boolean top;

    public ClipBoardItem(String content, long timestamp) {
        this.content = content;
        this.timestamp = timestamp;
    }

    public String getContent() {
        return content;
    }

    public boolean isValid() {
        // Both null and empty content count as invalid.
        return !TextUtils.isEmpty(content);
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int compareTo(ClipBoardItem other) {
        if (top != other.top) return top ? -1 : 1;
        // The arguments are swapped so larger timestamps sort first: an item at 200 comes before
        // one at 100.
        return Long.compare(other.timestamp, timestamp);
    }
}
