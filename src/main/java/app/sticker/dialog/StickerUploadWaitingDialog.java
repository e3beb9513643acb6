/*
 * Waiting dialog shown while a sticker uploads: it gives its layout and a negative button labelled
 * from a string resource, whose click goes to CancelListener.
 */
package app.sticker.dialog;

import androidx.appcompat.app.AlertDialog;

import com.ikeyboard.theme.broken.heart.emoji.R;

public class StickerUploadWaitingDialog extends StickerDialogBase {
    @Override
    public final int getLayoutRes() {
        return R.layout.dialogfg_sticker2_upload_sticker_waiting;
    }

    @Override
    public final AlertDialog.Builder configureNegativeButton(AlertDialog.Builder builder) {
        builder.setNegativeButton(this.context.getResources().getString(R.string.sticker2_store_cancel), new CancelListener());
        return builder;
    }
}
