/*
 * A variant of the report result dialog that loads the icon through Resources.getDrawable and
 * tolerates a custom icon that cannot be loaded. It keeps the parent's layout, fallbacks and
 * auto-dismiss settings.
 */
package app.sticker.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media.R;

public class StickerReportResultFallbackDialog extends StickerReportResultDialog {
    @Override
    public final void bindView(@NonNull View root) {
        AppCompatImageView icon = root.findViewById(R.id.icon);
        TextView title = (AppCompatTextView) root.findViewById(R.id.title);
        if (this.iconRes == 0) {
            icon.setImageDrawable(root.getContext().getResources().getDrawable(com.ikeyboard.theme.broken.heart.emoji.R.drawable.sticker_2_shop_add_sucessful));
        } else {
            // If a custom iconRes cannot be loaded, the exception is dropped and the image view
            // keeps whatever the layout already gave it, so the dialog still shows.
            try {
                icon.setImageDrawable(root.getContext().getResources().getDrawable(this.iconRes));
            } catch (Exception ignored) {
            }
        }
        // As with the icon, a titleRes of 0 falls back to the report-successful string.
        int titleId = this.titleRes;
        if (titleId == 0) {
            titleId = com.ikeyboard.theme.broken.heart.emoji.R.string.sticker2_store_sticker_detail_report_result_successful;
        }
        title.setText(this.mResources.getString(titleId));
    }
}
