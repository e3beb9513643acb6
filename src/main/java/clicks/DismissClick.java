/*
 * Keeps a target and a type number. Only type 3 is handled, by dismissing the target as a
 * DialogFragment, and a click of any other type does nothing.
 */
package clicks;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * A click of the screens, numbered by its call site: type says what a click does to target.
 */
public final class DismissClick implements View.OnClickListener {
    private final Object target;
    private final int type;

    public DismissClick(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 3:
                // The redeem dialog's close
                ((DialogFragment) target).dismiss();
                break;
        }
    }
}
