/*
 * Forwards the screens' events to Tracker.log. The context argument is never used, and the fourth
 * Tracker argument is always null. Only send passes a label.
 */
package analytics;

import android.content.Context;

import java.util.Map;

import tracking.Tracker;

/**
 * Reports the screens' events through Tracker. The context may be null (a detached fragment's).
 */
public final class Reporter {

    public static void reportEvent(Context context, String category, String action, Map<String, String> params) {
        // This call matches the four-argument report exactly.
        Tracker.log(category, action, null, null, params);
    }

    public static void report(Context context, String category, String action, Map<String, String> params) {
        Tracker.log(category, action, null, null, params);
    }

    public static void report(Context context, String category, String action) {
        // Events reported without params pass null to Tracker.
        Tracker.log(category, action, null, null, null);
    }

    public static void send(Context context, String category, String action, String label, Map<String, String> params) {
        Tracker.log(category, action, label, null, params);
    }
}
