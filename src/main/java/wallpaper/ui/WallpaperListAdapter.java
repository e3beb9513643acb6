/*
 * Renders a mixed wallpaper feed of previews, more-wallpaper cards, titles, native ads, loading
 * rows and ad placeholders from one list of Item objects. getItemViewType maps each item class to
 * a layout id, onCreateViewHolder builds the matching holder from that id, and onBindViewHolder
 * binds only when holder and item types agree. Retry and wallpaper clicks are forwarded through
 * the two function fields, which outside code sets.
 */
package wallpaper.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.common.widgets.HorizontalRecyclerView;
import com.ikeyboard.theme.broken.heart.emoji.R;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Author;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.data.model.wallpaper.WallpaperPreviewItem;

import java.util.ArrayList;

import holder.AdPlaceholderViewHolder;
import holder.LoadingItemViewHolder;
import adholder.NativeAdHolder;
import holder.TitleViewHolder;

import morewallpaper.MoreWallpaperViewHolder;

import kotlin.Unit;

import databinding.WallpaperPreivewItemBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import clicks.ActionOrCloseClick;

public final class WallpaperListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list filled from outside; every element must be an Item, because both getItemViewType
     * and onBindViewHolder cast to it.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * These fields may stay null; the retry path checks onRetry for null before calling it.
     */
    public Function0<Unit> onRetry;
    public Function1<? super Wallpaper, Unit> onWallpaperClick;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Pairs that do not match, such as a LoadingItem or an ad placeholder row, fall through
        // every branch and bind nothing.
        Item item = (Item) this.items.get(i);
        if (viewHolder instanceof WallpaperPreviewViewHolder && (item instanceof WallpaperPreviewItem)) {
            WallpaperPreviewViewHolder previewHolder = (WallpaperPreviewViewHolder) viewHolder;
            WallpaperPreviewItem previewItem = (WallpaperPreviewItem) item;
            Context context = previewHolder.binding.rootView.getContext();
            Wallpaper wallpaper = previewItem.getWallpaper();
            // A new detail adapter is built on every bind, so a recycled holder always shows the
            // current item's wallpaper.
            WallpaperDetailAdapter detailAdapter = new WallpaperDetailAdapter(wallpaper);
            RecyclerView previewList = previewHolder.binding.previewRV;
            previewList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            previewList.setAdapter(detailAdapter);
            // The detail adapter always has three pages, so the strip's size does not change with
            // its content.
            previewList.setHasFixedSize(true);
            TextView authorView = previewHolder.binding.tvAuthorName;
            // The @ prefix is only added for a non-null, non-empty name, so "x" becomes "@x" and a
            // missing author shows an empty string.
            boolean hasAuthorName = false;
            if (wallpaper != null) {
                Author author = wallpaper.getAuthor();
                if (author != null) {
                    String name = author.getName();
                    if (name != null && name.length() > 0) {
                        hasAuthorName = true;
                    }
                }
            }
            authorView.setText(hasAuthorName ? "@" + wallpaper.getAuthor().getName() : "");
            // Locked wallpapers show the unlock label, and all others show apply.
            previewHolder.binding.tvAction.setText(context.getString(WallpaperKt.isLocked(wallpaper)
                    ? R.string.unlock
                    : R.string.apply));
            previewHolder.binding.tvAction.setOnClickListener(new ActionOrCloseClick(previewHolder, 6));
        } else if ((viewHolder instanceof NativeAdHolder) && (item instanceof NativeAdItem)) {
            ((NativeAdHolder) viewHolder).bind(((NativeAdItem) item).getAd());
        } else if ((item instanceof WallpaperItem) && (viewHolder instanceof MoreWallpaperViewHolder)) {
            ((MoreWallpaperViewHolder) viewHolder).bind(((WallpaperItem) item).getWallpaper());
        } else if ((item instanceof TitleItem) && (viewHolder instanceof TitleViewHolder)) {
            ((TitleViewHolder) viewHolder).bind((TitleItem) item);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is the layout id returned by getItemViewType, so the layout ids double as
        // view type keys.
        if (i != R.layout.loading_item) {
            switch (i) {
                case R.layout.more_wallpaper_item:
                    final MoreWallpaperViewHolder create = MoreWallpaperViewHolder.MoreWallpaperViewHolderFactory.create(viewGroup);
                    // The click listener is attached once when the holder is created, not on each
                    // bind.
                    create.itemView.setOnClickListener(new MoreWallpaperClickListener(this, create));
                    return create;
                case R.layout.native_ad_item:
                    return NativeAdHolder.companion.create(viewGroup);
                case R.layout.title_item:
                    return TitleViewHolder.TitleViewHolderFactory.create(viewGroup);
                case R.layout.wallpaper_preivew_item: {
                    Function0<Unit> previewRetryAction = () -> {
                        // onRetry is read when the retry runs, not when the holder is created, so
                        // a value set later still takes effect, and null makes it a no-op.
                        Function0<Unit> retry = this.onRetry;
                        if (retry != null) {
                            retry.invoke();
                        }
                        return Unit.INSTANCE;
                    };
                    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallpaper_preivew_item, viewGroup, false);
                    // missingId follows the id being looked up, so the exception names the first
                    // absent view among previewRV, tvAction and tvAuthorName.
                    int missingId = R.id.previewRV;
                    HorizontalRecyclerView previewRV = (HorizontalRecyclerView) ViewBindings.findChildViewById(view, R.id.previewRV);
                    if (previewRV != null) {
                        missingId = R.id.tvAction;
                        AppCompatTextView tvAction = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvAction);
                        if (tvAction != null) {
                            missingId = R.id.tvAuthorName;
                            AppCompatTextView tvAuthorName = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvAuthorName);
                            if (tvAuthorName != null) {
                                WallpaperPreivewItemBinding binding = new WallpaperPreivewItemBinding((ConstraintLayout) view, previewRV, tvAction, tvAuthorName);
                                return new WallpaperPreviewViewHolder(binding, previewRetryAction);
                            }
                        }
                    }
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                default:
                    // The ad placeholder layout and any unmapped view type both fall back to the
                    // placeholder holder.
                    return AdPlaceholderViewHolder.AdPlaceholderViewHolderFactory.create(viewGroup);
            }
        } else {
            return LoadingItemViewHolder.LoadingItemViewHolderFactory.create(viewGroup);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        Item item = (Item) this.items.get(i);
        // Checks run in this order, so an item matching more than one class gets the first
        // matching layout; anything unmatched becomes an ad placeholder row.
        if (item instanceof WallpaperPreviewItem) {
            return R.layout.wallpaper_preivew_item;
        }
        if (item instanceof TitleItem) {
            return R.layout.title_item;
        }
        if (item instanceof NativeAdItem) {
            return R.layout.native_ad_item;
        }
        if (item instanceof LoadingItem) {
            return R.layout.loading_item;
        }
        if (item instanceof WallpaperItem) {
            return R.layout.more_wallpaper_item;
        }
        return R.layout.ad_placeholder_item;
    }
}
