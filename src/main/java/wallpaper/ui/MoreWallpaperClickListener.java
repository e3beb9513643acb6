/*
 * Turns a click on a row into a call of the adapter's onWallpaperClick with that row's wallpaper,
 * reading the adapter's items and callback fields at click time.
 */
package wallpaper.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.WallpaperItem;

import morewallpaper.MoreWallpaperViewHolder;

/**
 * A click on a "more wallpapers" row: the adapter's onWallpaperClick gets the row's wallpaper.
 */
public final class MoreWallpaperClickListener implements View.OnClickListener {
    private final WallpaperListAdapter adapter;
    private final MoreWallpaperViewHolder holder;

    public MoreWallpaperClickListener(WallpaperListAdapter adapter, MoreWallpaperViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        // getBindingAdapterPosition is NO_POSITION while the row has no bound place, for instance
        // during removal; such clicks, and clicks with no callback set, do nothing.
        if (position == RecyclerView.NO_POSITION || adapter.onWallpaperClick == null) {
            return;
        }
        adapter.onWallpaperClick.invoke(((WallpaperItem) adapter.items.get(position)).getWallpaper());
    }
}
