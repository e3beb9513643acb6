/*
 * Forwards settings screen events to Tracker with their arguments unchanged.
 */
package com.bralerix.event.app;

import android.content.Context;

import java.util.Map;

import tracking.Tracker;

/**
 * The settings screens' events, written through Tracker.
 */
public final class AppEvent {

    public static void reportEvent(String category, String action, String label, String value, Map<String, String> params) {
        Tracker.log(category, action, label, value, params);
    }

    /**
     * The event is logged with no value and no params.
     */
    public static void logEvent(Context context, String category, String action, String label) {
        Tracker.log(category, action, label, null, null);
    }
}
