/*
 * Pages through a category's themes one request at a time: loadThemes asks for page pages + 1, and
 * the callback appends the new themes to the private list, counts the page and publishes a fresh
 * copy, ending with a LoadingItem while more remain. call doubles as a busy flag and more as an
 * end flag, so extra calls do nothing. A failed load clears the busy flag without counting the
 * page, so a later loadThemes retries that same page.
 */
package home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.data.model.dataset.PageList;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import java.util.ArrayList;
import java.util.List;

import network.RequestCall;
import network.RequestCallbackKey;

/**
 * A home tab's themes: the category requestApiKey's pages, loaded from the server one at a time
 * into themeItems (a loading row ends the list while pages remain). loadState tells that the first
 * page is loading, errorVisible that the last load failed.
 */
public final class ThemeViewModel extends ViewModel {
    /**
     * Must be set before the first loadThemes; it is sent as the category of every page request.
     */
    public String requestApiKey = "";
    public final MutableLiveData<Boolean> errorVisible = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> loadState = new MutableLiveData<>(false);
    public final MutableLiveData<List<Item>> themeItems = new MutableLiveData<>();
    private final List<Item> themes = new ArrayList<>();
    /**
     * Pages loaded so far; it grows only on success, so a failed page is requested again.
     */
    private int pages;
    private boolean more = true;
    private RequestCall<?> call;

    /** Loads the next page, unless one is loading or all are loaded. */
    public void loadThemes() {
        if (call != null || !more) return;
        // True only while nothing is loaded yet, so the loading state turns on for the first page
        // and not for later ones.
        loadState.setValue(themes.isEmpty());
        RequestCall<ResultData<PageList<PageItem>>> request = RequestManager.getInstance().getApi().getThemePage(requestApiKey, pages + 1);
        call = request;
        request.enqueue(new RequestManager.Callback<ResultData<PageList<PageItem>>>() {
            @Override
            public void onSuccess(RequestCallbackKey<ResultData<PageList<PageItem>>> key, ResultData<PageList<PageItem>> result) {
                call = null;
                pages++;
                for (PageItem item : result.data.list) themes.add(new ThemePageItem(item));
                // Ends on an empty page or once the count reaches the server's total: a total of
                // 45 at 20 per page gives 20, 40, then 45, which stops further loads.
                more = !result.data.list.isEmpty() && themes.size() < result.data.total;
                // A new list every time, so observers receive a different instance rather than the
                // same mutated list.
                List<Item> items = new ArrayList<>(themes);
                if (more) items.add(new LoadingItem());
                loadState.setValue(false);
                themeItems.setValue(items);
            }

            @Override
            public void onError() {
                call = null;
                loadState.setValue(false);
                // Themes already loaded stay in themeItems; only the error flag is raised.
                errorVisible.setValue(true);
            }
        });
    }

    @Override
    protected void onCleared() {
        if (call != null) call.cancel();
    }
}
