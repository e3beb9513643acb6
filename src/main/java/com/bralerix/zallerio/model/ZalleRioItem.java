/*
 * Wraps one ZalleRioResouce so the font panel can show it as a row item.
 */
package com.bralerix.zallerio.model;

import com.bralerix.menu.model.Item;

/** A font entry of the font panel's rows. */
public class ZalleRioItem implements Item {
    public final ZalleRioResouce font;

    public ZalleRioItem(ZalleRioResouce font) {
        this.font = font;
    }
}
