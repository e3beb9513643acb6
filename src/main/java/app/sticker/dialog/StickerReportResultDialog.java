/*
 * Shows the outcome of a sticker report as an icon and a title, and asks to be dismissed
 * automatically with a delay value of 2000. bindView fills the two views inside the root it is
 * given, using caller-set resource ids or success defaults.
 */
package app.sticker.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media.R;

public class StickerReportResultDialog extends StickerDialogBase {
    /**
     * A value of 0 means unset: bindView then shows the successful-add icon and the
     * report-successful text.
     */
    public int iconRes = 0;
    public int titleRes = 0;

    @Override
    public void bindView(@NonNull View root) {
        AppCompatImageView icon = root.findViewById(R.id.icon);
        TextView title = (AppCompatTextView) root.findViewById(R.id.title);
        // The fallback is chosen per field, so a caller can set only the title and keep the
        // default icon.
        icon.setImageResource(this.iconRes != 0 ? this.iconRes : com.ikeyboard.theme.broken.heart.emoji.R.drawable.sticker_2_shop_add_sucessful);
        title.setText(this.mResources.getString(this.titleRes != 0 ? this.titleRes : com.ikeyboard.theme.broken.heart.emoji.R.string.sticker2_store_sticker_detail_report_result_successful));
    }

    @Override
    public final int getLayoutRes() {
        return com.ikeyboard.theme.broken.heart.emoji.R.layout.dialogfg_sticker2_detail_report_result;
    }

    @Override
    public final boolean shouldAutoDismiss() {
        return true;
    }

    @Override
    public final int getDismissDelay() {
        return 2000;
    }
}
