package androidx.core.widget;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.google.gson.internal.f;

/**
 * A task of the screens, numbered by its call site: type says what it does to target.
 */
public final class b implements Runnable {
    private final Object target;
    private final int type;

    public b(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 6: {
                // The tryout screen without its keyboard: the preview and the activate button
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) target;
                f.g0(activity.getBinding().flPreview);
                f.g0(activity.getBinding().tvActivate);
                break;
            }
        }
    }
}
