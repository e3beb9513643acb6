/*
 * Dismisses fragment's dialog on the back key and consumes that key; every other key is left to
 * the dialog.
 */
package promo;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

/**
 * The back key closes the dialog of fragment.
 */
public final class ExitAppKeyListener implements DialogInterface.OnKeyListener {
    private final DialogFragment fragment;

    public ExitAppKeyListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Both the down and up events of back return true, so the dialog's own back handling never
        // runs. Dismissing only on ACTION_UP closes the dialog once per press.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            fragment.dismiss();
        }
        return true;
    }
}
