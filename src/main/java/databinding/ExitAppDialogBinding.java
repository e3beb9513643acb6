/*
 * Holds the exit dialog's FrameLayout root and its no and ok texts, passed in by the caller; both
 * texts share a type, so only the argument order tells them apart.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The views of exit_app_dialog_fragment.
 */
public final class ExitAppDialogBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView noTV;
    public final TextView okTV;

    public ExitAppDialogBinding(FrameLayout rootView, TextView noTV, TextView okTV) {
        this.rootView = rootView;
        this.noTV = noTV;
        this.okTV = okTV;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
