/*
 * Shows a theme download's progress in a dialog, backed by a view model scoped to this fragment
 * and created lazily. inflateBinding builds the binding by looking up each required child of the
 * layout and fails naming the first one it cannot find. setupObservers attaches three view-model
 * LiveData streams to observers tied to the view lifecycle, wires the action text to post a result
 * and close the dialog, and shows and loads a native ad in the ad container. resetProgressViews
 * returns the progress views to a zero state. Both of these cast the binding field to the
 * DownloadProgressBinding type that inflateBinding returns.
 */
package theme.creator.download;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.broken.heart.emoji.R;

import base.BaseBindingDialogFragment;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;

import databinding.DownloadProgressBinding;

import observers.DownloadObserver;
import observers.NativeAdSetup;
import observers.ThemeObserver;

import clicks.ClickListenerWrapper;

import listener.CancelClickListener;

import ads.AdManager;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class DownloadProgressDialogFragment extends BaseBindingDialogFragment {

    public static final Companion Companion = new Companion();

    /**
     * Nothing is built until getValue is first called; the view model class, owner and factory all
     * come from this fragment.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DownloadProgressViewModel.class), new ViewModelOwnerAccessor(this), new ViewModelFactoryAccessor(this));

    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflating with attachToRoot false returns the layout root itself, which becomes the
        // binding's root view.
        View inflate = getLayoutInflater().inflate(R.layout.download_progress_dialog_fragment, viewGroup, false);
        // i2 always holds the ID being looked up, so when the chain stops the exception names that
        // view; for example, if tvAction is absent, i2 is tvAction's ID when the throw is reached.
        int i2 = R.id.adContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.adContainer);
        if (frameLayout != null) {
            i2 = R.id.ivDownloadComplete;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivDownloadComplete);
            if (appCompatImageView != null) {
                i2 = R.id.loadingBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.loadingBar);
                if (progressBar != null) {
                    i2 = R.id.pbDownloadPercent;
                    ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.pbDownloadPercent);
                    if (progressBar2 != null) {
                        i2 = R.id.tvAction;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvAction);
                        if (appCompatTextView != null) {
                            i2 = R.id.tvDownloadPercent;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvDownloadPercent);
                            if (appCompatTextView2 != null) {
                                i2 = R.id.viewBlocking;
                                View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.viewBlocking);
                                if (findChildViewById != null) {
                                    // The layout root must be a LinearLayout or this cast throws
                                    // ClassCastException.
                                    return new DownloadProgressBinding((LinearLayout) inflate, frameLayout, appCompatImageView, progressBar, progressBar2, appCompatTextView, appCompatTextView2, findChildViewById);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the seven lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void setupObservers() {
        // Registering against the view lifecycle owner lets LiveData drop these observers when the
        // dialog's view is destroyed.
        getViewModel().downloadProgress.observe(getViewLifecycleOwner(), new NativeAdSetup(this, 8));
        getViewModel().downloadResult.observe(getViewLifecycleOwner(), new DownloadObserver(this, 7));
        getViewModel().downloadState.observe(getViewLifecycleOwner(), new ThemeObserver(this, 8));
        View view = ((DownloadProgressBinding) this.binding).tvAction;

        // Sends the "apply theme" result to the caller and closes the dialog.
        final class OnActionClick extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object obj) {
                DownloadProgressDialogFragment downloadProgressDialogFragment = DownloadProgressDialogFragment.this;
                // A listener registered under "request_code_download" receives the bundle whose
                // "result_code_result" value is "apply_theme"; the result is set before dismiss so
                // it is posted while the fragment is still attached.
                FragmentKt.setFragmentResult(downloadProgressDialogFragment, "request_code_download", BundleKt.bundleOf(new Pair<>("result_code_result", "apply_theme")));
                downloadProgressDialogFragment.dismiss();
                return Unit.INSTANCE;
            }

            public OnActionClick() {
                // The arity passed to Lambda is 1, matching Function1.
                super(1);
            }
        }

        view.setOnClickListener(new ClickListenerWrapper(new OnActionClick()));
        FrameLayout frameLayout = ((DownloadProgressBinding) this.binding).adContainer;
        FragmentActivity requireActivity = requireActivity();
        AdManager adManager = AdManager.INSTANCE;
        // show is called before load, both with the same "native5" key and the hosting activity.
        adManager.show(frameLayout, "native5", null, requireActivity);
        adManager.load(requireActivity, "native5", null);
    }

    /**
     * Hides the completion icon and action text, shows the spinner, and resets the bar and text to
     * 0 and "0%".
     */
    @Override
    public final void resetProgressViews() {
        DownloadProgressBinding binding = (DownloadProgressBinding) this.binding;
        binding.ivDownloadComplete.setVisibility(View.GONE);
        binding.loadingBar.setVisibility(View.VISIBLE);
        binding.tvAction.setVisibility(View.GONE);
        binding.pbDownloadPercent.setProgress(0);
        binding.tvDownloadPercent.setText("0%");
        binding.pbDownloadPercent.setVisibility(View.VISIBLE);
        binding.tvDownloadPercent.setVisibility(View.VISIBLE);
        // setOnClickListener replaces any earlier listener, so repeated resets leave one listener
        // on the blocking view.
        binding.viewBlocking.setOnClickListener(new CancelClickListener(this, 7));
    }

    /**
     * The first call creates the view model through the lazy; later calls return the same
     * instance.
     */
    public final DownloadProgressViewModel getViewModel() {
        return (DownloadProgressViewModel) this.viewModel.getValue();
    }

    public static final class Companion {
    }
}
