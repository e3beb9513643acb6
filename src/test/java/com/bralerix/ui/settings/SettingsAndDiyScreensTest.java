/*
 * Robolectric tests for the app settings menu, the About screen and the DIY theme save screen. The
 * keyboard's enabled and current state is set through HomeScreenTest.keyboard, and each click is
 * checked by the intent it records on the activity's shadow. The shared ThemeManager singleton is
 * read to see which theme is saved and which is current. The DIY tests reuse startAndUnlock, which
 * checks the locked state, unlocks the theme and hands back the activity.
 */
package com.bralerix.ui.settings;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.bralerix.ui.DeveloperOptionsActivity;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.SettingsActivity;
import com.bralerix.ui.WebViewActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.ikeyboard.theme.broken.heart.emoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

import core.LanguageManager;
import customtheme.CustomTheme;
import databinding.ActivityAppSettingsBinding;
import databinding.ActivityDiyThemeSaveBinding;
import theme.ThemeInfo;
import theme.ThemeManager;
import util.PreferenceStore;

import static android.os.Looper.getMainLooper;
import static home.HomeScreenTest.keyboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndDiyScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * ThemeManager is a process-wide singleton; its customThemes and currentTheme are what the DIY
     * tests compare against.
     */
    private final ThemeManager themes = ThemeManager.Holder.INSTANCE;

    /** Clicks the menu row of that title; the intent it started (null: none). */
    private static Intent click(AppSettingsActivity activity, int title) {
        // Only laid-out children are scanned, so a row that is off screen is not found. For this
        // reason the first test requests a taller screen.
        RecyclerView list = ((ActivityAppSettingsBinding) activity.getBinding()).recyclerList1;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            if (row.getText().toString().equals(activity.getString(title))) {
                row.performClick();
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        // Reaching here means no laid-out row had that title.
        throw new AssertionError("no row " + activity.getString(title));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the explicit component, so this is only for intents that name a class, not for
     * action-only ones.
     */
    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Clicks every ImageButton child of the toolbar; the navigation arrow is such a child.
     */
    private static void clickNavigation(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void menuRowsOpenTheirScreens_backArrowCloses() {
        keyboard(true, true);
        AppSettingsActivity activity = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        // The dictionary row starts the system user-dictionary settings action, not a screen of
        // this app.
        assertEquals(Settings.ACTION_USER_DICTIONARY_SETTINGS, click(activity, R.string.title_dictionary).getAction());
        assertEquals(LanguageChooserActivity.class.getName(), started(click(activity, R.string.title_language)));
        assertEquals(AboutActivity.class.getName(), started(click(activity, R.string.title_about)));
        // Share wraps the actual send intent in a chooser; its text is read from the wrapped
        // intent's EXTRA_TEXT.
        Intent share = click(activity, R.string.title_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String text = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("Get it here: https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        assertEquals(SettingsActivity.class.getName(), started(click(activity, R.string.title_settings)));
        // Feedback starts a mailto intent whose data is the address.
        assertEquals("mailto:feedback@example.com", click(activity, R.string.title_feedback).getDataString());
        Intent faq = click(activity, R.string.title_faq);
        assertEquals(WebViewActivity.class.getName(), started(faq));
        assertEquals("FAQ", faq.getStringExtra("title"));
        // The FAQ opens the in-app web view, with the type appended as the final query parameter.
        assertTrue(faq.getStringExtra("url").endsWith("&type=faq"));

        clickNavigation(((ActivityAppSettingsBinding) activity.getBinding()).toolBar);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setupComesFirst_noLanguageNoChooser_noSettingsScreenToast() {
        // With the keyboard neither enabled nor current, the first three rows below must route to
        // setup.
        keyboard(false, false);
        AppSettingsActivity activity = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        // Each of these rows opens SetupKeyboardActivity instead, and its bundle marks the source
        // as settings.
        for (int title : new int[]{R.string.title_dictionary, R.string.title_language, R.string.title_settings}) {
            Intent setup = click(activity, title);
            assertEquals(SetupKeyboardActivity.class.getName(), started(setup));
            assertEquals("settings", setup.getBundleExtra("extra_bundle").getString("source"));
        }

        keyboard(true, true);
        // LanguageManager.INSTANCE is shared by every test, so the language is saved and put back
        // in finally even if the assertion fails.
        Locale language = LanguageManager.INSTANCE.language;
        LanguageManager.INSTANCE.language = null;
        try {
            // With no language, the language row starts nothing.
            assertNull(click(activity, R.string.title_language));
        } finally {
            LanguageManager.INSTANCE.language = language;
        }
        // Removing SettingsActivity from the package manager makes starting it fail. No intent is
        // recorded and the load-failed toast shows instead.
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName(app, SettingsActivity.class));
        assertNull(click(activity, R.string.title_settings));
        assertEquals(app.getString(R.string.setting_load_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void about_versionRows_tenQuickTapsCopyDeviceInfo_backArrowCloses() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Broken Heart Emoji Keyboard Version", text(activity, R.id.version_text_tv));
        assertEquals("8.7.1_0619(0)", text(activity, R.id.version_num_tv));
        // The rating and update rows both open the store page for this package.
        for (int row : new int[]{R.id.about_rating_btn, R.id.about_update_btn}) {
            activity.findViewById(row).performClick();
            assertEquals("market://details?id=" + app.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        }
        activity.findViewById(R.id.ll_privacy).performClick();
        assertEquals("https://privacy.example/privacy-policy-en.html", shadowOf(activity).getNextStartedActivity().getDataString());
        // Four rows here; the developer row only appears as a fifth child when its preference is
        // set, as the next test shows.
        assertEquals(4, ((ViewGroup) activity.findViewById(R.id.container)).getChildCount());

        View version = activity.findViewById(R.id.about_version_btn);
        // Ten taps in quick succession copy a device-info text to the clipboard, which includes
        // the FCM token and the manufacturer.
        for (int i = 0; i < 10; i++) version.performClick();
        String info = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(info, info.contains("FCM Token = " + FirebaseMessaging.getInstance().getToken().getResult() + "\n"));
        assertTrue(info, info.contains("Manufacturer = "));

        clickNavigation(activity.findViewById(R.id.toolBar));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void about_slowTapsStartOver_developerRowOnlyWhenSet() {
        PreferenceStore.putBoolean("pref_developer_options", true);
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View version = activity.findViewById(R.id.about_version_btn);
        // Nine quick taps, then a 600 ms pause, then one more. The pause restarts the count, so
        // the tenth tap counts as the first and clickCount ends at 1.
        for (int i = 0; i < 9; i++) version.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        version.performClick();
        assertEquals(1, activity.clickCount);

        ViewGroup container = activity.findViewById(R.id.container);
        TextView developer = (TextView) container.getChildAt(4);
        assertEquals(DeveloperOptionsActivity.label, developer.getText().toString());
        developer.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeveloperOptionsActivity.class.getName(), started(intent));
        // The developer options intent carries exactly FLAG_ACTIVITY_SINGLE_TOP and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
    }

    /**
     * The theme goes in as JSON under the custom_theme extra; null is passed to reach the error
     * path. The idle lets work posted during setup finish before the caller checks views.
     */
    private DiyThemeSaveActivity start(String themeJson) {
        Intent intent = new Intent(app, DiyThemeSaveActivity.class).putExtra("custom_theme", themeJson);
        DiyThemeSaveActivity activity = Robolectric.buildActivity(DiyThemeSaveActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** A new theme's DIY screen, unlocked. */
    private DiyThemeSaveActivity startAndUnlock() {
        // A single colorSuggested entry of red is enough to see the color reach the preview: key
        // 0's text turns Color.RED.
        CustomTheme theme = new CustomTheme();
        theme.name = "Mine";
        theme.colors = Collections.singletonMap("colorSuggested", "#FF0000");
        DiyThemeSaveActivity activity = start(new Gson().toJson(theme));
        ActivityDiyThemeSaveBinding binding = activity.getBinding();
        assertEquals(View.VISIBLE, binding.tvAdUnlock.getVisibility());
        assertEquals(View.GONE, binding.tvDiyThemeSaveApply.getVisibility());
        assertEquals(Color.RED, activity.getMPreviewHolder().keys.get(0).getCurrentTextColor());
        // not unlocked yet: apply does nothing
        ThemeInfo before = themes.currentTheme;
        binding.tvDiyThemeSaveApply.performClick();
        assertSame(before, themes.currentTheme);

        // The assertions follow the unlock click directly, so the unlock completes synchronously
        // here. It saves the theme as customThemes index 0 with isSaved set, and swaps the unlock
        // button for apply.
        binding.tvAdUnlock.performClick();
        CustomTheme saved = (CustomTheme) themes.customThemes.get(0);
        assertEquals("Mine", saved.name);
        assertTrue(saved.isSaved);
        assertEquals(View.VISIBLE, binding.tvDiyThemeSaveApply.getVisibility());
        assertEquals(View.GONE, binding.tvAdUnlock.getVisibility());
        return activity;
    }

    @Test
    public void unlockWatchesAdAndSaves_applyAppliesAndCloses() {
        keyboard(true, true);
        DiyThemeSaveActivity activity = startAndUnlock();
        // Once unlocked and with the keyboard ready, apply makes the saved theme current and
        // closes the screen.
        activity.getBinding().tvDiyThemeSaveApply.performClick();
        assertSame(themes.customThemes.get(0), themes.currentTheme);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void applyWithoutKeyboardSetsUpFirst_closeFinishes_noThemeToasts() {
        keyboard(false, false);
        DiyThemeSaveActivity activity = startAndUnlock();
        // Without a set-up keyboard, apply starts setup with source diy, and the theme is not
        // applied yet.
        activity.getBinding().tvDiyThemeSaveApply.performClick();
        Intent setup = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetupKeyboardActivity.class.getName(), started(setup));
        assertEquals("diy", setup.getBundleExtra("extra_bundle").getString("source"));
        assertNotSame(themes.customThemes.get(0), themes.currentTheme);
        keyboard(true, true);
        // Only after setup returns RESULT_OK, with the keyboard now enabled and current, is the
        // saved theme applied.
        shadowOf(activity).receiveResult(setup, Activity.RESULT_OK, new Intent());
        assertSame(themes.customThemes.get(0), themes.currentTheme);

        // A null theme JSON shows the network error toast; the close button still finishes the
        // activity.
        activity = start(null);
        assertEquals(activity.getString(R.string.connection_error_network), ShadowToast.getTextOfLatestToast());
        activity.getBinding().ivDiyThemeSaveClose.performClick();
        assertTrue(activity.isFinishing());
    }
}
