/*
 * Runs as a coroutine block: invoke starts loading the native ad, enqueues the apps request, and
 * returns at once without suspending. When the reply comes, the callback builds the item list (one
 * ThemePageItem per app, then a native ad item), sets it in a two-column grid, and swaps the
 * loading bar for the list. The fragment's viewBinding is read only inside the callback, because
 * by then the view may be gone.
 */
package promo;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.data.model.dataset.PageList;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import java.util.ArrayList;
import java.util.List;

import ads.AdManager;
import databinding.RedeemDialogBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import network.RequestCallbackKey;

/**
 * Loads the redeem dialog's apps from the server: the list (the apps, then a native ad) takes the
 * loading bar's place, and an app opens its theme's detail.
 */
public final class RedeemDataLoader implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final RedeemDialogFragment fragment;

    public RedeemDataLoader(RedeemDialogFragment fragment, Continuation<? super Unit> continuation) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // requireContext throws if the fragment is not attached when the block runs. The context
        // is captured here for the callback and for the clicks.
        Context context = fragment.requireContext();
        // Started before the request so the ad has time to load. The ad item is made from whatever
        // getAd returns when the reply arrives.
        AdManager.load(context, "native", null);
        RequestManager.getInstance().getApi().getApps().enqueue(new RequestManager.Callback<ResultData<PageList<PageItem>>>() {
            @Override
            public void onSuccess(RequestCallbackKey<ResultData<PageList<PageItem>>> key, ResultData<PageList<PageItem>> result) {
                RedeemDialogBinding binding = (RedeemDialogBinding) fragment.viewBinding;
                // Null once the fragment's view is gone, so a late reply changes nothing.
                if (binding == null) {
                    return;
                }
                List<Item> items = new ArrayList<>();
                for (PageItem app : result.data.list) {
                    items.add(new ThemePageItem(app));
                }
                // The ad always comes last, after every app.
                items.add(new NativeAdItem(AdManager.getAd("native")));
                binding.appsRV.setLayoutManager(new GridLayoutManager(context, 2));
                binding.appsRV.setAdapter(new AppsAdapter(items, app -> {
                    // The tapped app's item is put under "key_item" on the intent built with
                    // "redeem".
                    context.startActivity(ThemeDetailActivity.intentFactory.createBaseIntent(context, "redeem")
                            .putExtra("key_item", app.getPageItem().toItem()));
                    return Unit.INSTANCE;
                }));
                // Hiding the bar and showing the list happen together, and only in onSuccess.
                binding.loadingPB.setVisibility(View.GONE);
                binding.appsRV.setVisibility(View.VISIBLE);
            }
        });
        return Unit.INSTANCE;
    }
}
