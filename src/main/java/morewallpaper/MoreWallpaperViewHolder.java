/*
 * Holds the thumbnail view of one wallpaper row. The nested factory inflates more_wallpaper_item
 * without attaching it to parent, as RecyclerView requires. bind loads the wallpaper's thumbnail
 * URL through Glide and shows a placeholder until the image arrives.
 */
package morewallpaper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.broken.heart.emoji.R;

/**
 * A "more wallpapers" row (more_wallpaper_item): the wallpaper's thumbnail.
 */
public final class MoreWallpaperViewHolder extends RecyclerView.ViewHolder {
    public final ImageView previewIV;

    public MoreWallpaperViewHolder(View itemView) {
        super(itemView);
        previewIV = itemView.findViewById(R.id.previewIV);
    }

    public void bind(Wallpaper wallpaper) {
        // Glide cancels any earlier load into the same view, so a recycled row does not show the
        // previous wallpaper's image.
        Glide.with(previewIV).load(wallpaper.getThumbUrl()).placeholder(R.drawable.promotion_keyboard_placeholder).into(previewIV);
    }

    public static final class MoreWallpaperViewHolderFactory {
        public static MoreWallpaperViewHolder create(ViewGroup parent) {
            return new MoreWallpaperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.more_wallpaper_item, parent, false));
        }
    }
}
