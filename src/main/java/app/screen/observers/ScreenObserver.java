/*
 * One Observer class serves six screens and picks its behaviour from the type code given at
 * construction. Code 0 updates a sound download progress view, 1 switches a custom theme save
 * screen between its apply and ad-unlock controls, 2 handles a reward button click on a wallpaper
 * detail screen, 3 mirrors a category load state on the keyboard home fragment, 4 opens a keyboard
 * try screen for a chosen theme, and any other code toggles a theme detail loading bar. The target
 * must be the screen that matches the type, because each branch casts it without a check and a
 * mismatch throws ClassCastException on the first change.
 */
package app.screen.observers;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import base.BindingActivity;

import com.ikeyboard.theme.broken.heart.emoji.R;
import com.bralerix.sound.ui.SoundContentActivity;
import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.bralerix.ui.KeyboardTryActivity;
import com.bralerix.ui.detail.WallpaperDetailActivity;
import com.bralerix.ui.theme.detail.ThemeContentActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import diy.ThemeState;

import ads.AdManager;
import ads.RewardedAd;

import kotlin.text.StringsKt;

import home.KeyboardHomeFragment;

import loading.LoadState;

import databinding.ActivityDiyThemeSaveBinding;
import databinding.ActivitySoundContentBinding;
import databinding.ThemeDetailBinding;
import databinding.KeyboardHomeBinding;

