/*
 * Builds the keyboard's clipboard panel. It copies the repository's entries, sorts them and shows
 * them in a vertical list through the inner adapter, with an empty-state label when there are
 * none. The holder's items list is shared state: the adapter reads it for every bind and count,
 * and the pin, remove and share listeners it creates take the adapter and reach back to the panel
 * through getPanel. Rows can be swiped through SwipeHelper, which gets the row body, the content
 * view and the swipe width from the row holder.
 */
package app.panel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.broken.heart.emoji.R;
import com.bralerix.model.app.ClipBoardItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import clipboard.ClipboardRepository;
import events.KeyboardClipboardEvent;
import holder.BaseHolder;
import listeners.TextActionListener;
import swipe.SwipeCallback;
import swipe.SwipeHelper;
import tasks.ViewHolderTask;
import theme.ThemeManager;
import util.ScreenHelper;

public final class ClipboardPanelHolder extends BaseHolder implements View.OnClickListener {
    public ClipboardRepository clipboardManager;
    public LinearLayoutManager layoutManager;
    public ClipboardAdapter adapter;
    /**
     * Sorted working copy of the repository entries; other classes change it in place and must
     * notify the adapter afterwards, since nothing watches it.
     */
    public ArrayList<ClipBoardItem> items;
    public AppCompatTextView emptyView;
    public Context context;

    public ClipboardPanelHolder(Context context, View view) {
        super(view);
        this.context = context;
        this.clipboardManager = ClipboardRepository.getInstance();
        RecyclerView clipboardList = view.findViewById(R.id.coverflow);
        this.emptyView = view.findViewById(R.id.tv_clipboard_empty);
        this.emptyView.setTextColor(ThemeManager.Holder.INSTANCE.getColor("colorSuggested", 0));
        layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        clipboardList.setLayoutManager(layoutManager);
        this.adapter = new ClipboardAdapter();
        clipboardList.setAdapter(adapter);

        SwipeHelper itemTouchHelper = new SwipeHelper(new SwipeCallback());
        itemTouchHelper.mode = 2;
        itemTouchHelper.attachToRecyclerView(clipboardList);
        // A new list is built, so the sort below reorders only the panel's copy and not whatever
        // list the repository returned.
        List<ClipBoardItem> items = new ArrayList<>(clipboardManager.getItems());
        // The order comes from ClipBoardItem's own compareTo; PinClickListener sorts again with
        // the same ordering after unpinning.
        Collections.sort(items);
        this.items = (ArrayList<ClipBoardItem>) items;
        // The adapter was attached before the items were loaded, so it is told that the whole data
        // set changed.
        if (adapter != null) adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    /**
     * Shows the empty label when items is null or has no entries and hides it otherwise; it does
     * not run by itself when items changes.
     */
    public final void updateEmptyView() {
        if (emptyView != null) {
            if (items == null || items.isEmpty()) emptyView.setVisibility(View.VISIBLE);
            else emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(View v) {
        // Only clicks on the content text view (id tv1) are handled; the text comes from the
        // view's tag, and a null or empty tag ends the click without posting.
        if (context == null) return;
        if (v.getId() == R.id.tv1) {
            String text = (String) v.getTag();
            if (TextUtils.isEmpty(text)) return;

            // Delivery goes through the default EventBus, so the panel holds no reference to
            // whatever receives the text.
            EventBus.getDefault().post(new KeyboardClipboardEvent(17, text));
        }
    }

    /**
     * Adapter over the outer panel's items list; it keeps no list of its own, so changes to items
     * show only after a notify call.
     */
    public final class ClipboardAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View rootView = LayoutInflater.from(context)
                    .inflate(R.layout.setting_clipboard_item, viewGroup, false);
            ClipboardItemHolder result = new ClipboardItemHolder(rootView);
            return result;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            ClipboardItemHolder holder = (ClipboardItemHolder) viewHolder;
            ClipBoardItem item = null;
            if (items != null && position < items.size()) item = items.get(position);
            // Every listener is created fresh on each bind and captures this row's value and
            // position. A row that moves without being rebound keeps its old position, so
            // PinClickListener rebinds each row it shifts.
            String value = getContent(item);
            holder.contentView.setText(value);
            holder.contentView.setOnClickListener(new ContentClickListener(this, value));
            holder.contentView.post(new ViewHolderTask(holder, 4));
            holder.topButton.setOnClickListener(new PinClickListener(this, item, position));
            holder.removeButton.setOnClickListener(new RemoveClickListener(this, position));
            holder.shareButton.setOnClickListener(new TextActionListener(this, value, 1));
            // Pinned rows get the icon, a gray background and the divider; unpinned rows clear all
            // three, because recycled holders keep whatever state was bound last.
            if (item.isTop()) {
                holder.topIcon.setVisibility(View.VISIBLE);
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.top_gray_background));
            } else {
                holder.topIcon.setVisibility(View.GONE);
                holder.container.setBackground(null);
            }
            holder.splitView.setVisibility(item.isTop() ? View.VISIBLE : View.GONE);
        }

        /**
         * Maps null content to an empty string, so the text view, the click listener and the share
         * action never receive null.
         */
        private String getContent(ClipBoardItem item) {
            String content = item.getContent();
            if (content == null) return "";
            return content;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * Lets listeners built with only the adapter reach the panel's items, repository and
         * layout manager.
         */
        ClipboardPanelHolder getPanel() {
            return ClipboardPanelHolder.this;
        }
    }

    /**
     * Row holder; its SwipeHelper.SwipeableHolder methods tell the swipe helper which view is the
     * row body, which is the content and how far the row may slide.
     */
    public static final class ClipboardItemHolder extends RecyclerView.ViewHolder implements SwipeHelper.SwipeableHolder {
        public final View container;
        public final TextView contentView;
        public View topButton;
        public View shareButton;
        public View removeButton;
        public View slideView;
        public View topIcon;
        public View splitView;

        public ClipboardItemHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_clipboard_item);
            contentView = itemView.findViewById(R.id.tv1);
            topButton = itemView.findViewById(R.id.button_top);
            shareButton = itemView.findViewById(R.id.button_share);
            removeButton = itemView.findViewById(R.id.button_remove);
            slideView = itemView.findViewById(R.id.slide);
            topIcon = itemView.findViewById(R.id.iv_clipboard_item_top);
            splitView = itemView.findViewById(R.id.view_button_split);
        }

        @Override
        public final View getForegroundView() {
            return container;
        }


        @Override
        public final View getContentView() {
            return contentView;
        }

        @Override
        public final float getSwipeWidth() {
            // 144 dp, three times 48 dp, converted to pixels for the current screen by
            // ScreenHelper.dpToPx.
            return ScreenHelper.dpToPx(48f * 3f);
        }
    }
}
