/*
 * Dispatches one click to one of three screen actions, chosen by the type given at construction,
 * and casts target to the class that action needs. Types 1, 7 and 8 are handled, and any other
 * type makes a click do nothing. A target of the wrong class for its type fails with a
 * ClassCastException on the first click.
 */
package listener;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

/**
 * A click of the screens, numbered by its call site: type says what a click does to target.
 */
public final class CancelClickListener implements View.OnClickListener {
    /**
     * Held for the listener's whole lifetime; its class must match type, since onClick casts it
     * without a check.
     */
    private final Object target;
    private final int type;

    public CancelClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 1:
                // The DIY preview's cancel: changes are discarded and the screen closes, as back does
                ((DiyThemeSaveActivity) target).onBackPressed();
                break;
            case 7:
                // The download dialog's blocking view: the dialog closes
                ((DialogFragment) target).dismiss();
                break;
            case 8: {
                // The tryout screen's activate button: keyboard setup, whose result comes back to it
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) target;
                activity.resultLauncher.launch(new Intent(activity, SetupKeyboardActivity.class));
                break;
            }
        }
    }
}