import analytics.Reporter;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenObserver implements Observer {
    /**
     * Selects the branch on every onChanged call; every value outside 0–4 goes to the theme detail
     * branch.
     */
    public final int type;
    /**
     * The screen that the selected branch acts on; this final field holds it for as long as the
     * observer is registered.
     */
    public final Object target;

    public ScreenObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                BindingActivity bindingActivity = (SoundContentActivity) this.target;
                Integer num = (Integer) value;
                Intrinsics.checkNotNullParameter(bindingActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(num, "progress");
                int intValue = num.intValue();
                // The binding is updated only for values in 0..100. For example, 42 sets progress
                // 42 and text "42%", while 150 or -1 leaves both views unchanged.
                if (intValue >= 0 && intValue < 101) {
                    ((ActivitySoundContentBinding) bindingActivity.getBinding()).setProgress(num);
                    StringBuilder sb = new StringBuilder();
                    sb.append(num);
                    sb.append('%');
                    ((ActivitySoundContentBinding) bindingActivity.getBinding()).setProgressText(sb.toString());
                }
                // This is checked apart from the range test, so the done view appears only on
                // exactly 100, and this observer never hides it again.
                if (num.intValue() == 100) {
                    ((ActivitySoundContentBinding) bindingActivity.getBinding()).doneView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 1:
                BindingActivity bindingActivity2 = (DiyThemeSaveActivity) this.target;
                ThemeState themeState = (ThemeState) value;
                Intrinsics.checkNotNullParameter(bindingActivity2, "this$0");
                Intrinsics.checkNotNullExpressionValue(themeState, "status");
                // Any state other than APPLY hides the apply button and shows the ad background
                // and the unlock text, so an unlock is offered before applying.
                if (themeState != ThemeState.APPLY) {
                    AppCompatTextView appCompatTextView = ((ActivityDiyThemeSaveBinding) bindingActivity2.getBinding()).tvDiyThemeSaveApply;
                    Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.tvDiyThemeSaveApply");
                    appCompatTextView.setVisibility(View.GONE);
                    ProgressBar progressBar = ((ActivityDiyThemeSaveBinding) bindingActivity2.getBinding()).loadingIV;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "binding.loadingIV");
                    progressBar.setVisibility(View.GONE);
                    View view = ((ActivityDiyThemeSaveBinding) bindingActivity2.getBinding()).bgAdView;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.bgAdView");
                    view.setVisibility(View.VISIBLE);
                    AppCompatTextView appCompatTextView2 = ((ActivityDiyThemeSaveBinding) bindingActivity2.getBinding()).tvAdUnlock;
                    Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "binding.tvAdUnlock");
                    appCompatTextView2.setVisibility(View.VISIBLE);
                    return;
                }
                // In the APPLY state only the apply button stays visible; both branches hide the
                // loading spinner.
                View view2 = ((ActivityDiyThemeSaveBinding) bindingActivity2.getBinding()).tvDiyThemeSaveApply;
                Intrinsics.checkNotNullExpressionValue(view2, "binding.tvDiyThemeSaveApply");
                view2.setVisibility(View.VISIBLE);
                View view3 = ((ActivityDiyThemeSaveBinding) bindingActivity2.getBinding()).bgAdView;
                Intrinsics.checkNotNullExpressionValue(view3, "binding.bgAdView");
                view3.setVisibility(View.GONE);
                AppCompatTextView view4 = ((ActivityDiyThemeSaveBinding) bindingActivity2.getBinding()).tvAdUnlock;
                Intrinsics.checkNotNullExpressionValue(view4, "binding.tvAdUnlock");
                view4.setVisibility(View.GONE);
                ProgressBar view5 = ((ActivityDiyThemeSaveBinding) bindingActivity2.getBinding()).loadingIV;
                Intrinsics.checkNotNullExpressionValue(view5, "binding.loadingIV");
                view5.setVisibility(View.GONE);
                return;
            case 2:
                WallpaperDetailActivity wallpaperDetailActivity = (WallpaperDetailActivity) this.target;
                Boolean bool = (Boolean) value;
                Intrinsics.checkNotNullParameter(wallpaperDetailActivity, "this$0");
                AdManager adManager = AdManager.INSTANCE;
                // The lookup may return null when no ad is stored under this key, and that case is
                // treated the same as an ad that is not loaded.
                RewardedAd rewardedAd = adManager.getAd("general_rewarded");
                if (!(rewardedAd != null ? rewardedAd.isLoaded(null) : false)) {
                    // With no ready ad, the code marks the reward as pending on the wallpaper view
                    // model, requests a load and sets the reward loading value to true so the
                    // screen can show that it is waiting.
                    wallpaperDetailActivity.getWallpaperViewModel().rewardPending = true;
                    adManager.load(wallpaperDetailActivity, "general_rewarded", null);
                    wallpaperDetailActivity.getRewardViewModel().loading.setValue(Boolean.TRUE);
                } else {
                    // The ad is looked up again instead of reusing rewardedAd; the null check
                    // still guards the show call.
                    RewardedAd readyAd = adManager.getAd("general_rewarded");
                    if (readyAd != null) {
                        readyAd.show(wallpaperDetailActivity);
                    }
                }
                // The click is reported whether the ad was shown or only requested.
                Reporter.reportEvent(wallpaperDetailActivity.getApplicationContext(), "wallpaper_detail_page",
                        "reward_click", wallpaperDetailActivity.getReportExtra());
                return;
            case 3:
                KeyboardHomeFragment keyboardHomeFragment = (KeyboardHomeFragment) this.target;
                LoadState loadState = (LoadState) value;
                Intrinsics.checkNotNullParameter(keyboardHomeFragment, "this$0");
                // Both indicators are cleared first, so at most one is visible after each change.
                // A null state, or any state other than LOADING and ERROR, leaves both hidden.
                Intrinsics.checkNotNull(keyboardHomeFragment.binding);
                ((KeyboardHomeBinding) keyboardHomeFragment.binding).categoryStatusView.setErrorVisible(false);
                Intrinsics.checkNotNull(keyboardHomeFragment.binding);
                ((KeyboardHomeBinding) keyboardHomeFragment.binding).categoryStatusView.setLoadingVisible(false);
                if (loadState == null) {
                    return;
                }
                if (loadState == LoadState.LOADING) {
                    Intrinsics.checkNotNull(keyboardHomeFragment.binding);
                    ((KeyboardHomeBinding) keyboardHomeFragment.binding).categoryStatusView.setLoadingVisible(true);
                    return;
                } else if (loadState == LoadState.ERROR) {
                    Intrinsics.checkNotNull(keyboardHomeFragment.binding);
                    ((KeyboardHomeBinding) keyboardHomeFragment.binding).categoryStatusView.setErrorVisible(true);
                    return;
                } else {
                    return;
                }
            case 4:
                ThemeContentActivity themeContentActivity = (ThemeContentActivity) this.target;
                String themeName = (String) value;
                Intrinsics.checkNotNullParameter(themeContentActivity, "this$0");
                // Null or blank names are ignored, so clearing the observed value does not open a
                // screen.
                if (!(themeName == null || StringsKt.isBlank(themeName))) {
                    // locked is true only when the category extra equals the localized
                    // title_category_foryou string; a missing extra gives false.
                    boolean locked = Intrinsics.areEqual(themeContentActivity.getIntent().getStringExtra("key_category_name"), themeContentActivity.getString(R.string.title_category_foryou));
                    // The try screen receives the theme type, the theme name, the locked flag and
                    // index -1.
                    Intent intent = new Intent(themeContentActivity, KeyboardTryActivity.class);
                    intent.putExtra("type", "theme");
                    intent.putExtra("name", themeName);
                    intent.putExtra("key_locked", locked);
                    intent.putExtra("index", -1);
                    themeContentActivity.startActivity(intent);
                    // The apply ad, if one exists under that key, is shown after the try screen
                    // starts and before this screen finishes.
                    RewardedAd applyAd = AdManager.INSTANCE.getAd("apply");
                    if (applyAd != null) {
                        applyAd.show(themeContentActivity);
                    }
                    themeContentActivity.finish();
                    return;
                }
                return;
            default:
                ThemeDetailActivity themeDetailActivity = (ThemeDetailActivity) this.target;
                Boolean loading = (Boolean) value;
                Intrinsics.checkNotNullParameter(themeDetailActivity, "this$0");
                View view6 = ((ThemeDetailBinding) themeDetailActivity.getBinding()).loadingBar;
                Intrinsics.checkNotNullExpressionValue(view6, "binding.loadingBar");
                // A null loading value throws here. true shows the bar, and false removes it from
                // the layout with GONE.
                Intrinsics.checkNotNullExpressionValue(loading, "it");
                view6.setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
                return;
        }
    }
}
