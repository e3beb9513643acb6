package layout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a screen's layout for the soft keyboard: it is up when the window's visible part ends
 * more than a quarter of the screen's height above its bottom. Tells the listeners each time it
 * comes up (set up and working) or goes down.
 */
public final class KeyboardLayoutHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View rootView;
    public final List<Listener> listeners = new ArrayList<>();
    private final int screenHeight;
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
        boolean up = screenHeight - visible.bottom > screenHeight / 4;
        if (up == keyboardUp) {
            return;
        }
        keyboardUp = up;
        for (Listener listener : new ArrayList<>(listeners)) {
            if (up) {
                listener.onSetupComplete();
            } else {
                listener.onSetupSkipped();
            }
        }
    }

    public interface Listener {
        void onSetupComplete();

        void onSetupSkipped();
    }
}
