/*
 * Finds the thumbnail image view once, at construction, so binding a row need not search its
 * layout again.
 */
package holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.broken.heart.emoji.R;
import util.ScreenHelper;

/**
 * A theme thumbnail row (item_theme_thumb), its corners rounded by cornerRadius pixels.
 */
public final class ThreeDimenThumbViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbImage;
    /**
     * Eight dp turned into pixels by ScreenHelper, computed for each holder as it is created.
     */
    public final int cornerRadius = ScreenHelper.dpToPx(8);

    public ThreeDimenThumbViewHolder(View itemView) {
        super(itemView);
        // Null when the inflated layout has no previewIV view.
        thumbImage = itemView.findViewById(R.id.previewIV);
    }
}
