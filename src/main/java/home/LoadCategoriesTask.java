/*
 * Runs as a coroutine's block: each invoke cancels the view model's previous request, marks the
 * load LOADING and enqueues a new categories request, whose handle goes into the view model. On
 * success the category list goes into screenState and the state turns SUCCESS; on error only the
 * state turns ERROR, so categories loaded earlier stay in screenState. The block returns at once
 * without suspending, and the result arrives later through the callback.
 */
package home;

import com.bralerix.data.model.Category;
import com.bralerix.data.model.dataset.PageList;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import loading.LoadState;
import network.RequestCall;
import network.RequestCallbackKey;

/**
 * Loads the home's categories from the server into the view model (the block of a coroutine on
 * the main thread); a load still running is dropped.
 */
public final class LoadCategoriesTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final HomeViewModel viewModel;

    public LoadCategoriesTask(HomeViewModel viewModel, Continuation<? super Unit> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Cancels the earlier request so that only the newest one is kept and can still be
        // cancelled.
        if (viewModel.call != null) viewModel.call.cancel();
        viewModel.categories.setValue(LoadState.LOADING);
        RequestCall<ResultData<PageList<Category>>> call = RequestManager.getInstance().getApi().getCategories();
        // Stored before enqueue, so a later invoke or onCleared can cancel it while it is still
        // running.
        viewModel.call = call;
        call.enqueue(new RequestManager.Callback<ResultData<PageList<Category>>>() {
            @Override
            public void onSuccess(RequestCallbackKey<ResultData<PageList<Category>>> key, ResultData<PageList<Category>> result) {
                // The list is set before the state, so an observer reacting to SUCCESS already
                // finds the categories.
                viewModel.screenState.setValue(result.data.list);
                viewModel.categories.setValue(LoadState.SUCCESS);
            }

            @Override
            public void onError() {
                viewModel.categories.setValue(LoadState.ERROR);
            }
        });
        return Unit.INSTANCE;
    }
}
