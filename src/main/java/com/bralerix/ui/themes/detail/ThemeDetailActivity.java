/*
 * Shows one keyboard theme (or, in setup mode, a keyboard setup promotion) in a dialog-like
 * activity and lets the user try it out or download it. readIntentExtras resolves a theme key and
 * package name from the launch intent into ThemeDetailViewModel and starts the load, while
 * setupViews observes that view model's LiveData, binds the click handlers and registers a local
 * broadcast receiver for download progress and status. The action and download buttons both go
 * through onActionButtonClicked, which branches on setup mode and the current DownloadStatus. The
 * receiver registered in setupViews must be unregistered in onDestroy, and the view model fields
 * source, packageName and downloadUrl are shared by every path.
 */
package com.bralerix.ui.themes.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ads.AdManager;
import ads.RewardedAd;

import base.BindingActivity;

import clicks.ActionOrCloseClick;
import clicks.ClickListenerWrapper;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.ikeyboard.theme.broken.heart.emoji.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Designer;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.model.app.Item;
import com.bralerix.plugin.manager.App;
import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import app.AppContext;

import databinding.ThemeDetailBinding;

import download.DownloadRecorder;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import java.util.Objects;

import keyboard.KeyboardStatusChecker;

import kotlin.Unit;

import listeners.ActionObserver;
import listeners.FlagObserver;
import observers.NativeAdSetup;

import app.screen.observers.ScreenObserver;
import observers.ThemeObserver;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import bundles.SetupBundles;

import kotlin.text.StringsKt;

import theme.ThemeListener;
import theme.ThemeManager;

import theme.creator.download.DownloadProgressViewModel;
import themedetail.DownloadResultListener;
import themedetail.DownloadStatus;
import themedetail.SetupResultCallback;
import themedetail.ThemeDetailViewModel;
import themedetail.ThemeLoadBlock;

import tracking.Tracker;

import tracking.EventExtras;

import watchers.ProgressObserver;
import watchers.StatusObserver;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import message.MessageEvent;

/**
 * Its behaviour splits on themeDetailsType: the value 1 puts the screen in setup mode, where
 * clicks and back presses lead to keyboard setup or tryout instead of a theme download.
 */
public final class ThemeDetailActivity extends BindingActivity {

    /**
     * A single shared factory, so every intent built here or through it carries the caller's
     * source under key_source.
     */
    public static final IntentFactory intentFactory = new IntentFactory();

    /**
     创建一个关于theme-detail的intent
     * */
    public static final Intent createIntent(Context context, Theme theme, final String trigger) {
        // The trigger becomes key_source through the factory, and the theme goes under key_theme,
        // which readIntentExtras checks before key_item and the raw key extras.
        Intent intent = intentFactory.createBaseIntent(context, trigger);
        intent.putExtra("key_theme", theme);
        return intent;
    }

    /**
     * Read from the theme_details_type extra with a default of 0; only the value 1 counts as setup
     * mode, through isSetupMode.
     */
    public int themeDetailsType;

