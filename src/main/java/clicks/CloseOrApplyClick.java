/*
 * onClick casts the stored target according to type: an activity to finish for 3, a one-argument
 * function for 4. Any other type does nothing.
 */
package clicks;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * A click of the screens, numbered by its call site: type says what a click does to target.
 */
public final class CloseOrApplyClick implements View.OnClickListener {
    private final Object target;
    private final int type;

    public CloseOrApplyClick(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 3:
                // The settings menu's toolbar navigation closes the screen
                ((Activity) target).finish();
                break;
            case 4:
                // A preview row's apply button: target is told true
                ((Function1) target).invoke(Boolean.TRUE);
                break;
        }
    }
}
