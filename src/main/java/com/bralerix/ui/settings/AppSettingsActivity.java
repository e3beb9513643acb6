/*
 * Builds the app's settings menu. createBinding inflates a list and a toolbar, initViews attaches
 * the list to a SettingsAdapter, and initObservers observes the view model's items and installs
 * the adapter's click handler. That handler dispatches on each item's numeric type to a system
 * screen, another activity, a share chooser, an email draft or a FAQ page, then logs an app_menu
 * event. Dictionary, language and settings items first call startSetupIfNeeded, which can open
 * keyboard setup through an activity-result launcher instead of the item's own screen. The
 * constructor sets up the lazy view model, the adapter and that launcher.
 */
package com.bralerix.ui.settings;

import zallerio.ZalleRio;
import theme.ZalleRioConfig;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.BindingActivity;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.ikeyboard.theme.broken.heart.emoji.R;
import com.bralerix.event.app.AppEvent;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.SettingsActivity;
import com.bralerix.ui.WebViewActivity;

import databinding.ActivityAppSettingsBinding;

import menu.SettingsAdapter;
import menu.SettingsItem;
import menu.SettingsViewModel;

import bundles.BundleHelper;

import keyboard.KeyboardStatusChecker;

import core.LanguageManager;

import java.util.Locale;

import kotlin.Unit;

import status.SettingsStatus;

import util.AppExtensions;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Reflection;

import observers.SettingsObserver;

import home.ViewModelStoreProvider;
import clicks.CloseOrApplyClick;
import callback.IgnoredResultCallback;

