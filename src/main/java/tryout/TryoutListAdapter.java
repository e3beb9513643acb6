/*
 * Backs the tryout list with its own copy of the rows. setItems replaces them and redraws the
 * whole list, and each row shows the time of its TryoutKeyboardTitle in the inflated title_item
 * view.
 */
package tryout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.Multiple;
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;
import com.ikeyboard.theme.broken.heart.emoji.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tryout screen's list: its title rows, each showing the time it was stamped with.
 */
public final class TryoutListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Multiple> items = new ArrayList<>();

    public void setItems(List<Multiple> rows) {
        items.clear();
        // The rows are copied into this adapter's list, so later changes to the caller's list
        // don't show until setItems runs again.
        items.addAll(rows);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.title_item, parent, false)) {
        };
    }

    /**
     * Every row must be a TryoutKeyboardTitle and the root of title_item a TextView; anything else
     * throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(((TryoutKeyboardTitle) items.get(position)).time);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
