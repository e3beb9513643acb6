/*
 * Keeps the generated view binding of a preview row and uses its root as the holder's item view,
 * so the row's views are reached through binding.
 */
package holder;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemPreviewKeyboardBinding;

/** The keyboard preview row (preview_keyboard_item). */
public final class PreviewKeyboardViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();
    public final ItemPreviewKeyboardBinding binding;

    public PreviewKeyboardViewHolder(ItemPreviewKeyboardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static final class Companion {
    }
}
