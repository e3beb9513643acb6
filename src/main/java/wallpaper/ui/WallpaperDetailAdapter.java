/*
 * Feeds a horizontal preview strip for one wallpaper with a fixed three pages, each showing the
 * wallpaper image under a scene overlay. The wallpaper is fixed at construction, and the page
 * position alone picks the overlay drawable in onBindViewHolder. Views are bound by hand from the
 * inflated item layout.
 */
package wallpaper.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ikeyboard.theme.broken.heart.emoji.R;
import com.bralerix.data.model.wallpaper.Wallpaper;

import databinding.WallpaperDetailItemBinding;

import support.ResourceUtils;

public final class WallpaperDetailAdapter extends RecyclerView.Adapter {
    /**
     * These constants are compared against the adapter position, not a view type.
     */
    private final int DESKTOP = 1;
    private final int LOCK_SCREEN = 2;

    public final Wallpaper wallpaper;

    public WallpaperDetailAdapter(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    public static final class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public final WallpaperDetailItemBinding binding;

        public WallpaperViewHolder(WallpaperDetailItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int previewRes;
        WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) viewHolder;
        // Position 1 shows the desktop scene, position 2 the lock screen, anything else no scene
        if (i == this.DESKTOP) {
            previewRes = R.drawable.preview_desktop;
        } else if (i == this.LOCK_SCREEN) {
            previewRes = R.drawable.preview_lockscreen;
        } else {
            previewRes = 0;
        }
        Wallpaper wallpaper1 = this.wallpaper;
        Context context = viewHolder.itemView.getContext();
        // With a wallpaper, the full image is requested with the thumb URL as a quick thumbnail
        // and a placeholder drawable, then center-cropped; with no wallpaper, only the placeholder
        // from ResourceUtils is loaded.
        RequestBuilder imageBitmap = wallpaper1 != null ? (RequestBuilder) ((RequestBuilder) Glide.with(context).load(wallpaper1.getContent().getImageUrl()).thumbnail(Glide.with(context).load(wallpaper1.getThumbUrl())).placeholder(R.drawable.promotion_keyboard_placeholder)).centerCrop() : Glide.with(context).load(ResourceUtils.getPlaceholder(context.getResources()));
        imageBitmap.into(wallpaperViewHolder.binding.wallpaperIV);
        Glide.with(context).load(previewRes).into(wallpaperViewHolder.binding.sceneIV);
    }

    @Override
    public final int getItemCount() {
        // The count is fixed at three, matching positions 0, 1 and 2 handled in onBindViewHolder.
        return 3;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallpaper_detail_item, viewGroup, false);
        // i2 holds the id currently being looked up, so the exception names the first view that is
        // missing; if sceneIV is absent, the message names sceneIV and wallpaperIV is never
        // checked.
        int i2 = R.id.sceneIV;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.sceneIV);
        if (appCompatImageView != null) {
            i2 = R.id.wallpaperIV;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.wallpaperIV);
            if (appCompatImageView2 != null) {
                WallpaperDetailItemBinding binding = new WallpaperDetailItemBinding((FrameLayout) inflate, appCompatImageView, appCompatImageView2);
                return new WallpaperViewHolder(binding);
            }
        }
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
