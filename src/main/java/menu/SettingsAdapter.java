/*
 * Shows each settings row as a plain TextView built in code, full width with 16dp padding, and
 * reports clicks through a nullable handler field. setItems copies the given list into the
 * adapter's own list, so later changes to the caller's list are not seen until setItems runs
 * again.
 */
package menu;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import util.ScreenHelper;

/**
 * The settings menu's rows, one title each; a click hands the row's item to itemClickHandler.
 */
public final class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Function1<Object, ?> itemClickHandler;
    private final List<SettingsItem> items = new ArrayList<>();

    public void setItems(List<SettingsItem> list) {
        items.clear();
        items.addAll(list);
        // Every row is rebound, with no per-row change animation.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int padding = ScreenHelper.dpToPx(16);
        view.setPadding(padding, padding, padding, padding);
        view.setTextSize(16);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SettingsItem item = items.get(position);
        ((TextView) holder.itemView).setText(item.titleRes);
        // A new listener is set on each bind and captures this position's item, so a recycled view
        // never reports the item it showed before. The handler is read at click time, so one set
        // after binding still works; while it is null, clicks do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickHandler != null) {
                itemClickHandler.invoke(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
