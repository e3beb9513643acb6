/*
 * Wraps the one wallpaper the screen's top row draws, so it can sit in the same list as the other
 * rows.
 */
package com.bralerix.data.model.wallpaper;

import com.bralerix.data.model.Item;

/** The wallpaper screen's top row: the wallpaper over its scenes, its author and action. */
public class WallpaperPreviewItem implements Item {
    private final Wallpaper wallpaper;

    public WallpaperPreviewItem(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    public Wallpaper getWallpaper() {
        return wallpaper;
    }
}
