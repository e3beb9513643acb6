/*
 * Screen where the user tries a keyboard theme: it reads the tryout type, package name, source and
 * target from intent extras, shows the theme in the toolbar, drives a preview view for types 1 and
 * 3, and requests the keyboard on the try-out EditText through KeyboardHelper. When a package is
 * given and the keyboard is not active, it either requests the keyboard or, if the theme is not
 * applied, looks the theme up and applies it, posting the outcome to the view model. Lifecycle
 * callbacks start and stop the preview, retry the keyboard request after each resume, load and
 * show ads, and report tracking events. IntentFactory maps each theme kind to the tryout type that
 * initData reads back.
 */
package com.bralerix.ui.tryout;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ads.AdManager;
import ads.RewardedAd;

import nativead.AdEventListener;

import base.BindingActivity;

import callback.ResultCallback;

import keyboard.KeyboardStatusChecker;

import listener.CancelClickListener;

import com.bralerix.data.model.Multiple;
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.view.KeyboardPreviewView;

import customtheme.CustomTheme;

import databinding.TryoutKeyboardBinding;

import externaltheme.ExternalTheme;

import installedtheme.InstalledTheme;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

import layout.KeyboardLayoutHelper;

import observers.DownloadObserver;
import observers.NativeAdSetup;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import tracking.EventExtras;

import rate.RateHelper;

import analytics.Reporter;

import state.AppState;

import app.ui.StatusBarHelper;

import stocktheme.StockTheme;

import theme.ZalleRioConfig;
import theme.ThemeInfo;

import tracking.Tracker;

import tryout.TryoutListAdapter;
import tryout.TryoutObservers;
import tryout.TryoutSuspendBlock;
import tryout.TryoutViewModel;

import util.KeyboardHelper;
import util.ScreenHelper;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import message.MessageEvent;
import actions.StoreOrPreviewAction;

public final class TryoutKeyboardActivity extends BindingActivity<TryoutKeyboardBinding> {
    public KeyboardLayoutHelper keyboardLayoutHelper;
    /**
     * Resolved on the first getValue from this activity's ViewModelStore and default factory, then
     * cached, so every getViewModel call returns the same TryoutViewModel.
     */
    public final ViewModelLazy viewModel =
        new ViewModelLazy(Reflection.getOrCreateKotlinClass(TryoutViewModel.class),
            () -> getViewModelStore(),
            () -> getDefaultViewModelProviderFactory());

    public final ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Runnable that showActivateButton posts 200 ms after hiding the preview frame and the
     * activate text; built with this activity and code 6.
     */
    public final StoreOrPreviewAction showPreviewRunnable = new StoreOrPreviewAction(this, 6);

