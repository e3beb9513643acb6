/*
 * A process-wide instance with no state of its own; onEntryClick forwards the tap to
 * AppContext.onUserAction.
 */
package session;

import app.AppContext;

/** The keyboard's input session: a tap on a toolbar entry counts as the user's action. */
public final class InputSession {
    private static final InputSession INSTANCE = new InputSession();

    public static InputSession getInstance() {
        return INSTANCE;
    }

    public void onEntryClick() {
        AppContext.getInstance().onUserAction();
    }
}
