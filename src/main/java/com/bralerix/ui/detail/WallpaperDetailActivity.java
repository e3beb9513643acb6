/*
 * Lists the current wallpaper's preview, a title and the other wallpapers from WallpaperViewModel
 * in one RecyclerView, rebuilding the whole list whenever the wallpaper or the loaded list
 * changes. Both view models come from this activity's ViewModelProvider, so the chosen wallpaper,
 * the loaded list and the reward state outlive a rotation. A locked action marks the reward
 * requested. When loading ends while rewardPending is set, the ad is shown, and a reward calls
 * unlock, which redraws the list.
 */
package com.bralerix.ui.detail;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.data.model.wallpaper.WallpaperPreviewItem;
import com.ikeyboard.theme.broken.heart.emoji.R;

import java.util.List;
import java.util.Map;

import ads.AdManager;
import app.screen.observers.ScreenObserver;
import app.wallpaper.ui.WallpaperSetAsFragment;
import base.BindingActivity;
import databinding.ActivityWallpaperDetailBinding;
import kotlin.Unit;
import tracking.EventExtras;
import wallpaper.ui.WallpaperListAdapter;

/**
 * A wallpaper (the "wallpaper" extra) over the desktop and lock screen, its author and action,
 * then the server's other wallpapers (a click shows one). The action opens WallpaperSetAsFragment;
 * a locked wallpaper's action is the reward click (ScreenObserver case 2), and the reward unlocks it.
 */
public class WallpaperDetailActivity extends BindingActivity<ActivityWallpaperDetailBinding> {
    private final WallpaperListAdapter adapter = new WallpaperListAdapter();
    /**
     * Carries the reward click to ScreenObserver case 2; only onAction sets it, and only for a
     * locked wallpaper.
     */
    private final MutableLiveData<Boolean> rewardClick = new MutableLiveData<>();
    private WallpaperViewModel wallpaperViewModel;
    private RewardViewModel rewardViewModel;

    @Override
    public ActivityWallpaperDetailBinding createBinding() {
        return ActivityWallpaperDetailBinding.inflate(getLayoutInflater());
    }

    public WallpaperViewModel getWallpaperViewModel() {
        return wallpaperViewModel;
    }

    public RewardViewModel getRewardViewModel() {
        return rewardViewModel;
    }

    public Map<String, String> getReportExtra() {
        return EventExtras.create(this);
    }

    @Override
    public void initViews() {
        ViewModelProvider provider = new ViewModelProvider(this);
        wallpaperViewModel = provider.get(WallpaperViewModel.class);
        rewardViewModel = provider.get(RewardViewModel.class);
        getBinding().recyclerList.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerList.setAdapter(adapter);
        // Retry runs onAction, the same path as the action itself, including the reward click for
        // a locked wallpaper.
        adapter.onRetry = () -> {
            onAction();
            return Unit.INSTANCE;
        };
        adapter.onWallpaperClick = wallpaper -> {
            wallpaperViewModel.wallpaper.setValue(wallpaper);
            // The preview is item 0, so scrolling there shows the wallpaper just picked.
            getBinding().recyclerList.scrollToPosition(0);
            return Unit.INSTANCE;
        };
    }

    @Override
    public void initObservers() {
        wallpaperViewModel.wallpaper.observe(this, wallpaper -> showItems());
        wallpaperViewModel.more.observe(this, more -> showItems());
        rewardClick.observe(this, new ScreenObserver(this, 2));
        rewardViewModel.loading.observe(this, loading -> {
            getBinding().loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            // the ad a reward click asked for is shown once it has loaded
            if (!loading && wallpaperViewModel.rewardPending) {
                wallpaperViewModel.rewardPending = false;
                AdManager.show(null, RewardViewModel.SLOT, null, this);
            }
        });
        rewardViewModel.rewarded.observe(this, rewarded -> {
            if (rewarded) {
                // Reset before unlocking because LiveData replays its last value to a new
                // observer; left true, a rotation would unlock again.
                rewardViewModel.rewarded.setValue(false);
                wallpaperViewModel.unlock();
            }
        });
    }

    @Override
    public void readIntentExtras() {
        // Set only when empty, so a wallpaper picked from the list survives recreation instead of
        // being replaced by the intent's.
        if (wallpaperViewModel.wallpaper.getValue() == null) {
            wallpaperViewModel.wallpaper.setValue(getIntent().getParcelableExtra("wallpaper"));
        }
    }

    @Override
    public void initData() {
        // A failed load leaves an empty list, not null, so it is not retried on recreation.
        if (wallpaperViewModel.more.getValue() == null) {
            wallpaperViewModel.loadMore();
        }
    }

    private void showItems() {
        Wallpaper current = wallpaperViewModel.wallpaper.getValue();
        List<Wallpaper> more = wallpaperViewModel.more.getValue();
        adapter.items.clear();
        adapter.items.add(new WallpaperPreviewItem(current));
        adapter.items.add(new TitleItem(getString(R.string.more_wallpapers)));
        if (more == null) {
            adapter.items.add(new LoadingItem());
        } else {
            for (Wallpaper wallpaper : more) {
                // The current wallpaper is skipped by image URL. Example: current with URL a and
                // more [a, b] gives the items preview, title, b.
                if (current == null || !wallpaper.getContent().getImageUrl().equals(current.getContent().getImageUrl())) {
                    adapter.items.add(new WallpaperItem(wallpaper));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void onAction() {
        Wallpaper wallpaper = wallpaperViewModel.wallpaper.getValue();
        if (WallpaperKt.isLocked(wallpaper)) {
            rewardViewModel.requested = true;
            rewardClick.setValue(true);
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putParcelable("wallpaper", wallpaper);
        WallpaperSetAsFragment fragment = new WallpaperSetAsFragment();
        fragment.setArguments(arguments);
        // Added over the screen's container with a back stack entry, so back removes the fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).addToBackStack(null).commit();
    }
}
