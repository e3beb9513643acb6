package android.support.v4.media;

import android.content.res.Resources;

/**
 * Converts dp to pixels for the screen's density.
 */
public final class b {

    public static int a(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }
}
