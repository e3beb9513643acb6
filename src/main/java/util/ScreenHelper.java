package util;

import android.content.Context;

/**
 * The screen's size.
 */
public final class ScreenHelper {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
