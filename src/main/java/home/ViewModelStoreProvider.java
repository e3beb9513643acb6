/*
 * Resolves the owner on every invoke and returns its store; the constructor taking a fixed owner
 * wraps it in a function, so both paths share invoke.
 */
package home;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

/** The view model store of the owner given, or of the one its producer gives. */
public final class ViewModelStoreProvider implements Function0<ViewModelStore> {
    private final Function0<? extends ViewModelStoreOwner> owner;

    public ViewModelStoreProvider(Function0<? extends ViewModelStoreOwner> owner) {
        this.owner = owner;
    }

    public ViewModelStoreProvider(ViewModelStoreOwner owner) {
        this(() -> owner);
    }

    @Override
    public ViewModelStore invoke() {
        return owner.invoke().getViewModelStore();
    }
}
