/*
 * Gives static access to shared drawables; the private constructor prevents instances.
 */
package support;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.ikeyboard.theme.broken.heart.emoji.R;

/**
 * The app's shared images.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** The image shown where a wallpaper or theme has none. */
    public static Drawable getPlaceholder(Resources resources) {
        // No theme is passed, so theme attributes the drawable refers to are not resolved.
        return ResourcesCompat.getDrawable(resources, R.drawable.promotion_keyboard_placeholder, null);
    }
}
