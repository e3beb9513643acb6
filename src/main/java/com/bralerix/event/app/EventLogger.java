/*
 * Converts a collected Bundle into Tracker params and logs the event.
 */
package com.bralerix.event.app;

import android.os.Bundle;

import tracking.Tracker;

/**
 * Events whose params are collected in a Bundle, written through Tracker.
 */
public final class EventLogger {

    /**
     * Callers put their params into this bundle before passing the Extra to reportEvent.
     */
    public static final class Extra {
        public final Bundle params = new Bundle();
    }

    public static void reportEvent(String category, String action, String label, Extra extra) {
        // A null extra logs the event without params; the value is always null.
        Tracker.log(category, action, label, null, extra != null ? Tracker.toParams(extra.params) : null);
    }
}
