/*
 * One shared instance holds the list. start must run before anything else, since it sets the
 * context, preferences and clipboard that the listener and save use. Every change to the list
 * writes the whole list back as JSON under "items": a new copy, a repeated copy, saveItem or
 * removeItem. getItems returns the live list itself, so the panel sees later copies without asking
 * again.
 */
package clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bralerix.model.app.ClipBoardItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The texts copied on the device, for the keyboard's clipboard panel: told by Android's clipboard
 * of each copy (a text copied again moves up) and kept in the "clipboard" preferences.
 */
public final class ClipboardRepository implements ClipboardManager.OnPrimaryClipChangedListener {
    private static final ClipboardRepository INSTANCE = new ClipboardRepository();

    private final Gson gson = new Gson();
    private Context context;
    private ClipboardManager clipboard;
    private SharedPreferences prefs;
    private List<ClipBoardItem> items = new ArrayList<>();

    public static ClipboardRepository getInstance() {
        return INSTANCE;
    }

    /** Reads the kept texts and listens to the device's clipboard (the keyboard calls it when created). */
    public void start(Context context) {
        // Dropping the listener from an earlier start keeps a second call from registering twice.
        if (clipboard != null) clipboard.removePrimaryClipChangedListener(this);
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("clipboard", Context.MODE_PRIVATE);
        // A missing key reads as "[]", so the first run starts with an empty list.
        List<ClipBoardItem> kept = gson.fromJson(prefs.getString("items", "[]"),
                TypeToken.getParameterized(ArrayList.class, ClipBoardItem.class).getType());
        items = kept;
        clipboard = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.addPrimaryClipChangedListener(this);
    }

    @Override
    public void onPrimaryClipChanged() {
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return;
        // Only the first item of a clip is kept, and coerceToText turns a non-text item, such as a
        // URI, into text.
        String text = clip.getItemAt(0).coerceToText(context).toString();
        if (TextUtils.isEmpty(text)) return;
        for (ClipBoardItem item : items) {
            // A text already kept only gets a new timestamp: copying "hi" twice keeps one item,
            // stamped with the time of the second copy.
            if (text.equals(item.getContent())) {
                item.setTimestamp(System.currentTimeMillis());
                save();
                return;
            }
        }
        items.add(new ClipBoardItem(text, System.currentTimeMillis()));
        save();
    }

    public List<ClipBoardItem> getItems() {
        return items;
    }

    public void saveItem(ClipBoardItem item) {
        if (!items.contains(item)) items.add(item);
        save();
    }

    public void removeItem(ClipBoardItem item) {
        items.remove(item);
        save();
    }

    private void save() {
        // The whole list is serialised on every change, and apply writes it without blocking the
        // caller.
        prefs.edit().putString("items", gson.toJson(items)).apply();
    }
}
