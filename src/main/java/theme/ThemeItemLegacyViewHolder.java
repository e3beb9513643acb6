/*
 * Holds the child views of a theme list item. Each one is found by id once, in the constructor, so
 * binding code does not search the view tree again. Two paddings are also converted from dp to
 * pixels when each holder is built.
 */
package theme;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.ikeyboard.theme.broken.heart.emoji.R;

import recycler.BaseViewHolder;
import util.ScreenHelper;

public final class ThemeItemLegacyViewHolder extends BaseViewHolder {

    /**
     * Both paddings are computed once per holder, from 6.0 and 14.0 dp.
     */
    public int smallPaddingPx = ScreenHelper.dpToPx(6.0F);
    public int largePaddingPx = ScreenHelper.dpToPx(14.0F);

    public View view;
    public View cardView;
    public ImageView imageView;
    public AppCompatImageView soundThemeIcon;
    public AppCompatImageButton deleteButton;
    public View selectedView;
    public ImageView imagePreviewHint;
    public View vipImage;

    public ThemeItemLegacyViewHolder(View itemView) {
        super(itemView);
        this.view = itemView;
        // findViewById returns null when the layout has no view with that id. For such layouts,
        // the matching field, and every field below, stays null and callers must allow for it.
        this.cardView = itemView.findViewById(R.id.card_view);
        this.imageView = itemView.findViewById(R.id.image_view);
        this.soundThemeIcon = itemView.findViewById(R.id.sound_super_theme_icon);
        this.deleteButton = itemView.findViewById(R.id.delete_button_action);
        this.selectedView = itemView.findViewById(R.id.selected);
        this.imagePreviewHint = itemView.findViewById(R.id.image_preview_hint);
        this.vipImage = itemView.findViewById(R.id.image_vip);
        AppCompatImageView updateButton = itemView.findViewById(R.id.btn_update);
        ProgressBar progressBar = itemView.findViewById(R.id.progress);
    }
}
