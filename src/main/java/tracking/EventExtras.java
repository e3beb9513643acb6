/*
 * Starts every event's params with the app's package under "pkgName", so it prints first in the
 * log line.
 */
package tracking;

import android.content.Context;

/**
 * The params every screen event starts with.
 */
public final class EventExtras {

    public static Tracker.Params create(Context context) {
        Tracker.Params params = new Tracker.Params();
        params.put("pkgName", context.getPackageName());
        return params;
    }
}
