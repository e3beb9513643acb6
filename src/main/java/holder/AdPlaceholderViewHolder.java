/*
 * Wraps an inflated empty layout in a RecyclerView holder; the nested factory does the inflation
 * for an adapter's create step, and the holder binds no data.
 */
package holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.broken.heart.emoji.R;

/**
 * An empty row standing for an item a list cannot show (ad_placeholder_item).
 */
public final class AdPlaceholderViewHolder extends RecyclerView.ViewHolder {
    public AdPlaceholderViewHolder(View itemView) {
        super(itemView);
    }

    public static final class AdPlaceholderViewHolderFactory {
        public static AdPlaceholderViewHolder create(ViewGroup parent) {
            // Inflates against the parent so the row gets its layout parameters, but does not
            // attach it, since RecyclerView adds the view itself.
            return new AdPlaceholderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_placeholder_item, parent, false));
        }
    }
}
