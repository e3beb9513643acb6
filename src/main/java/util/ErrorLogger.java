/*
 * Writes e's stack trace at error level under "ErrorLogger", prefixed with the level.
 */
package util;

import android.util.Log;

/** Logs a failure the code carries on after; level says how serious it is. */
public final class ErrorLogger {

    public static void logException(Exception e, int level) {
        Log.e("ErrorLogger", "level " + level, e);
    }
}
