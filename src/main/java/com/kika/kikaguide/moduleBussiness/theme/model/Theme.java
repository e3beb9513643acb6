/*
 * Holds a theme's listing fields as public strings; being Serializable lets intent extras carry
 * it, so any field added must itself be serializable.
 */
package com.kika.kikaguide.moduleBussiness.theme.model;

import java.io.Serializable;

/** A theme as the server lists it (JSON field names); passed between screens as a Serializable extra. */
public class Theme implements Serializable {
    public String key;
    public String name;
    public String pkg_name;
    public String preview;
    public String previewCompress;
    public String download_url;
}
