/*
 * Shows store theme thumbnails in a RecyclerView, with each card loading its preview through
 * Glide. A tap turns the thumb into a Theme and starts the detail screen with the source "store".
 * items is open to callers, who must notify the adapter after changing it.
 */
package themegrid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.broken.heart.emoji.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import java.util.ArrayList;
import java.util.List;

import holder.ThreeDimenThumbViewHolder;

/**
 * The store list's grid of theme cards; a card opens its theme's detail.
 */
public final class ThemeListAdapter extends RecyclerView.Adapter<ThreeDimenThumbViewHolder> {
    public final List<SingleCategoryThemeThumb> items = new ArrayList<>();
    /**
     * Used both to inflate the cards and to start the detail screen.
     */
    private final Context context;

    public ThemeListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ThreeDimenThumbViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThreeDimenThumbViewHolder(LayoutInflater.from(context).inflate(R.layout.item_theme_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ThreeDimenThumbViewHolder holder, int position) {
        SingleCategoryThemeThumb thumb = items.get(position);
        // Glide replaces any earlier load into this recycled image view, and the placeholder shows
        // until the preview arrives.
        Glide.with(holder.thumbImage).load(thumb.preview).placeholder(R.drawable.promotion_theme_placeholder).into(holder.thumbImage);
        // Set again on every bind, capturing this position's thumb, so a recycled card opens its
        // current theme.
        holder.itemView.setOnClickListener(view -> {
            // The detail screen gets the thumb's key, name, package, preview and download address
            // up front.
            Theme theme = new Theme();
            theme.key = thumb.key;
            theme.name = thumb.name;
            theme.pkg_name = thumb.packageName;
            theme.preview = thumb.preview;
            theme.download_url = thumb.downloadUrl;
            context.startActivity(ThemeDetailActivity.createIntent(context, theme, "store"));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
