/*
 * Holds a preview row's binding and the callback for its action, so binding code can reach the
 * row's views and run onAction.
 */
package wallpaper.ui;

import androidx.recyclerview.widget.RecyclerView;

import databinding.WallpaperPreivewItemBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The wallpaper screen's top row; onAction runs on a click of its apply/unlock action.
 */
public final class WallpaperPreviewViewHolder extends RecyclerView.ViewHolder {
    public final WallpaperPreivewItemBinding binding;
    public final Function0<Unit> onAction;

    public WallpaperPreviewViewHolder(WallpaperPreivewItemBinding binding, Function0<Unit> onAction) {
        // The binding's root becomes the holder's itemView, so the binding must exist before the
        // holder.
        super(binding.rootView);
        this.binding = binding;
        this.onAction = onAction;
    }
}
