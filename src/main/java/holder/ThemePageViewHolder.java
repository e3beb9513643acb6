/*
 * Keeps a row's view binding, whose root is the item view, together with the click callback handed
 * in by the adapter; both are fixed at construction.
 */
package holder;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import databinding.ItemMoreAppsBinding;

/** A theme card row (more_apps_item_no_title); a click hands its item to clickHandler. */
public final class ThemePageViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();
    public final ItemMoreAppsBinding binding;
    /**
     * A raw one-argument function; what it receives and returns is decided by whoever supplies and
     * calls it.
     */
    public final Function1 clickHandler;

    public ThemePageViewHolder(ItemMoreAppsBinding binding, Function1 clickHandler) {
        super(binding.getRoot());
        this.binding = binding;
        this.clickHandler = clickHandler;
    }

    public static final class Companion {
    }
}
