/*
 * Returns the activity's view model store when invoked, so view models asked for through it live
 * as long as the activity does. requireActivity throws while the fragment is detached.
 */
package theme.creator.download;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

/**
 * The store of the fragment's activity, so the dialog shares the activity's view model.
 */
public final class ViewModelOwnerAccessor implements Function0<ViewModelStore> {
    private final Fragment fragment;

    public ViewModelOwnerAccessor(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModelStore invoke() {
        return fragment.requireActivity().getViewModelStore();
    }
}
