/*
 * Wraps the font list answer; getList returns the list field as set, or null if nothing filled it.
 */
package com.bralerix.zallerio.model;

import java.util.List;

/** The data of the server's font list answer. */
public class ZalleRioEntity {
    private List<ZalleRioResouce> list;

    public List<ZalleRioResouce> getList() {
        return list;
    }
}
