/*
 * Holds the live values and the running request shared with LoadCategoriesTask, which writes both
 * live values and keeps its request in call.
 */
package home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.Category;

import java.util.List;

import loading.LoadState;
import network.RequestCall;

/**
 * The home's category tabs, loaded from the server by LoadCategoriesTask: categories follows the
 * load (the status view shows it), screenState holds the loaded categories (the tabs show them).
 */
public final class HomeViewModel extends ViewModel {
    public final MutableLiveData<LoadState> categories = new MutableLiveData<>();
    public final MutableLiveData<List<Category>> screenState = new MutableLiveData<>();
    /**
     * Package-private so LoadCategoriesTask can cancel and replace it.
     */
    RequestCall<?> call;

    @Override
    protected void onCleared() {
        // Cancels the last stored request as the view model goes away.
        if (call != null) call.cancel();
    }
}