    public TryoutKeyboardActivity() {
        // Registered in the constructor because the Activity Result API requires launchers to be
        // registered before the activity reaches the STARTED state.
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(this, 1));
    }

    /**
     * Passes an empty source and no theme, which IntentFactory turns into tryout type 15 with an
     * empty package name; initData then shows the current theme and logs the check-out event.
     */
    public static final Intent newIntent(Context context) {
        return intentFactory.newIntent(context, "", null);
    }

    /**
     * These fields keep their defaults when getIntent() is null; otherwise initData overwrites
     * each one, turning a missing string extra into "" so later length() and equals calls never
     * see null.
     */
    public String target = "";
    /**
     * 打开键盘类型
     */
    public int tryoutType = 1;
    public String packageName = "";
    public String source = "";

    public final TryoutListAdapter listAdapter = new TryoutListAdapter();
    public final KeyboardLayoutListener layoutListener = new KeyboardLayoutListener();

    @Override
    public final void initViews() {
        TryoutViewModel viewModel2 = getViewModel();
        KeyboardStatusChecker.isKeyboardActive(this);
        // The list starts with a single title row whose text is the current local time as "HH:mm",
        // for example "09:05"; the capacity of 2 is only an initial size.
        ArrayList<Multiple> arrayList = new ArrayList<>(2);
        String format = new SimpleDateFormat("HH:mm").format(new Date());
        arrayList.add(new TryoutKeyboardTitle(0, format));
        viewModel2.items.setValue(arrayList);
        // The helper gets the root layout and the screen height from ScreenHelper; layoutListener
        // receives its setup callbacks, and onDestroy detaches the helper from the view tree
        // observer again.
        keyboardLayoutHelper = new KeyboardLayoutHelper(getBinding().rootLayout, ScreenHelper.getScreenHeight(this));
        keyboardLayoutHelper.listeners.add(layoutListener);

        // Each observer is bound to this activity as lifecycle owner, so it only receives updates
        // while the activity is at least started and is removed on destroy.
        getViewModel().nativeAd.observe(this, new NativeAdSetup(this, 10));
        getViewModel().download.observe(this, new DownloadObserver(this, 8));
        getViewModel().status.observe(this, TryoutObservers.INSTANCE);
        FrameLayout adContainer = getBinding().adContainer;
        AdManager adManager = AdManager.INSTANCE;
        // The banner is shown into adContainer first, and a load for the same "max_banner"
        // placement is requested right after.
        adManager.show(adContainer, "max_banner", null, this);
        adManager.load(this, "max_banner", null);

    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            tryoutType = intent.getIntExtra("key_tryout_type", 1);

            String pkg = intent.getStringExtra("key_package_name");
            if (pkg == null) {
                pkg = "";
            }
            packageName = pkg;

            String source = intent.getStringExtra("key_source");
            if (source == null) {
                source = "";
            }
            this.source = source;

            String target = intent.getStringExtra("key_target");
            if (target == null) {
                target = "";
            }
            this.target = target;

        }
        // Only types 1 and 3 hand the package name to the preview view; onResume and onPause start
        // and stop that preview under the same check.
        if (isPreviewType()) {
            getBinding().keyboardContainer.set(packageName);
        }
        RecyclerView recyclerView = getBinding().recyclerList;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(listAdapter);
        // Launched in the lifecycle scope, so the block is cancelled when the activity is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TryoutSuspendBlock(this, null));
        // Must run before the tracking below, because getDisplayName falls back to the toolbar
        // title that this call sets.
        getBinding().toolBar.showTheme(packageName);
        // Empty package: request the keyboard. Non-empty package with the keyboard active:
        // nothing. Keyboard not active but isThemeApplied true: request the keyboard. Neither:
        // loadPackageState applies the theme.
        if (packageName.length() == 0) {
            ensureKeyboardEnabled();
        } else {
            boolean isEnabled = KeyboardStatusChecker.isKeyboardActive(this);
            boolean isInstalled =
                ZalleRioConfig.Companion.instance.isThemeApplied(packageName);
            if (!isEnabled) {
                if (isInstalled) {
                    ensureKeyboardEnabled();
                } else {
                    loadPackageState();
                }
            }
        }
        // Back navigation hides the keyboard and then calls finish, so the rewarded-ad step in
        // finish runs as well.
        getBinding().toolBar.setNavigationListener(new NavigationCloseListener());
        getBinding().tvActivate.setOnClickListener(new CancelClickListener(this, 8));
        // Type 15 logs only the check-out event; every other type logs the apply-page view with
        // name, key, the open count as a decimal string, and source.
        if (tryoutType == 15) {
            Tracker.Params params = EventExtras.create(App.getContext());
            Tracker.log("check_out_activity_layout", "check_out_activity_layout_kb_open", null, null, params);

        } else {
            Tracker.Params params = EventExtras.create(App.getContext());
            params.put("name", getDisplayName());
            params.put("key", getKeyName());
            params.put("n", String.valueOf(AppState.getOpenCount(this)));
            params.put("source", source);
            Tracker.log("theme_apply_page",
                "show", null, null, params);

        }
    }

    /**
     * Tries the package as an installed theme, then an external theme, then a base theme, keeping
     * the first non-null result. A hit is applied and applyResult becomes TRUE; no hit sets FALSE
     * and applies nothing.
     */
    public final void loadPackageState() {
        TryoutViewModel viewModel2 = getViewModel();
        String pkg = packageName;
        ZalleRioConfig companion = ZalleRioConfig.Companion.instance;
        ThemeInfo themeInfo = companion.findInstalledTheme(pkg);
        if (themeInfo == null) {
            themeInfo = companion.findExternalTheme(pkg);
        }
        if (themeInfo == null) {
            // Searches the stock themes; the match is not kept.
            Iterator iterator = companion.getStockThemes().iterator();
            while (iterator.hasNext() && !Objects.equals(((StockTheme) iterator.next()).pkgName, pkg)) {
            }
        }
        if (themeInfo == null) {
            themeInfo = ZalleRioConfig.Companion.instance.findBaseTheme(pkg);
        }
        if (themeInfo == null) {
            viewModel2.applyResult.setValue(Boolean.FALSE);
            return;
        }
        ZalleRioConfig.Companion.instance.applyTheme(themeInfo);
        viewModel2.applyResult.setValue(Boolean.TRUE);
    }

    public final void ensureKeyboardEnabled() {
        // When requestKeyboard returns false, the preview and activate views are hidden and
        // showPreviewRunnable is posted.
        if (!KeyboardHelper.requestKeyboard(this, getBinding().etKeyboardTry)) {
            showActivateButton();
        }
    }

    @Override
    public final void finish() {
        // Shows the rewarded ad for "apply" if one is available; finish goes ahead whether or not
        // an ad exists.
        RewardedAd ad = AdManager.INSTANCE.getAd("apply");
        if (ad != null) {
            ad.show(this);
        }
        super.finish();
    }

    @Override
    public final void onDestroy() {
        // Detaches nativeAdListener from the "native4" ad and the layout helper from the view tree
        // observer, so neither calls back into this destroyed activity. Then it posts MessageEvent
        // 23 on the default EventBus.
        RewardedAd ad = AdManager.INSTANCE.getAd("native4");
        if (ad != null) {
            ad.removeListener(nativeAdListener);
        }
        KeyboardLayoutHelper helper = keyboardLayoutHelper;
        if (helper != null) {
            helper.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(helper);
        }
        EventBus.getDefault().post(new MessageEvent(23, null));
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with startPreview in onResume under the same type check.
        if (isPreviewType()) {
            getBinding().keyboardContainer.stopPreview();
        }
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // After every resume, a keyboard that is already active, or one that can be requested,
        // ends the method here. Only when both checks fail are the preview views hidden and the
        // runnable posted.
        if (KeyboardStatusChecker.isKeyboardActive(this) || KeyboardHelper.requestKeyboard(this, getBinding().etKeyboardTry)) {
            return;
        }
        showActivateButton();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Requests loads under the same keys that finish ("apply") and onDestroy ("native4") later
        // read back with getAd.
        AdManager.INSTANCE.load(this, "native4", null);
        AdManager.INSTANCE.load(this, "apply", null);
        if (isPreviewType()) {
            getBinding().keyboardContainer.startPreview();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The foreground flag in AppState follows start and stop, so it is true between onStart
        // and onStop.
        AppState.setInForeground(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        AppState.setInForeground(false);
    }

    @Override
    public final void setupStatusBar() {
        super.setupStatusBar();
        StatusBarHelper.applyDefaultStatusBar(this);
    }

    @Override
    public final TryoutKeyboardBinding createBinding() {
        View view = getLayoutInflater()
            .inflate(com.ikeyboard.theme.broken.heart.emoji.R.layout.tryout_keyboard_activity,
                null, false);
        // i always holds the id of the view being checked, so when a lookup returns null the
        // exception below names that first missing view. Views such as ivEmojiAction and
        // keyboardView are only checked for presence and are not stored in the binding.
        int i = com.ikeyboard.theme.broken.heart.emoji.R.id.KeyboardContainer;
        KeyboardPreviewView keyboardContainer = ViewBindings.findChildViewById(view,
            com.ikeyboard.theme.broken.heart.emoji.R.id.KeyboardContainer);
        if (keyboardContainer != null) {
            i = com.ikeyboard.theme.broken.heart.emoji.R.id.adContainer;
            FrameLayout adContainer = ViewBindings.findChildViewById(view,
                com.ikeyboard.theme.broken.heart.emoji.R.id.adContainer);
            if (adContainer != null) {
                i = com.ikeyboard.theme.broken.heart.emoji.R.id.bgIV;
                AppCompatImageView bgIV = ViewBindings.findChildViewById(view,
                    com.ikeyboard.theme.broken.heart.emoji.R.id.bgIV);
                if (bgIV != null) {
                    i = com.ikeyboard.theme.broken.heart.emoji.R.id.et_keyboard_try;
                    AppCompatEditText etKeyboardTry = ViewBindings.findChildViewById(view,
                        com.ikeyboard.theme.broken.heart.emoji.R.id.et_keyboard_try);
                    if (etKeyboardTry != null) {
                        i = com.ikeyboard.theme.broken.heart.emoji.R.id.flActivate;
                        FrameLayout flActivate = ViewBindings.findChildViewById(view,
                            com.ikeyboard.theme.broken.heart.emoji.R.id.flActivate);
                        if (flActivate != null) {
                            i = com.ikeyboard.theme.broken.heart.emoji.R.id.flPreview;
                            FrameLayout flPreview = ViewBindings.findChildViewById(view,
                                com.ikeyboard.theme.broken.heart.emoji.R.id.flPreview);
                            if (flPreview != null) {
                                i = com.ikeyboard.theme.broken.heart.emoji.R.id.inputView;
                                View inputView = ViewBindings.findChildViewById(view,
                                    com.ikeyboard.theme.broken.heart.emoji.R.id.inputView);
                                if (inputView != null) {
                                    i = com.ikeyboard.theme.broken.heart.emoji.R.id.ivEmojiAction;
                                    if (ViewBindings.findChildViewById(view,
                                        com.ikeyboard.theme.broken.heart.emoji.R.id.ivEmojiAction) != null) {
                                        i = com.ikeyboard.theme.broken.heart.emoji.R.id.keyPopupTV;
                                        if (ViewBindings.findChildViewById(view,
                                            com.ikeyboard.theme.broken.heart.emoji.R.id.keyPopupTV) != null) {
                                            i = com.ikeyboard.theme.broken.heart.emoji.R.id.keyboardBackgroundIV;
                                            if (ViewBindings.findChildViewById(view,
                                                com.ikeyboard.theme.broken.heart.emoji.R.id.keyboardBackgroundIV) != null) {
                                                i = com.ikeyboard.theme.broken.heart.emoji.R.id.keyboardParent;
                                                if (ViewBindings.findChildViewById(view,
                                                    com.ikeyboard.theme.broken.heart.emoji.R.id.keyboardParent) != null) {
                                                    i = com.ikeyboard.theme.broken.heart.emoji.R.id.keyboardView;
                                                    if (ViewBindings.findChildViewById(view,
                                                        com.ikeyboard.theme.broken.heart.emoji.R.id.keyboardView) != null) {
                                                        i = com.ikeyboard.theme.broken.heart.emoji.R.id.moreOptionIV;
                                                        if (ViewBindings.findChildViewById(view,
                                                            com.ikeyboard.theme.broken.heart.emoji.R.id.moreOptionIV) != null) {
                                                            i = com.ikeyboard.theme.broken.heart.emoji.R.id.recyclerList;
                                                            RecyclerView recyclerList = ViewBindings.findChildViewById(view,
                                                                com.ikeyboard.theme.broken.heart.emoji.R.id.recyclerList);
                                                            if (recyclerList != null) {
                                                                // The inflated root itself serves as the root
                                                                // layout; this cast fails if the layout's root is
                                                                // not a ConstraintLayout.
                                                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                                i = com.ikeyboard.theme.broken.heart.emoji.R.id.stickerIV;
                                                                if (ViewBindings.findChildViewById(view,
                                                                    com.ikeyboard.theme.broken.heart.emoji.R.id.stickerIV) != null) {
                                                                    i = com.ikeyboard.theme.broken.heart.emoji.R.id.stripeView;
                                                                    FrameLayout stripeView = ViewBindings.findChildViewById(view,
                                                                        com.ikeyboard.theme.broken.heart.emoji.R.id.stripeView);
                                                                    if (stripeView != null) {
                                                                        i = com.ikeyboard.theme.broken.heart.emoji.R.id.toolBar;
                                                                        TryToolBarLayout toolBar = ViewBindings.findChildViewById(view,
                                                                            com.ikeyboard.theme.broken.heart.emoji.R.id.toolBar);
                                                                        if (toolBar != null) {
                                                                            i = com.ikeyboard.theme.broken.heart.emoji.R.id.tvActivate;
                                                                            AppCompatTextView tvActivate = ViewBindings.findChildViewById(view,
                                                                                com.ikeyboard.theme.broken.heart.emoji.R.id.tvActivate);
                                                                            if (tvActivate != null) {
                                                                                return new TryoutKeyboardBinding(rootLayout, keyboardContainer,
                                                                                    adContainer, bgIV, etKeyboardTry, flActivate, flPreview,
                                                                                    inputView, recyclerList, rootLayout, stripeView, toolBar,
                                                                                    tvActivate);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if bgIV is absent, i still holds
        // the bgIV id and the message ends with its resource name.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String getPageName() {
        return "TryoutKeyboardActivity";
    }

    /**
     * For example, type 1 (installed theme) and type 3 (external theme) give true, while 4, 5 and
     * 15 give false.
     */
    public final boolean isPreviewType() {
        return tryoutType == 1 || tryoutType == 3;
    }

    /**
     * The hash comparisons only narrow the choice; each branch still checks equals on its literal.
     * Source "keyboard" gives "keyboard", "diy" gives "diy", "more_keyboard" gives target, and any
     * other source, including "", gives packageName.
     */
    public final String getKeyName() {
        String str = source;
        int hashCode = str.hashCode();
        String str2 = "keyboard";
        if (hashCode != -1240639087) {
            if (hashCode != 99476) {
                if (hashCode == 503739367 && str.equals("keyboard")) {
                    return str2;
                }
            } else if (str.equals("diy")) {
                return "diy";
            }
        } else if (str.equals("more_keyboard")) {
            return target;
        }
        return packageName;
    }

    public final TryoutViewModel getViewModel() {
        return (TryoutViewModel) viewModel.getValue();
    }

    /**
     * Hides both the preview frame and the activate text, then posts showPreviewRunnable on
     * etKeyboardTry with a 200 ms delay.
     */
    public final void showActivateButton() {
        getBinding().flPreview.setVisibility(View.GONE);
        getBinding().tvActivate.setVisibility(View.GONE);
        getBinding().etKeyboardTry.postDelayed(showPreviewRunnable, 200);
    }

    /**
     * Same source mapping as getKeyName, except that the fallback is the toolbar's title, so it
     * relies on showTheme having already run in initData.
     */
    public final String getDisplayName() {
        String str = source;
        int hashCode = str.hashCode();
        String str2 = "keyboard";
        if (hashCode != -1240639087) {
            if (hashCode != 99476) {
                if (hashCode == 503739367 && str.equals("keyboard")) {
                    return str2;
                }
            } else if (str.equals("diy")) {
                return "diy";
            }
        } else if (str.equals("more_keyboard")) {
            return target;
        }
        return getBinding().toolBar.getThemeName();
    }

    public static final class IntentFactory {

        /**
         * StockTheme gives type 4 with its pkgName. InstalledTheme gives type 1 and ExternalTheme
         * type 3, each with its packageName. CustomTheme gives type 5 with its pkgName. Anything
         * else gives type 15 with an empty package name; instanceof is false for null, so a null
         * theme also takes the last branch.
         */
        public final Intent newIntent(Context context, String source, ThemeInfo theme) {
            Intent intent;
            if (theme instanceof StockTheme) {
                intent = createBaseIntent(context, 4, source);
                intent.putExtra("key_package_name", ((StockTheme) theme).pkgName);
            } else if (theme instanceof InstalledTheme) {
                String str = ((InstalledTheme) theme).packageName;
                intent = createThemeIntent(context, str, source);
            } else if (theme instanceof ExternalTheme) {
                String str2 = ((ExternalTheme) theme).packageName;
                intent = createKeyboardIntent(context, str2, source);
            } else if (theme instanceof CustomTheme) {
                intent = createBaseIntent(context, 5, source);
                intent.putExtra("key_package_name", theme.pkgName);
            } else {
                Intent intent2 = new Intent(context, TryoutKeyboardActivity.class);
                intent2.putExtra("key_tryout_type", 15);
                intent2.putExtra("key_package_name", "");
                intent = intent2.putExtra("key_source", source);
            }
            return intent;
        }

        public final Intent createThemeIntent(Context context, String packageName, String source) {
            Intent intent = createBaseIntent(context, 1, source);
            intent.putExtra("key_package_name", packageName);
            return intent;
        }

        /**
         * Sets the same extras as createThemeIntent but with type 3, building the intent directly
         * instead of through createBaseIntent.
         */
        public final Intent createKeyboardIntent(Context context, String packageName, String source) {
            Intent intent = new Intent(context, TryoutKeyboardActivity.class);
            intent.putExtra("key_tryout_type", 3);
            intent.putExtra("key_package_name", packageName);
            intent.putExtra("key_source", source);
            return intent;
        }

        public final Intent createBaseIntent(Context context, int tryoutType, String source) {
            Intent intent = new Intent(context, TryoutKeyboardActivity.class);
            intent.putExtra("key_tryout_type", tryoutType);
            intent.putExtra("key_source", source);
            return intent;
        }
    }

    /**
     * Its only use in this file is the instance that onDestroy removes from the "native4" ad.
     */
    public static final class NativeAdListener extends AdEventListener {
    }

    /**
     * Extends Kotlin's Lambda with arity 0, so it can be passed where a Function0 is expected,
     * such as the toolbar's navigation listener.
     */
    private final class NavigationCloseListener extends Lambda implements Function0 {
        NavigationCloseListener() {
            super(0);
        }

        @Override
        public final Object invoke() {
            KeyboardHelper.hideKeyboard(TryoutKeyboardActivity.this);
            TryoutKeyboardActivity.this.finish();
            // Function0 must return a value; Unit.INSTANCE stands for no result.
            return Unit.INSTANCE;
        }
    }

    private final class KeyboardLayoutListener implements KeyboardLayoutHelper.Listener {
        @Override
        public final void onSetupComplete() {
            TryoutKeyboardActivity tryoutKeyboardActivity = TryoutKeyboardActivity.this;
            RateHelper rateHelper = new RateHelper(tryoutKeyboardActivity);
            boolean canShow = rateHelper.canShow();
            // For example, a stored count of 0 with canShow true becomes 1 and nothing is shown.
            // The next completion makes it 2, shows the rate dialog, sets the rate flag and
            // reports the event. After that the method returns at once. When canShow is false the
            // count is not advanced.
            int completeCount = rateHelper.prefs.getInt("setup_keyboard_complete_count", 0);
            if (completeCount >= 2) {
                return;
            }
            if (canShow) {
                int newCount = completeCount + 1;
                if (newCount == 2) {
                    rateHelper.showRateDialog(tryoutKeyboardActivity, null);
                    rateHelper.prefs.edit().putBoolean("com.kikatech.theme.shared.preference.key.RATE", true).apply();
                    Reporter.report(tryoutKeyboardActivity, "theme_rate_dialog", "rate_dialog_show");
                }
                rateHelper.prefs.edit().putInt("setup_keyboard_complete_count", newCount).apply();
            }
        }

        @Override
        public final void onSetupSkipped() {
        }
    }

    /**
     * Instance field initializers run in textual order before the constructor body, so this exists
     * before any lifecycle method uses it.
     */
    public final NativeAdListener nativeAdListener = new NativeAdListener();

    /**
     * Static and created once when the class is initialized; the static newIntent delegates to it.
     */
    public static final IntentFactory intentFactory = new IntentFactory();
}
