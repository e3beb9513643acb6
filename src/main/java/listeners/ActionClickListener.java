package listeners;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * A click of the screens, numbered by its call site: type says what a click does to target.
 */
public final class ActionClickListener implements View.OnClickListener {
    private final Object target;
    private final int type;

    public ActionClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 5:
                // The exit dialog's no: it closes
                ((DialogFragment) target).dismiss();
                break;
        }
    }
}
