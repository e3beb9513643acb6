/*
 * Wraps the inflated loading row in a RecyclerView holder; the nested factory inflates it for an
 * adapter's create step, and nothing is bound to it.
 */
package holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.broken.heart.emoji.R;

/**
 * The "loading more" row (loading_item).
 */
public final class LoadingItemViewHolder extends RecyclerView.ViewHolder {
    public LoadingItemViewHolder(View itemView) {
        super(itemView);
    }

    public static final class LoadingItemViewHolderFactory {
        public static LoadingItemViewHolder create(ViewGroup parent) {
            // Inflated against the parent for its layout parameters, not attached, because
            // RecyclerView attaches the row itself.
            return new LoadingItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item, parent, false));
        }
    }
}
