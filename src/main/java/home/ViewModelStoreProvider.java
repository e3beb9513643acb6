package home;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

/** The view model store of the owner given. */
public final class ViewModelStoreProvider implements Function0<ViewModelStore> {
    private final Function0<? extends ViewModelStoreOwner> owner;

    public ViewModelStoreProvider(Function0<? extends ViewModelStoreOwner> owner) {
        this.owner = owner;
    }

    @Override
    public ViewModelStore invoke() {
        return owner.invoke().getViewModelStore();
    }
}
