/*
 * Shows the redeem dialog, which has a list of apps, a loading spinner, a title, a more-apps
 * control and a close icon. inflateBinding builds a RedeemDialogBinding from
 * redeem_dialog_fragment, or throws with the name of the first missing view. setupListeners wires
 * the more-apps and close clicks through viewBinding, which the base class holds. showAfterLayout
 * posts a further step onto the root view. onCreate reports a redeem_pop show event, and
 * onCreateDialog installs the same key listener that the exit dialog uses. Once the view exists,
 * onViewCreated starts RedeemDataLoader as a coroutine.
 */
package promo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.broken.heart.emoji.R;

import analytics.Reporter;

import databinding.RedeemDialogBinding;

import dialog.BaseBindingDialogFragment;

import tracking.EventExtras;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import actions.CustomizeOrLayoutAction;
import clicks.MoreAppsOrBackClick;
import clicks.DismissClick;

public final class RedeemDialogFragment extends BaseBindingDialogFragment {

    public static final int defaultValue = 0;

    @Override
    public final ViewBinding inflateBinding(@NonNull LayoutInflater from, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(from, "inflater");
        View view = from.inflate(R.layout.redeem_dialog_fragment, container, false);
        // Lookups stop at the first null, so i names the view that was missing. Example: if
        // appsRV, closeIV and contentLayout exist but ctaLayout does not, the message reports
        // R.id.ctaLayout.
        int i = R.id.appsRV;
        RecyclerView appsRV = ViewBindings.findChildViewById(view, R.id.appsRV);
        if (appsRV != null) {
            i = R.id.closeIV;
            ImageView closeIV = ViewBindings.findChildViewById(view, R.id.closeIV);
            if (closeIV != null) {
                i = R.id.contentLayout;
                LinearLayout contentLayout = ViewBindings.findChildViewById(view, R.id.contentLayout);
                if (contentLayout != null) {
                    i = R.id.ctaLayout;
                    FrameLayout ctaLayout = ViewBindings.findChildViewById(view, R.id.ctaLayout);
                    if (ctaLayout != null) {
                        i = R.id.listLayout;
                        FrameLayout listLayout = ViewBindings.findChildViewById(view, R.id.listLayout);
                        if (listLayout != null) {
                            i = R.id.loadingPB;
                            ProgressBar loadingPB = ViewBindings.findChildViewById(view, R.id.loadingPB);
                            if (loadingPB != null) {
                                i = R.id.moreAppsTV;
                                TextView moreAppsTV = ViewBindings.findChildViewById(view, R.id.moreAppsTV);
                                if (moreAppsTV != null) {
                                    i = R.id.titleTV;
                                    TextView titleTV = ViewBindings.findChildViewById(view, R.id.titleTV);
                                    if (titleTV != null) {
                                        // The root view must be a LinearLayout, or the cast throws
                                        // a ClassCastException.
                                        return new RedeemDialogBinding((LinearLayout) view, appsRV, closeIV, contentLayout, ctaLayout, listLayout, loadingPB, moreAppsTV, titleTV);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void setupListeners() {
        // viewBinding must be set before this runs. checkNotNull throws if it is still null.
        RedeemDialogBinding binding = (RedeemDialogBinding) viewBinding;
        Intrinsics.checkNotNull(binding);
        binding.moreAppsTV.setOnClickListener(new MoreAppsOrBackClick(this, 1));
        RedeemDialogBinding binding2 = (RedeemDialogBinding) viewBinding;
        Intrinsics.checkNotNull(binding2);
        binding2.closeIV.setOnClickListener(new DismissClick(this, 3));
    }

    @Override
    public final void showAfterLayout() {
        RedeemDialogBinding binding = (RedeemDialogBinding) viewBinding;
        Intrinsics.checkNotNull(binding);
        // View.post queues the action on the main thread's message queue, so it runs after the
        // current work finishes rather than inside this call.
        binding.rootView.post(new CustomizeOrLayoutAction(this, 13));
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext may be null here, and that value goes to the reporter. requireContext throws
        // when the fragment is detached, and its value builds the event extras.
        Context context = getContext();
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Reporter.report(context, "redeem_pop", "show", EventExtras.create(requireContext));
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialogSuper = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialogSuper, "super.onCreateDialog(savedInstanceState)");
        // The same ExitAppKeyListener class used by ExitAppDialogFragment receives this dialog's
        // key events.
        dialogSuper.setOnKeyListener(new ExitAppKeyListener(this));
        return dialogSuper;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The coroutine starts right away (CoroutineStart.DEFAULT). It runs in the fragment's
        // lifecycle scope, not the view's, so it is cancelled when the fragment itself is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RedeemDataLoader(this, null));
    }
}
