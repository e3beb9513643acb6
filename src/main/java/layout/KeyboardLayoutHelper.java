/*
 * Registers itself as a global layout listener of the root view at construction and, on each
 * layout pass, compares the visible window frame with the screen height to decide whether the soft
 * keyboard is up. Only a change of that answer reaches the listeners, onSetupComplete when it
 * comes up and onSetupSkipped when it goes down. Apart from that, resetKbdLayoutSetting recomputes
 * the static splitLayout flag from the tablet check and the setting service.
 */
package layout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

import services.ServiceManager;
import services.ServiceType;
import settings.SettingService;
import ui.ToastUtils;

/**
 * The keyboard's layout setting, as the input view draws it; and a watcher of a screen's layout for
 * the soft keyboard: it is up when the window's visible part ends
 * more than a quarter of the screen's height above its bottom. Tells the listeners each time it
 * comes up (set up and working) or goes down.
 */
public final class KeyboardLayoutHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    /** split keys: a tablet in split mode */
    public static boolean splitLayout;

    public final View rootView;
    public final List<Listener> listeners = new ArrayList<>();
    private final int screenHeight;
    /**
     * Starts false, so a first layout without the keyboard tells nobody anything.
     */
    private boolean keyboardUp;

    public KeyboardLayoutHelper(View rootView, int screenHeight) {
        this.rootView = rootView;
        this.screenHeight = screenHeight;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        // With a screen height of 2000 pixels the threshold is 500: a visible bottom of 1200
        // leaves 800, which counts as up, while 1900 leaves 100, which counts as down.
        boolean up = screenHeight - visible.bottom > screenHeight / 4;
        if (up == keyboardUp) {
            return;
        }
        keyboardUp = up;
        // Walks a copy of the list, so a listener may add or remove listeners while being told.
        for (Listener listener : new ArrayList<>(listeners)) {
            if (up) {
                listener.onSetupComplete();
            } else {
                listener.onSetupSkipped();
            }
        }
    }

    /** Reads the layout setting again from the settings (after the split mode changed). */
    public static void resetKbdLayoutSetting() {
        SettingService settings = (SettingService) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        // Always false on a device that is not a tablet, whatever the split setting says.
        splitLayout = ToastUtils.isTablet() && settings.isSplitMode();
    }

    public interface Listener {
        void onSetupComplete();

        void onSetupSkipped();
    }
}
