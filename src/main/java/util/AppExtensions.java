/*
 * Gives screens a launch that logs a missing target instead of throwing, and the standard event
 * params.
 */
package util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;

import tracking.EventExtras;
import tracking.Tracker;

/** Small helpers of the screens. */
public final class AppExtensions {
    /** Launches intent; a screen that can't be found is logged. */
    public static void launchSafely(ActivityResultLauncher<Intent> launcher, Intent intent) {
        try {
            // Only ActivityNotFoundException is caught; any other exception reaches the caller.
            launcher.launch(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("AppExtensions", "cannot launch " + intent, e);
        }
    }

    public static Tracker.Params createTrackParams(Context context) {
        // The same params as EventExtras.create: the app package under "pkgName".
        return EventExtras.create(context);
    }
}
