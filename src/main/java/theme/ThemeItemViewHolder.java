/*
 * Holds the child views of a theme list item, including its progress bar. Each one is found by id
 * once, in the constructor, so binding code does not search the view tree again.
 */
package theme;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.ikeyboard.theme.broken.heart.emoji.R;

import recycler.BaseViewHolder;

public final class ThemeItemViewHolder extends BaseViewHolder {

    public View cardView;
    public ImageView imageView;
    public AppCompatImageView soundThemeIcon;
    public AppCompatImageButton deleteButton;
    public View selectedView;
    public ImageView imagePreviewHint;
    public View vipImage;
    public ProgressBar progressBar;

    public ThemeItemViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the layout has no view with that id. For such layouts,
        // this field and every field below stay null.
        this.cardView = itemView.findViewById(R.id.card_view);
        this.imageView = itemView.findViewById(R.id.image_view);
        this.soundThemeIcon = itemView.findViewById(R.id.sound_super_theme_icon);
        this.deleteButton = itemView.findViewById(R.id.delete_button_action);
        this.selectedView = itemView.findViewById(R.id.selected);
        this.imagePreviewHint = itemView.findViewById(R.id.image_preview_hint);
        this.vipImage = itemView.findViewById(R.id.image_vip);
        AppCompatImageView updateButton = itemView.findViewById(R.id.btn_update);
        // The progress bar is kept as a field, so code that binds this holder can show or hide it
        // without looking it up again.
        this.progressBar = itemView.findViewById(R.id.progress);
    }
}
