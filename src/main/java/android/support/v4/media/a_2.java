package android.support.v4.media;

import floating.FloatKeyboardManager;

/** Whether the keyboard is in float mode. */
public final class a_2 {

    public static boolean i() {
        return FloatKeyboardManager.getInstance().isFloatMode();
    }
}