    /**
     * The first getValue creates or fetches the view model from this activity's ViewModelStore;
     * later calls return that same instance, so every method here shares one set of fields and
     * LiveData.
     */
    public final ViewModelLazy detailViewModel =
            new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ThemeDetailViewModel.class),
                    () -> getViewModelStore(),
                    () -> getDefaultViewModelProviderFactory());

    /**
     * Resolved the same way as detailViewModel, but from its own class; in this code it is read
     * only through getDownloadViewModel.
     */
    public final ViewModelLazy downloadViewModel =
            new ViewModelLazy(Reflection.getOrCreateKotlinClass(DownloadProgressViewModel.class),
                    () -> getViewModelStore(),
                    () -> getDefaultViewModelProviderFactory());

    @Override
    public final ViewBinding createBinding() {
        // Each required child is looked up in turn, and id is updated before each lookup so the
        // exception below names the first missing view; for example, if descTV is absent the loop
        // falls through with id equal to R.id.descTV.
        View view = getLayoutInflater().inflate(R.layout.theme_detail_activity, null, false);
        int id = R.id.adContainer;
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adContainer);
        if (adContainer != null) {
            id = R.id.closeIV;
            AppCompatImageView closeIV = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.closeIV);
            if (closeIV != null) {
                id = R.id.contentLayout;
                // contentLayout is only checked for presence; it is not passed into the binding.
                if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.contentLayout) != null) {
                    id = R.id.descTV;
                    AppCompatTextView descTV = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.descTV);
                    if (descTV != null) {
                        id = R.id.iconIV;
                        AppCompatImageView iconIV = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iconIV);
                        if (iconIV != null) {
                            id = R.id.ivDownloadComplete;
                            AppCompatImageView ivDownloadComplete = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                    R.id.ivDownloadComplete);
                            if (ivDownloadComplete != null) {
                                id = R.id.loadingBar;
                                ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loadingBar);
                                if (loadingBar != null) {
                                    id = R.id.nameTV;
                                    AppCompatTextView nameTV = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                            R.id.nameTV);
                                    if (nameTV != null) {
                                        id = R.id.pbDownloadPercent;
                                        ProgressBar pbDownloadPercent = (ProgressBar) ViewBindings.findChildViewById(view,
                                                R.id.pbDownloadPercent);
                                        if (pbDownloadPercent != null) {
                                            id = R.id.promotionIV;
                                            AppCompatImageView promotionIV = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                                    R.id.promotionIV);
                                            if (promotionIV != null) {
                                                id = R.id.tvAction;
                                                AppCompatTextView tvAction = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                        R.id.tvAction);
                                                if (tvAction != null) {
                                                    id = R.id.tvDownload;
                                                    AppCompatImageView tvDownload = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                                            R.id.tvDownload);
                                                    if (tvDownload != null) {
                                                        id = R.id.tvDownloadPercent;
                                                        AppCompatTextView tvDownloadPercent = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                R.id.tvDownloadPercent);
                                                        if (tvDownloadPercent != null) {
                                                            // The root is cast to ConstraintLayout, so the
                                                            // layout's root element must be one or this cast
                                                            // fails.
                                                            return new ThemeDetailBinding((ConstraintLayout) view, adContainer, closeIV,
                                                                    descTV, iconIV, ivDownloadComplete, loadingBar, nameTV,
                                                                    pbDownloadPercent, promotionIV, tvAction, tvDownload,
                                                                    tvDownloadPercent);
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
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        {
            // Only in-process broadcasts with these two actions reach downloadReceiver; onDestroy
            // unregisters the same instance from the same LocalBroadcastManager.
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED");
            filter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED");
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .registerReceiver(this.downloadReceiver, filter);
        }

        // Fragment results posted under request_code_download are handed to
        // DownloadResultListener, and FragmentManager delivers them only while this activity is at
        // least started.
        getSupportFragmentManager().setFragmentResultListener(
                "request_code_download", this,
                new DownloadResultListener(this));

        FrameLayout adContainer = ((ThemeDetailBinding) getBinding()).adContainer;
        AdManager adManager = AdManager.INSTANCE;
        // The native_banner slot is shown in adContainer first and then loaded, both with this
        // activity as the caller.
        adManager.show(adContainer, "native_banner", null, this);
        adManager.load(this, "native_banner", null);

        // Every LiveData is observed with this activity as lifecycle owner, so the observers are
        // removed automatically when the activity is destroyed.
        getDetailViewModel().screenState.observe(this, new ScreenObserver(this, 5));
        getDetailViewModel().themeData.observe(this, new ThemeObserver(this, 6));
        getDetailViewModel().progressState.observe(this, new ProgressObserver(this, 4));
        getDetailViewModel().downloadStatus.observe(this, new StatusObserver(this, 5));
        getDetailViewModel().actionState.observe(this, new ActionObserver(this, 7));
        getDetailViewModel().flagState.observe(this, new FlagObserver(this, 9));
        getDetailViewModel().adState.observe(this, new NativeAdSetup(this, 9));

        ((ThemeDetailBinding) getBinding()).closeIV.setOnClickListener(new ActionOrCloseClick(this, 10));

        {
            // The action text and the download image use the same handler, so
            // onActionButtonClicked runs whichever of the two is visible.
            View it = ((ThemeDetailBinding) getBinding()).tvAction;
            class ActionClickHandler extends Lambda implements Function1 {
                ActionClickHandler() {
                    super(1);
                }

                @Override
                public final Object invoke(Object p1) {
                    onActionButtonClicked(ThemeDetailActivity.this);
                    return Unit.INSTANCE;
                }
            }
            // The Kotlin-style Function1 is wrapped so the platform click listener can call it;
            // the argument passed to invoke is ignored.
            ActionClickHandler actionHandler = new ActionClickHandler();
            it.setOnClickListener(new ClickListenerWrapper(actionHandler));
        }

        {
            View it = ((ThemeDetailBinding) getBinding()).tvDownload;
            class DownloadClickHandler extends Lambda implements Function1 {
                DownloadClickHandler() {
                    super(1);
                }

                @Override
                public final Object invoke(Object p1) {
                    onActionButtonClicked(ThemeDetailActivity.this);
                    return Unit.INSTANCE;
                }
            }
            DownloadClickHandler downloadHandler = new DownloadClickHandler();
            it.setOnClickListener(new ClickListenerWrapper(downloadHandler));
        }
        // Setup mode replaces the theme content with the app icon, a keyboard preview, the app
        // name and the setup title, shows only the download image and hides the action text and
        // both progress views.
        if (isSetupMode()) {
            ((ThemeDetailBinding) getBinding()).iconIV.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_notif));
            ((ThemeDetailBinding) getBinding()).promotionIV.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.keyboard_preview));
            ((ThemeDetailBinding) getBinding()).nameTV.setText(getString(com.kika.modulesystem.R.string.app_name));

            {
                AppCompatTextView it = ((ThemeDetailBinding) getBinding()).descTV;
                it.setText(getString(R.string.kb_setup_title_theme_name, getString(R.string.ime_name)));
                it.setVisibility(View.VISIBLE);
            }
            ((ThemeDetailBinding) getBinding()).tvDownload.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.bg_theme_download_active));
            ((ThemeDetailBinding) getBinding()).tvDownload.setVisibility(View.VISIBLE);
            ((ThemeDetailBinding) getBinding()).tvAction.setVisibility(View.GONE);
            hideProgressViews();
        }
    }

    /**
     * In setup mode this returns after the setup branch, so the download logic below runs only for
     * normal theme details. If the keyboard still needs setup, SetupKeyboardActivity opens through
     * setupResultLauncher and its result goes to SetupResultCallback; otherwise the tryout
     * keyboard opens and this screen finishes.
     */
    public static final void onActionButtonClicked(ThemeDetailActivity thisThemeDetailActivity) {
        String url;
        if (thisThemeDetailActivity.isSetupMode()) {
            if (KeyboardStatusChecker.needsSetup(thisThemeDetailActivity)) {
                // Open setup keyboard activity
                Bundle bundle = SetupBundles.create();

                Intent intent = new Intent(thisThemeDetailActivity, SetupKeyboardActivity.class);
                intent.putExtra("extra_bundle", bundle);
                thisThemeDetailActivity.setupResultLauncher.launch(intent);
            } else {
                thisThemeDetailActivity.openTryoutKeyboard();
            }
            return;
        }
        // A null status does nothing; ordinals 0 and 1 open the tryout with the track name dialog,
        // 2 and 5 start a download, and any other ordinal is ignored.
        DownloadStatus status = (DownloadStatus) thisThemeDetailActivity.getDetailViewModel().downloadStatus.getValue();
        if (status != null) {
            // b stays true while the download URL is missing or blank; for example a URL of three
            // spaces passes the null check but fails isBlank, so nothing is downloaded.
            boolean b = true;
            switch (status.ordinal()) {
                case 0:
                case 1: {
                    thisThemeDetailActivity.openTryoutWithDialog("dialog");
                    break;
                }
                case 2:
                case 5: {
                    if (thisThemeDetailActivity.isSetupMode()) {
                        thisThemeDetailActivity.openTryoutKeyboard();
                    } else {
                        ThemeDetailViewModel themeDetailViewModel = thisThemeDetailActivity.getDetailViewModel();
                        url = themeDetailViewModel.downloadUrl;
                        if (url != null) {
                            if (!StringsKt.isBlank(url)) {
                                b = false;
                            }
                        }
                        if (!b) {
                            // A non-blank package name is also required before the download
                            // starts, marking downloadStarted and recording the package in
                            // DownloadRecorder first.
                            if (!StringsKt.isBlank(themeDetailViewModel.packageName)) {
                                themeDetailViewModel.downloadStarted.setValue(Boolean.TRUE);
                                DownloadRecorder.getInstance().record(themeDetailViewModel.packageName);

                                // The download service gets the application-wide context, plus the
                                // theme name, or an empty string when themeData holds no theme or
                                // the theme has no name.
                                Context context = AppContext.getInstance()
                                        .getContext();

                                Theme theme = (Theme) themeDetailViewModel.themeData.getValue();
                                String str = "";
                                String name;
                                if (theme != null) {
                                    name = theme.name;
                                } else {
                                    name = null;
                                }
                                if (name == null) {
                                    name = str;
                                }
                                url = themeDetailViewModel.downloadUrl;
                                // Because b is false only when downloadUrl was non-null, this
                                // check passes as long as nothing changed the field between the
                                // two reads.
                                Objects.requireNonNull(url);
                                PackThemeDownloadService.startDownload(context, name, url, themeDetailViewModel.packageName);

                                // The tracking event carries the theme name and pkg_name, each
                                // replaced by an empty string when missing, and the view model's
                                // source.
                                Tracker.Params params = EventExtras.create(App.getContext());
                                Theme theme2 = (Theme) themeDetailViewModel.themeData.getValue();
                                String themeName;
                                if (theme2 != null) {
                                    themeName = theme2.name;
                                } else {
                                    themeName = null;
                                }
                                params.put("name", themeName == null ? "" : themeName);
                                String str2;
                                if (theme2 != null) {
                                    str2 = theme2.pkg_name;
                                } else {
                                    str2 = null;
                                }
                                params.put("key", str2 != null ? str2 : str);
                                params.put("source", themeDetailViewModel.source);

                                Tracker.log("theme_detail_page", "download", null, null, params);
                            }
                        }
                    }
                    break;
                }
                default:
            }
        }
    }

    @Override
    public final void readIntentExtras() {
        // The key and package name come from the first extra present: key_theme, then key_item,
        // then the raw key and package_name strings. Any missing part becomes an empty string; for
        // example, a theme with key abc and a null pkg_name gives key abc and packageName empty.
        Intent intent = this.getIntent();
        if (intent != null) {
            // Stored before isSetupMode is read on the next lines, since that check depends on
            // this field.
            this.themeDetailsType = intent.getIntExtra("theme_details_type", 0);
            ThemeDetailViewModel dvm = this.getDetailViewModel();
            boolean setupMode = this.isSetupMode();
            Item item = (Item) intent.getParcelableExtra("key_item");
            Theme theme = (Theme) intent.getSerializableExtra("key_theme");
            String source = intent.getStringExtra("key_source");
            String packageName = "";
            // A missing key_source is stored as an empty string, so source is never null after
            // this point.
            dvm.source = source == null ? "" : source;
            String key;
            String pkgName;
            if (theme != null) {
                key = theme.key;
                if (key == null) {
                    key = "";
                }
                pkgName = theme.pkg_name;
                if (pkgName != null) {
                    packageName = pkgName;
                }
            } else if (item != null) {
                key = item.key;
                if (key == null) {
                    key = "";
                }
                pkgName = item.pkgName;
                if (pkgName != null) {
                    packageName = pkgName;
                }
            } else {
                key = intent.getStringExtra("key");
                if (key == null) {
                    key = "";
                }
                pkgName = intent.getStringExtra("package_name");
                if (pkgName != null) {
                    packageName = pkgName;
                }
            }
            dvm.packageName = packageName;
            dvm.forVip = intent.getBooleanExtra("key_for_vip", false);
            Designer designer = (Designer) intent.getParcelableExtra("key_designer");
            // Setup mode loads the setup theme whatever key was found, and a blank key only sets
            // loadError. Otherwise ThemeLoadBlock runs as a coroutine in the view model's scope,
            // so it is cancelled with the view model rather than with this activity.
            if (setupMode) {
                dvm.loadSetupTheme(null);
            } else if (StringsKt.isBlank(key)) {
                dvm.loadError.setValue(Boolean.TRUE);
            } else {
                BuildersKt.launch(ViewModelKt.getViewModelScope(dvm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new ThemeLoadBlock(dvm, key, item, null));
            }
        }

        // This runs even when the intent was null, and it reads source from the view model. The
        // splash rewarded ad is shown only outside setup mode and when the source is not push, and
        // only if AdManager returns one.
        boolean fromPush = Objects.equals(this.getDetailViewModel().source, "push");
        if (!this.isSetupMode() && !fromPush) {
            RewardedAd ad = AdManager.INSTANCE.getAd("splash");
            if (ad != null) {
                ad.show(this);
            }
        }

        ((ThemeDetailBinding) this.getBinding()).pbDownloadPercent.setProgress(0);
        ((ThemeDetailBinding) this.getBinding()).tvDownloadPercent.setText("0%");
        ((ThemeDetailBinding) this.getBinding()).tvDownloadPercent.setVisibility(View.GONE);
    }

    /**
     * Used in setup mode: it opens tryout type 1 with source keyboard and this app's own package
     * name, with an empty string if that is null. It reports the tryout with the track name
     * dialog, then finishes this screen so it is not on the back stack.
     */
    public final void openTryoutKeyboard() {
        String name = this.getPackageName();
        if (name == null) {
            name = "";
        }

        Intent intent = new Intent(this, TryoutKeyboardActivity.class);
        intent.putExtra("key_tryout_type", 1);
        intent.putExtra("key_source", "keyboard");
        intent.putExtra("key_package_name", name);
        startActivity(intent);

        ThemeDetailViewModel dvm = this.getDetailViewModel();
        Context context = this.getApplicationContext();
        dvm.reportTryout(context, "dialog", isSetupMode());
        this.finish();
    }

    /**
     * Opens tryout type 3 for the theme's package and source from the view model, reports the
     * tryout under the caller's track name, and finishes this screen.
     */
    public final void openTryoutWithDialog(final String trackName) {
        String target = this.getDetailViewModel().packageName;
        String source = this.getDetailViewModel().source;

        Intent intent = new Intent(this, TryoutKeyboardActivity.class);
        intent.putExtra("key_tryout_type", 3);
        intent.putExtra("key_package_name", target);
        intent.putExtra("key_source", source);
        this.startActivity(intent);

        ThemeDetailViewModel detailVM = this.getDetailViewModel();
        Context applicationContext = this.getApplicationContext();
        detailVM.reportTryout(applicationContext, trackName, isSetupMode());
        this.finish();
    }

    /**
     * Builds the intents that open this activity; each extra key written here has to match the key
     * the reading side uses.
     */
    public static final class IntentFactory {
        public final Intent createIntentWithItem(
                final Context context,
                final Item item,
                final String source,
                final String category,
                final int position,
                final String previewHint
        ) {
            // Adds the listing item and where it was shown on top of the base intent;
            // readIntentExtras takes key_item only when no key_theme is present.
            Intent intent = this.createBaseIntent(context, source);
            intent.putExtra("key_item", item);
            intent.putExtra("key_category_name", category);
            intent.putExtra("key_postion", position);
            intent.putExtra("key_preview_hint", previewHint);
            return intent;
        }

        public final Intent createBaseIntent(
                final Context context,
                final String source
        ) {
            // Every intent from this factory targets this activity and carries the source under
            // key_source.
            Intent intent = new Intent(context, ThemeDetailActivity.class);
            intent.putExtra("key_source", source);
            return intent;
        }
    }

    /**
     * Setup mode is exactly themeDetailsType 1; the default of 0 and any other value mean normal
     * theme details.
     */
    public final boolean isSetupMode() {
        return themeDetailsType == 1;
    }

    public final DownloadProgressViewModel getDownloadViewModel() {
        return (DownloadProgressViewModel) downloadViewModel.getValue();
    }

    public final ThemeDetailViewModel getDetailViewModel() {
        return (ThemeDetailViewModel) detailViewModel.getValue();
    }

    /**
     * Hides both the percent bar and its text; setup mode calls it because no download progress is
     * shown there.
     */
    public final void hideProgressViews() {
        ((ThemeDetailBinding) getBinding()).pbDownloadPercent.setVisibility(View.GONE);
        ((ThemeDetailBinding) getBinding()).tvDownloadPercent.setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The window background, the system bar flag and the status bar color are set before
        // super.onCreate, so they are in place before the base class sets up the content.
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent_50);
        // setStatusBarColor needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS in order to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(bundle);
        // Portrait is requested only below API 26; from API 26 on, orientation is left as
        // declared.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // After super.onCreate the decor view background is also cleared, so only the window
        // background drawable shows behind the content.
        window.getDecorView()
                .setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final void onBackPressed() {
        // In setup mode the back button leads to the tryout keyboard, which then finishes this
        // screen, instead of simply closing it.
        if (isSetupMode()) {
            openTryoutKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        // Matches the registration in setupViews; it must use the same receiver instance and the
        // same LocalBroadcastManager.
        LocalBroadcastManager.getInstance(getApplicationContext())
                .unregisterReceiver(this.downloadReceiver);
        super.onDestroy();
    }

    @Override
    public final String getScreenName() {
        // A fixed name that the base activity can use to identify this screen.
        return "ThemeDetailActivity";
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume asks AdManager to load the native slot, which is separate from the
        // native_banner slot set up in setupViews.
        AdManager.INSTANCE.load(this, "native", null);
    }

    /**
     * Registered while the field is initialized, before the activity is created, which
     * registerForActivityResult requires; the result of SetupKeyboardActivity goes to
     * SetupResultCallback.
     */
    public final ActivityResultLauncher<Intent> setupResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new SetupResultCallback(this)
    );

    /**
     Broadcast receiver to receive download status changed messages.
     */
    public final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public final void onReceive(Context context, Intent it) {
            // Broadcasts that arrive once the screen is finishing are dropped before the ViewModel
            // is touched.
            if (isFinishing()) {
                return;
            }
            ThemeDetailViewModel vm = ThemeDetailActivity.this.getDetailViewModel();
            if (it != null) {
                String action = it.getAction();
                // Only react to broadcasts for the theme shown here
                if (TextUtils.equals(it.getStringExtra("url"), vm.downloadUrl)) {
                    // TextUtils.equals treats two nulls as equal, so while downloadUrl is null a
                    // broadcast without a url extra also matches. A missing progress extra is
                    // stored as -1 without any range check.
                    if (Objects.equals(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED")) {
                        int progress = it.getIntExtra("progress", -1);
                        vm.downloadProgress.setValue(progress);
                    } else if (Objects.equals(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED")) {
                        // Status 1 notifies the ThemeManager listener with null and posts
                        // MessageEvent 46 on the default EventBus, and status 3 sets showTip only
                        // when show_tip is true. refreshStatus runs after every status broadcast,
                        // whatever its code.
                        int status = it.getIntExtra("status", -1);
                        boolean showTip = it.getBooleanExtra("show_tip", false);
                        if (status == 1) {
                            ThemeListener listener = ThemeManager.Holder.INSTANCE.listener;
                            if (listener != null) {
                                listener.onChanged(null);
                            }
                            EventBus.getDefault().post(new MessageEvent(46, null));
                        } else if (status == 3 && showTip) {
                            vm.showTip.setValue(Boolean.TRUE);
                        }
                        vm.refreshStatus();
                    }
                }
            }
        }
    };
}
