/*
 * Closes a sticker dialog from its cancel button.
 */
package app.sticker.dialog;

import android.content.DialogInterface;

/**
 * A sticker dialog's cancel button: it cancels the dialog.
 */
public final class CancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel also runs the dialog's cancel listener, if one is set, before dismissing it.
        dialog.cancel();
    }
}
