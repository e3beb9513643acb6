/*
 * Receives the result of the setup screen launched from the home fragment and opens the tryout
 * keyboard only on RESULT_OK; a cancelled or any other result does nothing.
 */
package home;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** The home's keyboard setup result: once the keyboard is set up, the tryout screen opens. */
public final class SetupResultCallback implements ActivityResultCallback<ActivityResult> {
    private final KeyboardHomeFragment fragment;

    public SetupResultCallback(KeyboardHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            fragment.openTryoutKeyboard();
        }
    }
}
