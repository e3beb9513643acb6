/*
 * Shows a mixed list of theme previews and native ads in a RecyclerView. getItemViewType uses a
 * layout id as the view type. onCreateViewHolder reads that type to decide between a theme holder
 * and a native ad holder. onBindViewHolder then binds only when the holder type and the item type
 * match. The click handler goes to each theme holder, which reports clicks for whichever theme it
 * last bound.
 */
package promo;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.common.widgets.RatioFrameLayout;
import com.ikeyboard.theme.broken.heart.emoji.R;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;

import java.util.List;

import adholder.NativeAdHolder;

import clicks.ClickListenerWrapper;

import databinding.AppItemBinding;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is kept by reference, not copied. If the caller changes it, the adapter must be
     * notified before the RecyclerView reflects the change.
     */
    public final List<Item> items;
    public final Function1<ThemePageItem, Unit> clickHandler;

    public AppsAdapter(@NonNull final List<? extends Item> items, @NonNull final Function1<? super ThemePageItem, Unit> clickHandler) {
        // The adapter only reads this list through get and size, so viewing it as List<Item> is
        // enough.
        this.items = (List<Item>) items;
        this.clickHandler = (Function1<ThemePageItem, Unit>) clickHandler;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position must lie in the range 0 to getItemCount() - 1. Anything else makes get throw.
        Item item = items.get(position);
        // Both the holder and the item must match. A mismatched pair, such as an ad holder paired
        // with a theme item, binds nothing and leaves the old contents visible.
        if (holder instanceof AppItemViewHolder && item instanceof ThemePageItem) {
            final AppItemViewHolder appItemViewHolder = (AppItemViewHolder) holder;
            ThemePageItem themeItem = (ThemePageItem) item;
            Intrinsics.checkNotNullParameter(themeItem, "themeItem");
            // boundTheme is set before the image request starts. A click on a recycled holder
            // therefore reports this theme, not the one it showed earlier.
            appItemViewHolder.boundTheme = themeItem;
            PageItem pageItem = themeItem.getPageItem();
            // The corner radius is read from a dimension resource as whole pixels, then passed to
            // RoundedCorners.
            final int pixels = appItemViewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.more_apps_item_corner);
            // Glide shows the placeholder drawable until the thumbnail at getThumbUrl() loads,
            // then rounds its corners with the pixel radius above.
            RequestBuilder<Drawable> builder = Glide.with(appItemViewHolder.itemView.getContext())
                    .load(pageItem.getThumbUrl())
                    .placeholder(R.drawable.promotion_theme_placeholder)
                    .transform(new RoundedCorners(pixels));
            builder.into(appItemViewHolder.binding.previewIV);
        } else if (holder instanceof NativeAdHolder && item instanceof NativeAdItem) {
            NativeAdHolder adHolder = (NativeAdHolder) holder;
            NativeAdItem dataItem = (NativeAdItem) item;
            // Ad rendering is left to NativeAdHolder.bind, which receives the ad stored in the
            // item.
            adHolder.bind(dataItem.getAd());
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The view type is a layout id. Every type other than exit_app_apps_item, including
        // native_ad_item, falls through to the ad holder.
        if (viewType == R.layout.exit_app_apps_item) {
            Function1<ThemePageItem, Unit> clickHandler = this.clickHandler;
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.exit_app_apps_item, parent, false);
            // i follows the lookup, so the exception names whichever of nameTV or previewIV was
            // missing first.
            int i = R.id.nameTV;
            TextView nameTV = ViewBindings.findChildViewById(inflate, R.id.nameTV);
            if (nameTV != null) {
                i = R.id.previewIV;
                ImageView previewIV = ViewBindings.findChildViewById(inflate, R.id.previewIV);
                if (previewIV != null) {
                    // The root view must be a RatioFrameLayout. Any other root type fails with a
                    // ClassCastException.
                    RatioFrameLayout ratioFrameLayout = (RatioFrameLayout) inflate;
                    AppItemBinding binding = new AppItemBinding(ratioFrameLayout, previewIV);
                    return new AppItemViewHolder(binding, clickHandler);
                }
            }
            String missingId = inflate.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Any non-theme view type gets a native ad holder from the companion factory.
        return NativeAdHolder.companion.create(parent);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        Item item = items.get(position);
        // Every non-theme item maps to native_ad_item, not only NativeAdItem. An item of another
        // Item subclass gets an ad holder, but onBindViewHolder binds nothing into it.
        return (item instanceof ThemePageItem) ? R.layout.exit_app_apps_item : R.layout.native_ad_item;
    }

    public static final class AppItemViewHolder extends RecyclerView.ViewHolder {
        public static final Companion companion;
        /**
         * Stays null until onBindViewHolder first binds a theme, and a click before that point is
         * ignored.
         */
        public ThemePageItem boundTheme;
        public final AppItemBinding binding;
        public final Function1<ThemePageItem, Unit> clickHandler;

        public AppItemViewHolder(@NonNull final AppItemBinding binding, @Nullable final Function1<? super ThemePageItem, Unit> clickHandler) {
            super(binding.rootView);
            this.binding = binding;
            this.clickHandler = (Function1<ThemePageItem, Unit>) clickHandler;
            // With a null handler no listener is installed, so taps on the item do nothing.
            if (clickHandler != null) {
                View itemView = this.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                // Forwards clicks to the handler once a theme has been bound
                itemView.setOnClickListener(new ClickListenerWrapper(new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        AppItemViewHolder holder = AppItemViewHolder.this;
                        ThemePageItem theme = holder.boundTheme;
                        // A click that arrives before any theme is bound is dropped here instead
                        // of passing null to the handler.
                        if (theme != null) {
                            holder.clickHandler.invoke(theme);
                        }
                        return Unit.INSTANCE;
                    }
                }));
            }
        }

        static {
            // The companion is created once, when the class loads. Its class body is empty.
            companion = new Companion();
        }

        public static final class Companion {
        }
    }
}
