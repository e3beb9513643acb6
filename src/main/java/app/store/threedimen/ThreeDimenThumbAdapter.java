/*
 * RecyclerView adapter that shows a list of 3D theme thumbnails from a list filled by the caller.
 * Each row is inflated from item_theme_thumb, and its cover is loaded with Glide. A per-row
 * ThreeDimenThumbClickListener is attached that opens the theme's detail screen. The list starts
 * empty, and whoever changes it must call the RecyclerView notify methods.
 */
package app.store.threedimen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ikeyboard.theme.broken.heart.emoji.R;
import com.bralerix.ui.store.threedimen.model.ThreeDimenThumb;

import java.util.ArrayList;

import holder.ThreeDimenThumbViewHolder;

public final class ThreeDimenThumbAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * A raw list read by position; onBindViewHolder casts each element to ThreeDimenThumb, so any
     * other element type throws ClassCastException.
     */
    public ArrayList items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ThreeDimenThumbViewHolder viewHolder2 = (ThreeDimenThumbViewHolder) viewHolder;
        ThreeDimenThumb dimenThumb = (ThreeDimenThumb) this.items.get(i);

        // A new listener is made on each bind and captures the adapter position at bind time,
        // which is reported when the row is clicked.
        ThreeDimenThumbClickListener clickListener = new ThreeDimenThumbClickListener(this, dimenThumb, i);

        // The same placeholder covers both loading and failure. CenterCrop runs before
        // RoundedCorners, so the corners, using the holder's radius, are cut from the cropped
        // image.
        Glide.with(viewHolder2.itemView.getContext()).load(dimenThumb.getCover()).placeholder(R.drawable.promotion_theme_placeholder).error(R.drawable.promotion_theme_placeholder).apply(new RequestOptions().transform(new Transformation[]{new CenterCrop(), new RoundedCorners(viewHolder2.cornerRadius)})).into(viewHolder2.thumbImage);
        viewHolder2.itemView.setOnClickListener(clickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ThreeDimenThumbViewHolder(this.inflater.inflate(R.layout.item_theme_thumb, parent, false));
    }

    public ThreeDimenThumbAdapter(Context context) {
        this.context = context;
        // The inflater comes from the context passed in, so rows take that context's theme.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = new ArrayList<>();
    }
}
