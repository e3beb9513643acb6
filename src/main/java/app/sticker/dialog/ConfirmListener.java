/*
 * Closes a sticker dialog from its confirm button.
 */
package app.sticker.dialog;

import android.content.DialogInterface;

/**
 * A sticker dialog's confirm button: it closes the dialog.
 */
public final class ConfirmListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // dismiss does not run the dialog's cancel listener, which is what sets it apart from the
        // cancel button.
        dialog.dismiss();
    }
}
