/*
 * Logs info and warn lines under one constant tag, and debug lines under whichever tag the caller
 * passes.
 */
package util;

import android.util.Log;

/**
 * The push code's log, under the tag "SmartCross" unless one is given.
 */
public final class Logger {
    private static final String TAG = "SmartCross";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    // msg may be null (an image path the push left out)
    public static void debug(String tag, String msg) {
        // String.valueOf turns a null msg into the text "null", so debug always has a message to
        // write.
        Log.d(tag, String.valueOf(msg));
    }
}
