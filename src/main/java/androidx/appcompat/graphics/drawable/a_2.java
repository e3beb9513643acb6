package androidx.appcompat.graphics.drawable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * The settings screen's result callback: the screen is only opened, its result needs no handling.
 */
public final class a_2 implements ActivityResultCallback<ActivityResult> {
    public static final a_2 a = new a_2();

    @Override
    public void onActivityResult(ActivityResult result) {
    }
}
