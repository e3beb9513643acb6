/*
 * Drives a keyboard menu panel's grid, with every view built in code and none inflated from a
 * layout. The list is split by getItemViewType: theme items get a card holder, and every other
 * item gets a centred TextView. Each bind installs a fresh click listener that captures that row's
 * item and sends it to onItemClick. Subclasses override onItemClick to handle theme items and
 * leave the other kinds to this class.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.menu.model.ActionItem;
import com.bralerix.menu.model.Item;
import com.bralerix.menu.model.KeyboardThemeItem;
import com.bralerix.ui.entry.EntryActivity;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.ikeyboard.theme.broken.heart.emoji.R;

import java.util.List;

import font.CoolFontItem;
import recycler.BaseViewHolder;
import theme.Theme;
import theme.ThemeItemViewHolder;
import theme.ThemeManager;

import static util.ScreenHelper.dpToPx;

/**
 * A row of a keyboard menu panel: action entries (background and icon), theme cards (the applied
 * one marked) and fonts. A tap runs an action entry's action, applies a font, opens the app from a
 * font row's entries; other taps go to the row's onItemClick.
 */
public class MenuItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Item> items;

    public MenuItemAdapter(List<Item> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only KeyboardThemeItem gets view type 1. onBindViewHolder relies on this, casting every
        // ThemeItemViewHolder's item to KeyboardThemeItem without a check.
        return items.get(position) instanceof KeyboardThemeItem ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view;
        if (viewType == 1) {
            // The card is an image with a 4dp accent bar laid over its bottom edge. The bar is
            // shown only for the applied theme.
            FrameLayout card = new FrameLayout(context);
            card.setId(R.id.card_view);
            ImageView image = new ImageView(context);
            image.setId(R.id.image_view);
            card.addView(image);
            View selected = new View(context);
            selected.setId(R.id.selected);
            selected.setBackgroundResource(R.color.accent_color);
            card.addView(selected, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(4f), Gravity.BOTTOM));
            view = card;
        } else {
            view = new TextView(context);
            ((TextView) view).setGravity(Gravity.CENTER);
        }
        // Both kinds of view are a fixed 56dp square, whatever their content.
        view.setLayoutParams(new RecyclerView.LayoutParams(dpToPx(56f), dpToPx(56f)));
        return viewType == 1 ? new ThemeItemViewHolder(view) : new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = items.get(position);
        // The listener is set again on every bind, so a recycled view always acts on its current
        // item, never on the one it showed before.
        holder.itemView.setOnClickListener(v -> onItemClick(v, item));
        if (holder instanceof ThemeItemViewHolder) {
            ThemeItemViewHolder card = (ThemeItemViewHolder) holder;
            Theme theme = ((KeyboardThemeItem) item).theme;
            // Themes without a colorTypedWord colour get a gray card.
            card.cardView.setBackgroundColor(theme.getColor("colorTypedWord", Color.GRAY));
            card.imageView.setImageDrawable(theme.getIcon());
            card.selectedView.setVisibility(ThemeManager.Holder.INSTANCE.isThemeApplied(theme.pkgName) ? View.VISIBLE : View.GONE);
            return;
        }
        TextView view = (TextView) holder.itemView;
        // The background and icon start at 0 so that items that are not action entries clear any
        // background and top icon a recycled view still holds. Resource id 0 sets none.
        int background = 0;
        int icon = 0;
        if (item instanceof ActionItem) {
            background = ((ActionItem) item).background;
            icon = ((ActionItem) item).icon;
        } else if (item instanceof ZalleRioActionItem) {
            background = ((ZalleRioActionItem) item).background;
            icon = ((ZalleRioActionItem) item).icon;
        }
        // a colour resource makes a plain background as a drawable does
        view.setBackgroundResource(background);
        view.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        // Non-font rows get null text, which clears the name a recycled view may still show.
        view.setText(item instanceof ZalleRioItem ? ((ZalleRioItem) item).font.mName : null);
    }

    protected void onItemClick(View view, Object item) {
        // The checks run in this order, so an item matching two of the types takes the first
        // branch. A theme item matches none here and does nothing unless a subclass handles it.
        if (item instanceof ActionItem) {
            ((ActionItem) item).action.onClick(view);
        } else if (item instanceof ZalleRioItem) {
            // Only the font's name is copied into the CoolFontItem that applyFont receives.
            CoolFontItem font = new CoolFontItem();
            font.fontName = ((ZalleRioItem) item).font.mName;
            ThemeManager.Holder.INSTANCE.applyFont(font);
        } else if (item instanceof ZalleRioActionItem) {
            LatinIME.instance.launch(new Intent(view.getContext(), EntryActivity.class));
        }
    }
}
