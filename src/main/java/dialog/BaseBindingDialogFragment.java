/*
 * Subclasses supply inflateBinding and may override the two empty hooks; the base does the
 * inflating and the clean-up.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

/**
 * A dialog whose view comes from a ViewBinding, kept in viewBinding from onCreateView to
 * onDestroyView. Once the view exists, setupListeners runs, then showAfterLayout.
 */
public abstract class BaseBindingDialogFragment extends DialogFragment {
    public ViewBinding viewBinding;

    public abstract ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // viewBinding is typed ViewBinding, so subclasses cast it to their own binding class to
        // reach its views.
        viewBinding = inflateBinding(inflater, container);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
        // Both hooks run after the binding is set, so they can use viewBinding freely.
        showAfterLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment holds no views after they are gone; viewBinding stays null until
        // the next onCreateView.
        viewBinding = null;
    }

    public void setupListeners() {
    }

    public void showAfterLayout() {
    }
}
