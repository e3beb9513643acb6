/*
 * Keeps the theme configuration as strings and Gson JSON in the app-private "theme_config"
 * preferences. Reads go straight to the preferences, while putString and putList gather changes in
 * one editor that edit() opens on the first put. flush() commits that editor and drops it, so a
 * value that was put is not read back until flush() has run.
 */
package theme;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** The theme configuration's storage: the "theme_config" preferences; writes wait for flush() (from any thread). */
public final class ThemeStore {
    public static final String PREFS = "theme_config";

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    /**
     * The editor holding unflushed puts, or null when nothing is waiting; each ThemeStore has its
     * own.
     */
    private SharedPreferences.Editor pending;

    public ThemeStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public <T> T get(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    public <T> ArrayList<T> getList(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        ArrayList<T> list = json == null ? null
                : gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
        // Never null: a missing key or stored JSON null gives an empty list.
        return list == null ? new ArrayList<>() : list;
    }

    public synchronized void putString(String key, String value) {
        edit().putString(key, value);
    }

    public synchronized void putList(String key, List<?> list) {
        edit().putString(key, gson.toJson(list));
    }

    /** Writes what was put since the last flush. */
    public synchronized void flush() {
        if (pending != null) {
            pending.commit();
            // Cleared so that the next put opens a fresh editor.
            pending = null;
        }
    }

    private SharedPreferences.Editor edit() {
        if (pending == null) pending = prefs.edit();
        return pending;
    }
}
