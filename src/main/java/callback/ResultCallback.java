/*
 * One class serves several call sites: the constructor keeps a target and a type number, and
 * onActivityResult casts the target to what that type expects. Only type 1 is handled, and any
 * other type leaves the result unused.
 */
package callback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import keyboard.KeyboardStatusChecker;
import android.view.View;

/**
 * A screen's activity result, numbered by its call site: type says what it does to target.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    private final Object target;
    private final int type;

    public ResultCallback(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (type) {
            case 1: {
                // Back from keyboard setup on the tryout screen: once active, no activate button, and the theme applied
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) target;
                // The returned result code is never read; the keyboard's own status decides, so
                // enabling it counts even when the setup screen comes back cancelled.
                if (KeyboardStatusChecker.isKeyboardActive(activity)) {
                    activity.getBinding().tvActivate.setVisibility(View.GONE);
                    if (activity.packageName.length() > 0) {
                        activity.loadPackageState();
                    }
                }
                break;
            }
        }
    }
}
