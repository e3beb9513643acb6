/*
 * Gives the screen's pixel height from a context, and converts dp to pixels by the system display
 * density.
 */
package util;

import android.content.Context;
import android.content.res.Resources;

/**
 * The screen's size and density.
 */
public final class ScreenHelper {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Converts dp to pixels for the screen's density.
     */
    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 is 27.5, plus
        // 0.5 gives 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }
}
