/*
 * Decides, after the user returns from keyboard setup, whether to open tryout.
 */
package themedetail;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import keyboard.KeyboardStatusChecker;

/**
 * Back from keyboard setup on the detail screen (setup mode): once the keyboard is set up, tryout.
 */
public final class SetupResultCallback implements ActivityResultCallback<ActivityResult> {
    private final ThemeDetailActivity activity;

    public SetupResultCallback(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // The result code is ignored and the keyboard's state is checked instead. Leaving setup
        // with back still opens tryout once setup is done, and an unfinished setup stays on the
        // detail screen.
        if (!KeyboardStatusChecker.needsSetup(activity)) {
            activity.openTryoutKeyboard();
        }
    }
}
