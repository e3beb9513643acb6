/*
 * Returns the bundled wallpaper's drawable id; the Resources argument does not change the result.
 */
package defaults;

import android.content.res.Resources;

import com.ikeyboard.theme.broken.heart.emoji.R;

/**
 * The wallpaper bundled with the app, applied when no wallpaper is given.
 */
public final class DefaultWallpapers {
    private DefaultWallpapers() {
    }

    public static int getResId(Resources resources) {
        return R.drawable.default_wallpaper;
    }
}
