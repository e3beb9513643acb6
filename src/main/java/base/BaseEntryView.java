/*
 * Reads showCount once, at construction, from the "theme_anim_show_count_v2" preference, and gets
 * 0 when it was never stored.
 */
package base;

import entry.BaseEntry;
import util.PreferenceStore;

/** An effect shown on a toolbar entry; showCount is how often it was shown, kept across restarts. */
public class BaseEntryView {
    public int showCount;

    public BaseEntryView(BaseEntry entry) {
        showCount = PreferenceStore.getInt("theme_anim_show_count_v2", 0);
    }
}
