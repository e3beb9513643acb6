/*
 * Shows a title item's text in a row whose inflated root is itself the TextView, created through
 * the nested factory.
 */
package holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.TitleItem;
import com.ikeyboard.theme.broken.heart.emoji.R;

/**
 * A section title row (title_item).
 */
public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public TitleViewHolder(TextView itemView) {
        super(itemView);
    }

    /**
     * Casts itemView back to TextView, which holds because the constructor accepts only a
     * TextView.
     */
    public void bind(TitleItem item) {
        ((TextView) itemView).setText(item.title);
    }

    public static final class TitleViewHolderFactory {
        public static TitleViewHolder create(ViewGroup parent) {
            // The cast needs title_item's root element to be a TextView; any other root throws
            // ClassCastException here.
            return new TitleViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.title_item, parent, false));
        }
    }
}
