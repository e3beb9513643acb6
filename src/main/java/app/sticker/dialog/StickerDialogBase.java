/*
 * Builds a sticker dialog in a fixed order. onAttach stores the context, and onCreateDialog then
 * inflates getLayoutRes, calls bindView, sets the positive and negative buttons, and creates the
 * dialog. Subclasses customise it only through these hooks. By default there are no buttons and no
 * auto-dismiss, so a subclass adds buttons by returning the builder with them set.
 */
package app.sticker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * A sticker dialog: an AlertDialog of the layout getLayoutRes, bound by bindView, with the buttons
 * the configure hooks add. When shouldAutoDismiss, it closes itself after getDismissDelay ms.
 */
public abstract class StickerDialogBase extends AppCompatDialogFragment {
    protected Context context;
    protected Resources mResources;

    public abstract int getLayoutRes();

    public AlertDialog.Builder configurePositiveButton(AlertDialog.Builder builder) {
        return builder;
    }

    public AlertDialog.Builder configureNegativeButton(AlertDialog.Builder builder) {
        return builder;
    }

    public void bindView(@NonNull View root) {
    }

    public boolean shouldAutoDismiss() {
        return false;
    }

    public int getDismissDelay() {
        return 0;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onCreateDialog needs this context, so the fragment must be attached before the dialog is
        // created; the fragment lifecycle ensures that.
        this.context = context;
        mResources = context.getResources();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent because the dialog does not exist yet.
        View root = LayoutInflater.from(context).inflate(getLayoutRes(), null);
        bindView(root);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(root);
        // The positive button is configured first and the negative second, each hook receiving the
        // builder the previous one returned.
        AlertDialog dialog = configureNegativeButton(configurePositiveButton(builder)).create();
        if (shouldAutoDismiss()) {
            // dismissAllowingStateLoss does not throw if the state has already been saved by the
            // time the delay runs out. The default delay of 0 closes the dialog as soon as the
            // posted task runs.
            root.postDelayed(this::dismissAllowingStateLoss, getDismissDelay());
        }
        return dialog;
    }
}