public final class AppSettingsActivity extends BindingActivity {
    /**
     * Nothing is created until the first getValue, which initObservers makes.
     */
    public final ViewModelLazy viewModel;
    public final SettingsAdapter adapter;
    public static final Starter starter = new Starter();

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_app_settings, null, false);
        // id always holds the view being looked up, so when a lookup fails the exception below
        // names that exact view: the list if it is missing, otherwise the toolbar.
        int id = R.id.recycler_list1;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.tool_bar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                // The root is cast to LinearLayout, so the layout's root element must be one.
                return new ActivityAppSettingsBinding((LinearLayout) view, recyclerView, toolbar);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void initObservers() {
        ((SettingsViewModel) viewModel.getValue()).items.observe(this, new SettingsObserver(this, 5));

        // The handler is a Kotlin Function1. Its generic invoke casts the argument to
        // SettingsItem, so the adapter must pass only SettingsItem values, and it returns
        // Unit.INSTANCE because a Kotlin function must return a value.
        adapter.itemClickHandler = new Function1() {
            @Override
            public final Object invoke(Object o) {
                invoke((SettingsItem) o);
                return Unit.INSTANCE;
            }

            public final void invoke(SettingsItem item) {
                AppSettingsActivity activity = AppSettingsActivity.this;
                int type = item.type;
                // The negated checks form a dispatch on item.type: 1 opens the user dictionary, 3
                // the language chooser, 9 About, 11 a share chooser, 5 settings, 6 a feedback
                // email and 7 the FAQ page. Any other type falls through every branch, does
                // nothing and logs nothing. For example, type 9 passes the checks for 1 and 3,
                // fails the check for 9 and lands in the About branch.
                if (type != 1) {
                    if (type != 3) {
                        if (type != 9) {
                            if (type != 11) {
                                if (type != 5) {
                                    if (type != 6) {
                                        if (type == 7) {
                                            // The language comes from the resources'
                                            // configuration, while the country below comes from
                                            // the default locale; the two are separate lookups.
                                            Locale locale = activity.getResources().getConfiguration().locale;
                                            StringBuilder urlBuilder = new StringBuilder();
                                            urlBuilder.append("https://api.assets-host.example/assets/getAssets?packageName=");
                                            urlBuilder.append("com.neon.led.theme.keyboard");
                                            urlBuilder.append("&lang=");
                                            urlBuilder.append(locale.getLanguage());
                                            urlBuilder.append("&country=");
                                            // Falls back to "US" only if getCountry throws; an
                                            // empty country string is appended as is.
                                            String country = "US";
                                            try {
                                                country = Locale.getDefault().getCountry();
                                            } catch (Exception e) {
                                                // Don't care
                                            }
                                            urlBuilder.append(country);
                                            urlBuilder.append("&version=");
                                            urlBuilder.append("0");
                                            urlBuilder.append("&phone=");
                                            urlBuilder.append(Build.MANUFACTURER);
                                            urlBuilder.append("&type=faq");
                                            // With language "en" and default country "GB", the
                                            // query ends "&lang=en&country=GB&version=0&phone="
                                            // followed by Build.MANUFACTURER and "&type=faq".
                                            String url = urlBuilder.toString();
                                            String title = activity.getString(R.string.title_faq);
                                            final Intent intent = new Intent(activity, WebViewActivity.class);
                                            intent.putExtra("title", title);
                                            intent.putExtra("url", url);
                                            activity.startActivity(intent);
                                            AppEvent.logEvent(activity, "app_menu", "help", "item");
                                        }
                                    } else {
                                        String mail = activity.getString(R.string.email);
                                        String subject = activity.getString(R.string.title_feedback);
                                        try {
                                            Uri uri = Uri.parse("mailto:" + mail);
                                            Intent intent = new Intent(Intent.ACTION_SENDTO);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.setData(uri);
                                            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                                            intent.putExtra(Intent.EXTRA_TEXT, "");
                                            // ACTION_SENDTO with a mailto URI offers only apps
                                            // that handle that scheme. If none exists the
                                            // exception is swallowed and the feedback event is
                                            // still logged.
                                            activity.startActivity(intent);
                                        } catch (Exception e) {
                                            // Don't care
                                        }
                                        AppEvent.logEvent(activity, "app_menu", "feedback", "item");
                                    }
                                } else if (!activity.startSetupIfNeeded()) {
                                    // Settings opens only when SettingsStatus reports loaded;
                                    // otherwise a toast is shown, and the event is logged in both
                                    // cases.
                                    if (SettingsStatus.isLoaded()) {
                                        activity.startActivity(new Intent(activity, SettingsActivity.class));
                                    } else {
                                        activity.showToast(R.string.setting_load_failed);
                                    }
                                    AppEvent.logEvent(activity, "app_menu", "settings", "item");
                                }
                            } else {
                                try {
                                    // The template is filled with the app name, and the store link
                                    // is appended straight after it with no separator, so any
                                    // spacing must come from the template.
                                    String shareTemplate = activity.getString(R.string.about_share_content, activity.getString(com.kika.modulesystem.R.string.app_name));

                                    String content = shareTemplate + "https://play.google.com/store/apps/details?id=com.ikeyboard.theme.broken.heart.emoji";
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.setType("text/plain");
                                    intent.putExtra(Intent.EXTRA_TEXT, content);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // The chooser, titled with the About string, makes the user
                                    // pick a target each time. Failures are printed and the share
                                    // event is logged anyway.
                                    activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.title_about)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                AppEvent.logEvent(activity, "app_menu", "share", "item");
                            }
                        } else {
                            activity.startActivity(new Intent(activity, AboutActivity.class));
                            AppEvent.logEvent(activity, "app_menu", "about", "item");
                        }
                    } else if (!activity.startSetupIfNeeded()) {
                        // With no current language the item does nothing and logs nothing.
                        // CLEAR_TOP closes any activities above an existing chooser instance
                        // instead of stacking another one.
                        if (LanguageManager.INSTANCE.language != null) {
                            Intent intent = new Intent();
                            intent.setClass(activity, LanguageChooserActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            activity.startActivity(intent);
                            AppEvent.logEvent(activity, "app_menu", "language", "item");
                        }
                    }
                } else if (!activity.startSetupIfNeeded()) {
                    Intent intent = new Intent();
                    // Opens the platform's user dictionary settings rather than a screen of this
                    // app.
                    intent.setAction(Settings.ACTION_USER_DICTIONARY_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    AppEvent.logEvent(activity, "app_menu", "personal_dictionary", "item");
                }
            }
        };
    }

    /**
     * Returns true after launching SetupKeyboardActivity when needsSetup returns true.
     * Callers then skip their own navigation. Returns false otherwise.
     */
    public final boolean startSetupIfNeeded() {
        if (KeyboardStatusChecker.needsSetup(this)) {
            // A missing current entry, or a null name or alias on it, becomes "" so the bundle
            // always gets non-null strings.
            ZalleRio currentZalleRio = ZalleRioConfig.Holder.INSTANCE.currentZalleRio;
            String currentZalleRioName = currentZalleRio == null ? null : currentZalleRio.fontName;
            if (currentZalleRioName == null) {
                currentZalleRioName = "";
            }
            String currentZalleRioAlias = currentZalleRio == null ? null : currentZalleRio.fontAlias;
            if (currentZalleRioAlias == null) {
                currentZalleRioAlias = "";
            }
            // The bundle carries "settings" as its first argument and reaches the setup screen
            // under the "extra_bundle" key.
            Bundle bundle = BundleHelper.create("settings", currentZalleRioName, currentZalleRioAlias);
            Intent intent = new Intent(this, SetupKeyboardActivity.class);
            intent.putExtra("extra_bundle", bundle);
            AppExtensions.launchSafely(settingsLauncher, intent);
            return true;
        }
        return false;
    }

    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * activity reaches STARTED; registering later throws.
     */
    public final ActivityResultLauncher<Intent> settingsLauncher;

    public AppSettingsActivity() {
        ViewModelFactoryProvider factory = new ViewModelFactoryProvider(this);
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SettingsViewModel.class), new ViewModelStoreProvider(this), factory);
        this.adapter = new SettingsAdapter();
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), IgnoredResultCallback.INSTANCE);
    }

    @Override
    public final void initViews() {
        ActivityAppSettingsBinding listBinding = (ActivityAppSettingsBinding) getBinding();
        // Lays the menu out as one vertical list backed by the adapter field, whose click handler
        // initObservers assigns.
        listBinding.recyclerList1.setLayoutManager(new LinearLayoutManager(this));
        listBinding.recyclerList1.setAdapter(adapter);
        ActivityAppSettingsBinding toolbarBinding = (ActivityAppSettingsBinding) getBinding();
        toolbarBinding.toolBar.setNavigationOnClickListener(new CloseOrApplyClick(this, 3));
    }

    public static final class Starter {
        /**
         * Starts the screen with a plain explicit intent, with no flags or extras.
         */
        public final void start(Context context) {
            context.startActivity(new Intent(context, AppSettingsActivity.class));
        }
    }
}
