/*
 * Returns the activity's default factory when invoked; paired with ViewModelOwnerAccessor, it
 * yields the activity's own view model instance. requireActivity throws while the fragment is
 * detached.
 */
package theme.creator.download;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

/**
 * The factory of the fragment's activity, which made the shared view model.
 */
public final class ViewModelFactoryAccessor implements Function0<ViewModelProvider.Factory> {
    private final Fragment fragment;

    public ViewModelFactoryAccessor(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
