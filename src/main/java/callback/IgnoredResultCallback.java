/*
 * One shared instance is enough because the callback holds no state; every result is dropped,
 * whatever its code or data.
 */
package callback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * The settings screen's result callback: the screen is only opened, its result needs no handling.
 */
public final class IgnoredResultCallback implements ActivityResultCallback<ActivityResult> {
    public static final IgnoredResultCallback INSTANCE = new IgnoredResultCallback();

    @Override
    public void onActivityResult(ActivityResult result) {
    }
}
