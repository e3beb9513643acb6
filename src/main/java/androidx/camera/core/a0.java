package androidx.camera.core;

import android.app.Dialog;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * A task of the screens, numbered by its call site: type says what it does to target.
 */
public final class a0 implements Runnable {
    private final Object target;
    private final int type;

    public a0(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 13:
                // The redeem dialog, laid out: its window takes the screen's width
                Dialog dialog = ((DialogFragment) target).getDialog();
                if (dialog != null && dialog.getWindow() != null) {
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
        }
    }
}
