/*
 * Forwards keyboard and theme creator events to Tracker, either with a string map as given or with
 * a Bundle that Tracker.toParams converts.
 */
package com.bralerix.event.app;

import android.os.Bundle;

import java.util.Map;

import tracking.Tracker;

/**
 * The keyboard's and the theme creator's events, written through Tracker.
 */
public final class EventReporter {
    /**
     * The store the app is distributed through.
     */
    public static final String channel = "google_play";

    /**
     * Callers fill bundle, and it is converted into Tracker params only when the event is logged.
     */
    public static final class Params {
        public final Bundle bundle = new Bundle();
    }

    /**
     * Does the same as logEventWithParams.
     */
    public static void report(String category, String action, String label, Params params) {
        logEventWithParams(category, action, label, params);
    }

    public static void logEvent(String category, String action, String label, String value, Map<String, String> params) {
        Tracker.log(category, action, label, value, params);
    }

    public static void logEventWithParams(String category, String action, String label, Params params) {
        // A null Params logs the event without params; these events never carry a value.
        Tracker.log(category, action, label, null, params != null ? Tracker.toParams(params.bundle) : null);
    }
}
