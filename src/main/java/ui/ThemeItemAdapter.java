/*
 * Shows a mixed list of items in a RecyclerView: a keyboard preview, titles, loading rows, native
 * ads, theme page thumbnails, and an ad placeholder for any other item. getItemViewType maps each
 * item's runtime class to a layout resource id. RecyclerView passes that id back to
 * onCreateViewHolder as viewType, and the switch there builds the matching holder.
 * onBindViewHolder fills a holder only when both the holder and the item at that position are of
 * the matching kind. The public items list is read directly on every call, and this adapter issues
 * no change notifications itself.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.common.widgets.RatioImageView;
import com.ikeyboard.theme.broken.heart.emoji.R;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.data.model.keyboard.PreviewItem;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.widget.RatioCardView;

import listeners.ActionClickListener;
import listeners.HolderClickListener;

import java.util.ArrayList;
import java.util.Objects;

import holder.AdPlaceholderViewHolder.AdPlaceholderViewHolderFactory;
import holder.LoadingItemViewHolder.LoadingItemViewHolderFactory;
import adholder.NativeAdHolder;
import holder.PreviewKeyboardViewHolder;
import holder.ThemePageViewHolder;
import holder.TitleViewHolder;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import clicks.CloseOrApplyClick;
import databinding.ItemMoreAppsBinding;
import databinding.ItemPreviewKeyboardBinding;

public final class ThemeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, read by position in getItemViewType, getItemCount and onBindViewHolder, so its
     * order is the displayed order.
     */
    public final ArrayList<Item> items = new ArrayList<>();
    /**
     * Optional callback for taps on theme page rows. ThemePageClickHandler reads it on each tap,
     * so it can be set or replaced after holders exist; while it is null, a tap has no effect.
     */
    @Nullable
    public Function1<? super ThemePageItem, Unit> themePageClickListener;

    /**
     * viewType is one of the layout ids returned by getItemViewType. Any id not matched by a case,
     * including R.layout.ad_placeholder_item, reaches default, which returns a placeholder holder
     * directly.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case R.layout.loading_item:
                viewHolder = LoadingItemViewHolderFactory.create(parent);
                break;
            case R.layout.preview_keyboard_item: {
                // Inflated with attachToRoot false, because RecyclerView attaches item views
                // itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_keyboard_item, parent, false);
                // id of the first required child that is missing, reported in the exception below
                int missingId = R.id.KeyboardContainer;
                // Each required child is looked up in turn, and missingId is advanced before each
                // lookup, so a failed lookup leaves missingId naming that child. For example, if
                // keyboardView is absent, missingId was set to R.id.keyboardView just before, and
                // the exception names it.
                KeyboardPreviewView keyboardContainer = (KeyboardPreviewView) ViewBindings.findChildViewById(view,
                        R.id.KeyboardContainer);
                if (keyboardContainer != null) {
                    missingId = R.id.applyV;
                    RippleTextView applyV = (RippleTextView) ViewBindings.findChildViewById(view, R.id.applyV);
                    if (applyV != null) {
                        missingId = R.id.keyPopupTV;
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.keyPopupTV) != null) {
                            missingId = R.id.keyboardBackgroundIV;
                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.keyboardBackgroundIV) != null) {
                                missingId = R.id.keyboardView;
                                if ((KeyboardView) ViewBindings.findChildViewById(view, R.id.keyboardView) != null) {
                                    missingId = R.id.moreOptionIV;
                                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.moreOptionIV) != null) {
                                        // keyPopupTV, keyboardBackgroundIV, keyboardView,
                                        // moreOptionIV and stickerIV are only checked for
                                        // presence. The binding keeps just the root, the
                                        // container, the apply view and the stripe.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.stickerIV) != null) {
                                            FrameLayout stripeView = (FrameLayout) ViewBindings.findChildViewById(view,
                                                    R.id.stripeView);
                                            if (stripeView != null) {
                                                ItemPreviewKeyboardBinding binding = new ItemPreviewKeyboardBinding(root,
                                                        keyboardContainer, applyV, stripeView);
                                                viewHolder = new PreviewKeyboardViewHolder(binding);
                                                // This break leaves the switch and skips the throw
                                                // below, so the throw runs only when one of the
                                                // lookups returned null.
                                                break;
                                            }
                                            missingId = R.id.stripeView;
                                        } else {
                                            missingId = R.id.stickerIV;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case R.layout.title_item:
                viewHolder = TitleViewHolder.TitleViewHolderFactory.create(parent);
                break;
            case R.layout.native_ad_item:
                viewHolder = NativeAdHolder.companion.create(parent);
                break;
            case R.layout.more_apps_item_no_title: {
                // Adapts the adapter's nullable listener into a Function1 that the holder can
                // always call, forwarding the tapped ThemePageItem. It returns Unit.INSTANCE, the
                // Kotlin value for a function with no result.
                final class ThemePageClickHandler extends Lambda implements Function1 {
                    @Override
                    public final Object invoke(Object p0) {
                        ThemePageItem themePageItem = (ThemePageItem) p0;
                        Function1<? super ThemePageItem, Unit> themePageClickListener = ThemeItemAdapter.this.themePageClickListener;
                        if (themePageClickListener != null) {
                            themePageClickListener.invoke(themePageItem);
                        }
                        return Unit.INSTANCE;
                    }

                    public ThemePageClickHandler() {
                        // Arity 1 matches the single ThemePageItem argument taken by invoke.
                        super(1);
                    }
                }
                ThemePageClickHandler themePageClickHandler = new ThemePageClickHandler();
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_apps_item_no_title, parent, false);
                // previewIV is the only child this layout requires. If it is absent, the exception
                // reports its resource name.
                RatioImageView previewIV = (RatioImageView) ViewBindings.findChildViewById(view, R.id.previewIV);
                if (previewIV == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.previewIV)));
                }
                RatioCardView root = (RatioCardView) view;
                ItemMoreAppsBinding binding = new ItemMoreAppsBinding(root, previewIV);
                viewHolder = new ThemePageViewHolder(binding, themePageClickHandler);
                break;
            }
            default:
                return AdPlaceholderViewHolderFactory.create(parent);
        }
        return viewHolder;
    }

    /**
     * Classes are tested in a fixed order and the first match wins. Any other Item subtype gets
     * ad_placeholder_item, which onCreateViewHolder serves from its default branch.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        Item item = items.get(position);
        return item instanceof PreviewItem ? R.layout.preview_keyboard_item
                : item instanceof TitleItem ? R.layout.title_item
                : item instanceof LoadingItem ? R.layout.loading_item
                : item instanceof NativeAdItem ? R.layout.native_ad_item
                : item instanceof ThemePageItem ? R.layout.more_apps_item_no_title
                : R.layout.ad_placeholder_item;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // An empty list gives zero, and RecyclerView then creates and binds no holders.
        return items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Item item = items.get(position);
        if (viewHolder instanceof PreviewKeyboardViewHolder && item instanceof PreviewItem) {
            PreviewKeyboardViewHolder previewKeyboardViewHolder = (PreviewKeyboardViewHolder) viewHolder;
            PreviewItem previewItem = (PreviewItem) item;
            // Function1 shared by both preview click listeners below. It receives a Boolean
            // argument and returns Unit.INSTANCE.
            final class PreviewClickHandler extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object p0) {
                    ((Boolean) p0).booleanValue();
                    Objects.requireNonNull(ThemeItemAdapter.this);
                    return Unit.INSTANCE;
                }

                public PreviewClickHandler() {
                    super(1);
                }
            }
            PreviewClickHandler previewClickHandler = new PreviewClickHandler();
            if (previewItem != null) {
                // The container gets the item's package name before listeners are attached, and
                // refresh is called only after that.
                previewKeyboardViewHolder.binding.keyboardContainer.set(previewItem.getPackageName());
                // Both listeners wrap the same handler, and their second constructor arguments are
                // passed as they stand.
                previewKeyboardViewHolder.binding.keyboardContainer.setOnClickListener(new ActionClickListener(previewClickHandler, 9));
                previewKeyboardViewHolder.binding.applyV.setOnClickListener(new CloseOrApplyClick(previewClickHandler, 4));
                previewKeyboardViewHolder.binding.keyboardContainer.refresh();
            }
        } else if (viewHolder instanceof TitleViewHolder && item instanceof TitleItem) {
            ((TitleViewHolder) viewHolder).bind((TitleItem) item);
        } else if (viewHolder instanceof ThemePageViewHolder && item instanceof ThemePageItem) {
            ThemePageViewHolder themePageViewHolder = (ThemePageViewHolder) viewHolder;
            ThemePageItem themePageItem = (ThemePageItem) item;
            PageItem pageItem = themePageItem.getPageItem();
            // Example: a thumbUrlGif that is null or of zero length falls back to getThumbUrl,
            // while a GIF url of any nonzero length is used as is.
            String thumbUrlGif = pageItem.getThumbUrlGif();
            // prefer the animated thumbnail when there is one
            String thumbUrl = (thumbUrlGif == null || thumbUrlGif.length() == 0) ? pageItem.getThumbUrl()
                    : pageItem.getThumbUrlGif();
            // Glide loads into previewIV using the item view's context and shows the placeholder
            // drawable until the image arrives. Rebinding a recycled holder starts a new load into
            // the same ImageView, which replaces the previous request for that view.
            Glide.with(themePageViewHolder.itemView.getContext()).load(thumbUrl)
                    .placeholder(R.drawable.promotion_theme_placeholder).into(themePageViewHolder.binding.previewIV);
            // A new listener holding this holder and item is set on every bind. This replaces the
            // listener left by the holder's previous item, so a tap never reports a stale item.
            themePageViewHolder.binding.previewIV.setOnClickListener(new HolderClickListener(themePageViewHolder, themePageItem, 2));
        } else if (viewHolder instanceof NativeAdHolder && item instanceof NativeAdItem) {
            ((NativeAdHolder) viewHolder).bind(((NativeAdItem) item).getAd());
        }
    }
}
