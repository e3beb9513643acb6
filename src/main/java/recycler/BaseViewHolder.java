/*
 * A plain ViewHolder that only hands the row's view to RecyclerView.ViewHolder, for adapters to
 * extend.
 */
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list item's holder. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
