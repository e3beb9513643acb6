/*
 * Fetches the current theme's keyboard_preview drawable and sets it on the view; a null drawable
 * clears the image.
 */
package imaging;

import android.app.Activity;
import android.widget.ImageView;

import theme.ThemeManager;

/** The home's background: the current keyboard theme's picture (none for a theme without one). */
public final class BackgroundBinder {
    public static void bind(Activity activity, ImageView view) {
        view.setImageDrawable(ThemeManager.Holder.INSTANCE.getCurrentTheme(activity).getDrawable("keyboard_preview"));
    }
}
