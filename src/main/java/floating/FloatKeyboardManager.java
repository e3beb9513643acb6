/*
 * Keeps the float mode as a stored boolean preference under "float_mode", false until first set,
 * behind a single shared instance that both reads and writes it.
 */
package floating;

import com.android.inputmethod.latin.KeyboardContainer;

import ui.ToastUtils;
import util.PreferenceStore;

/** The float keyboard: while on, the keyboard is drawn narrower, apart from the screen's edges. */
public final class FloatKeyboardManager {
    private static final FloatKeyboardManager INSTANCE = new FloatKeyboardManager();

    public static FloatKeyboardManager getInstance() {
        return INSTANCE;
    }

    public boolean isFloatMode() {
        return PreferenceStore.getBoolean("float_mode", false);
    }

    /**
     * Stores the value before refreshing, so a container that reads the preference while
     * refreshing sees the new mode; with no container only the stored value changes.
     */
    public void setFloatMode(boolean on) {
        PreferenceStore.putBoolean("float_mode", on);
        KeyboardContainer container = ToastUtils.getKeyboardContainer();
        if (container != null) container.refresh();
    }
}
