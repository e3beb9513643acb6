/*
 * Reads and clears a wallpaper's lock flag from within the same package, since that field is not
 * public.
 */
package com.bralerix.data.model.wallpaper;

/** Wallpaper helpers. */
public final class WallpaperKt {
    private WallpaperKt() {
    }

    public static boolean isLocked(Wallpaper wallpaper) {
        // A null wallpaper counts as unlocked.
        return wallpaper != null && wallpaper.lock;
    }

    /** After the rewarded ad was watched. */
    public static void unlock(Wallpaper wallpaper) {
        wallpaper.lock = false;
    }
}
