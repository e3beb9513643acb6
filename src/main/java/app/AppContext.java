/*
 * Holds one application Context in a process-wide singleton, along with the time of the user's
 * last panel action.
 */
package app;

import android.content.Context;

/** The application context, for code that has no context of its own. */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    private Context context;
    private long lastUserActionTime;

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context is kept rather than the caller's, so a stored activity cannot
        // outlive its screen. getContext returns null until init runs.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /** Marks that the user just acted (a tap on the keyboard's panels). */
    public void onUserAction() {
        // The time is recorded as wall-clock milliseconds.
        lastUserActionTime = System.currentTimeMillis();
    }
}
