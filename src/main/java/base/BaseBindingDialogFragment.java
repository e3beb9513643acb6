/*
 * Gives subclasses a binding built by inflateBinding in onCreateView, whose root becomes the
 * dialog's view; onDestroyView clears it.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

/**
 * A dialog whose view comes from a ViewBinding, set from onCreateView to onDestroyView. Once the
 * view exists, resetProgressViews puts the views in their start state, then setupObservers runs.
 */
public abstract class BaseBindingDialogFragment extends DialogFragment {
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
        // Views are reset before observers are set up, so an observer's first update lands on
        // views already in their start state.
        resetProgressViews();
        setupObservers();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, binding stays null until the next onCreateView, so code reading it in
        // between gets null.
        binding = null;
    }

    public void resetProgressViews() {
    }

    public void setupObservers() {
    }
}
