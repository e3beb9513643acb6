/*
 * Subclasses supply the binding through inflateBinding and fill in the empty hooks. The three
 * lifecycle overrides together report visibility: resume and pause report only while the fragment
 * is not hidden, and a hide/show change reports only while it is resumed. For example, hiding a
 * resumed fragment gives false, and pausing it while hidden then gives nothing. Resuming it while
 * hidden also gives nothing, until showing it gives true.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * A fragment whose view comes from a ViewBinding. The binding is set from onCreateView to
 * onDestroyView; once the view exists setupViews, bindListeners and observeData run in that order.
 * onVisibilityChanged follows resume/pause and hide/show, so it is true only while the fragment is
 * resumed and not hidden.
 */
public abstract class BaseBindingFragment extends Fragment {
    public ViewBinding binding;

    public abstract ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        bindListeners();
        // These run once per view, in this order, after the binding exists, so observeData can
        // rely on views and listeners already being set.
        observeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onVisibilityChanged(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            onVisibilityChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            onVisibilityChanged(!hidden);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here binding is null until the view is made again.
        binding = null;
    }

    public void setupViews() {
    }

    public void bindListeners() {
    }

    public void observeData() {
    }

    public void onVisibilityChanged(boolean visible) {
    }
}
