/*
 * Guide dialog for creating stickers: it gives StickerDialogBase its layout and a positive button,
 * labelled from a string resource, whose click goes to ConfirmListener.
 */
package app.sticker.dialog;

import androidx.appcompat.app.AlertDialog;

import com.ikeyboard.theme.broken.heart.emoji.R;

public class StickerCreateGuideDialog extends StickerDialogBase {
    @Override
    public final int getLayoutRes() {
        return R.layout.dialogfg_sticker2_create_sticker_guide;
    }

    @Override
    public final AlertDialog.Builder configurePositiveButton(AlertDialog.Builder builder) {
        builder.setPositiveButton(this.mResources.getString(R.string.sticker2_store_create_stickers_guide_btn), new ConfirmListener());
        return builder;
    }
}
