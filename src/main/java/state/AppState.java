/*
 * Tracks whether the app is in the foreground with a static flag, and counts each move from
 * background to foreground under "open_count" in the "app_state" preferences.
 */
package state;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralerix.plugin.manager.App;

/**
 * Whether the app is in front, and how often it came to the front (kept in prefs).
 */
public final class AppState {
    private static boolean inForeground;

    public static void setInForeground(boolean foreground) {
        // Only a change from false to true counts, so repeated true calls add nothing. The flag
        // starts false in each process, so the first true after a restart counts.
        if (foreground && !inForeground) {
            SharedPreferences prefs = prefs(App.getContext());
            // apply writes to disk in the background, while the in-memory prefs show the new count
            // at once.
            prefs.edit().putInt("open_count", prefs.getInt("open_count", 0) + 1).apply();
        }
        inForeground = foreground;
    }

    public static int getOpenCount(Context context) {
        return prefs(context).getInt("open_count", 0);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_state", Context.MODE_PRIVATE);
    }
}
