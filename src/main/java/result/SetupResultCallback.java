/*
 * Dispatches a finished activity result by type. Only type 1 does anything, and it expects target
 * to be a DiyThemeSaveActivity.
 */
package result;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/**
 * A keyboard setup result of the screens, numbered by its call site: type says what it does to target.
 */
public final class SetupResultCallback implements ActivityResultCallback<ActivityResult> {
    private final Object target;
    private final int type;

    public SetupResultCallback(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (type) {
            case 1:
                // The DIY screen: once the keyboard is set up, the apply goes on
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // Throws ClassCastException if type 1 is paired with another kind of target.
                    DiyThemeSaveActivity activity = (DiyThemeSaveActivity) target;
                    activity.onClick(activity.getBinding().tvDiyThemeSaveApply);
                }
                break;
        }
    }
}
