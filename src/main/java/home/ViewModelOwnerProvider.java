/*
 * Supplies the given fragment as the view model store owner for APIs that take the owner lazily as
 * a function; every call returns the same fragment.
 */
package home;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

/** The owner of a fragment's view models: the fragment. */
public final class ViewModelOwnerProvider implements Function0<ViewModelStoreOwner> {
    private final Fragment fragment;

    public ViewModelOwnerProvider(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModelStoreOwner invoke() {
        return fragment;
    }
}
