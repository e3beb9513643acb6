/*
 * Starts the server request for the theme by its key and returns at once, without suspending; the
 * answer arrives later through the callback. Both outcomes hide the loading bar first, then either
 * hand the theme to setTheme or raise loadError. Because the callback calls setValue, it must
 * arrive on the main thread.
 */
package themedetail;

import com.bralerix.model.app.Item;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import network.RequestCallbackKey;

/**
 * Loads the detail screen's theme from the server by its key, in the view model's scope: the
 * loading bar shows until the answer, which sets the theme or the load error.
 */
public final class ThemeLoadBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ThemeDetailViewModel viewModel;
    private final String key;

    /** item: the card the screen was opened from, if any (its key is key) */
    public ThemeLoadBlock(ThemeDetailViewModel viewModel, String key, Item item, Continuation<? super Unit> continuation) {
        this.viewModel = viewModel;
        this.key = key;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Shown before the request so that the bar covers the whole wait.
        viewModel.screenState.setValue(Boolean.TRUE);
        RequestManager.getInstance().getApi().getTheme(key).enqueue(new RequestManager.Callback<ResultData<Theme>>() {
            @Override
            public void onSuccess(RequestCallbackKey<ResultData<Theme>> requestKey, ResultData<Theme> result) {
                viewModel.screenState.setValue(Boolean.FALSE);
                // setTheme publishes the theme and refreshes the download status from its package.
                viewModel.setTheme(result.data);
            }

            @Override
            public void onError() {
                viewModel.screenState.setValue(Boolean.FALSE);
                // A load error leaves themeData and downloadStatus as they were.
                viewModel.loadError.setValue(Boolean.TRUE);
            }
        });
        return Unit.INSTANCE;
    }
}
