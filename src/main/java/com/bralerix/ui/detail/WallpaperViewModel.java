/*
 * Holds the wallpaper screen's LiveData and fills more with page "1" of the server's wallpapers
 * through RequestManager.
 */
package com.bralerix.ui.detail;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.dataset.PageList;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import java.util.Collections;
import java.util.List;

import network.RequestCallbackKey;

/**
 * The wallpaper screen's state: the wallpaper shown, the server's wallpapers (null until they
 * come) and whether a reward click waits for its ad.
 */
public final class WallpaperViewModel extends ViewModel {
    public final MutableLiveData<Wallpaper> wallpaper = new MutableLiveData<>();
    public final MutableLiveData<List<Wallpaper>> more = new MutableLiveData<>();
    /** a reward click waits for the rewarded ad to load */
    public boolean rewardPending;

    public void loadMore() {
        RequestManager.getInstance().getApi().getWallpapers("1").enqueue(new RequestManager.Callback<ResultData<PageList<Wallpaper>>>() {
            @Override
            public void onSuccess(RequestCallbackKey<ResultData<PageList<Wallpaper>>> key, ResultData<PageList<Wallpaper>> result) {
                // Both onSuccess and onError set a non-null list, so the screen's loading row goes
                // away once the request ends; an error looks the same as an empty list.
                more.setValue(result.data.list);
            }

            @Override
            public void onError() {
                more.setValue(Collections.emptyList());
            }
        });
    }

    public void unlock() {
        WallpaperKt.unlock(wallpaper.getValue());
        // Setting the same object again makes LiveData notify its observers, so the screen
        // rebuilds with the unlocked wallpaper.
        wallpaper.setValue(wallpaper.getValue());
    }
}
