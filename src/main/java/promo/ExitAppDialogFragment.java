/*
 * Shows the exit confirmation dialog with no and ok text views. inflateBinding builds an
 * ExitAppDialogBinding from the exit_app_dialog_fragment layout, or throws with the name of the
 * first missing view. setupListeners reads the binding that the base class holds in viewBinding
 * and attaches a click handler to each button. onCreate reports an exit_pop show event, and
 * onCreateDialog installs ExitAppKeyListener on the dialog.
 */
package promo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.broken.heart.emoji.R;

import analytics.Reporter;

import databinding.ExitAppDialogBinding;

import dialog.BaseBindingDialogFragment;

import listeners.ActionClickListener;

import tracking.EventExtras;

import kotlin.jvm.internal.Intrinsics;
import clicks.ScreenClick;

public final class ExitAppDialogFragment extends BaseBindingDialogFragment {

    public static final int defaultValue = 0;

    @Override
    public final ViewBinding inflateBinding(@NonNull LayoutInflater from, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(from, "inflater");
        // attachToRoot is false, so the view is not added to container here. The container only
        // supplies layout params.
        View view = from.inflate(R.layout.exit_app_dialog_fragment, container, false);
        // i names the view being looked up, so the exception reports noTV or okTV, whichever was
        // missing first.
        int i = R.id.noTV;
        TextView noTV = ViewBindings.findChildViewById(view, R.id.noTV);
        if (noTV != null) {
            i = R.id.okTV;
            TextView okTV = ViewBindings.findChildViewById(view, R.id.okTV);
            if (okTV != null) {
                // The root view must be a FrameLayout, or the cast throws a ClassCastException.
                return new ExitAppDialogBinding((FrameLayout) view, noTV, okTV);
            }
        }
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void setupListeners() {
        // viewBinding must already be set when this runs. checkNotNull throws at once if it is
        // still null.
        ExitAppDialogBinding binding = (ExitAppDialogBinding) viewBinding;
        Intrinsics.checkNotNull(binding);
        binding.okTV.setOnClickListener(new ScreenClick(this, 3));
        ExitAppDialogBinding binding2 = (ExitAppDialogBinding) viewBinding;
        Intrinsics.checkNotNull(binding2);
        binding2.noTV.setOnClickListener(new ActionClickListener(this, 5));
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext may be null here, and that nullable value goes to the reporter.
        // requireContext throws when the fragment is detached, and its value builds the event
        // extras.
        Context context = getContext();
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Reporter.report(context, "exit_pop", "show", EventExtras.create(requireContext));
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialogSuper = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialogSuper, "super.onCreateDialog(savedInstanceState)");
        // The listener goes on the Dialog created by the base class, so key events reach
        // ExitAppKeyListener before the dialog's default handling.
        dialogSuper.setOnKeyListener(new ExitAppKeyListener(this));
        return dialogSuper;
    }
}
