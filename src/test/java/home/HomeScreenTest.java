/*
 * Robolectric tests for the home reached from the launcher, its category tabs, their failure and
 * retry, and SetupKeyboardActivity. The keyboard() helper, which SettingsAndDiyScreensTest also
 * uses, controls the state the app sees by writing Android's secure IME settings. startHome stores
 * the EntryActivity in a field so that started() can read what it launched. failLoading points
 * RequestManager at a socket that never answers to force the loading-then-error sequence. The
 * tests then call server() again to restore the ApiServer before retrying.
 */
package home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.data.model.Category;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.request.RequestManager;
import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.bralerix.ui.entry.EntryActivity;
import com.bralerix.ui.settings.AppSettingsActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.bralerix.ui.weiget.StatusPageView;
import com.ikeyboard.theme.broken.heart.emoji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;

import bundles.SetupBundles;
import databinding.KeyboardHomeBinding;
import databinding.ThemeHomeBinding;
import factory.IntentViewModelFactory;
import stubs.ApiServer;
import holder.ThemePageViewHolder;

import static android.os.Looper.getMainLooper;
import static com.bralerix.ui.detail.WallpaperDetailActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home and its theme tabs from the launcher, and the keyboard setup they lead to. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * The IME's flattened component name, package then class separated by a slash, as the secure
     * settings store it.
     */
    private static final String IME = "com.ikeyboard.theme.broken.heart.emoji/com.android.inputmethod.latin.LatinIME";
    private final Application app = RuntimeEnvironment.getApplication();
    private EntryActivity activity;

    /**
     * Runs before each test, and is also called directly inside tests to restore the working
     * server after failLoading.
     */
    @Before
    public void server() throws IOException {
        RequestManager.setBaseUrl(app, ApiServer.start());
    }

    /** This app's keyboard enabled and/or current, as Android's settings tell it. */
    public static void keyboard(boolean enabled, boolean current) {
        Application app = RuntimeEnvironment.getApplication();
        // Writing an empty string leaves no IME listed, which reads as disabled or not current.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, enabled ? IME : "");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, current ? IME : "");
    }

    /**
     * Logs are never cleared in this class, so any earlier matching Tracker entry in the same test
     * also counts.
     */
    private static boolean logged(String start) {
        return ShadowLog.getLogsForTag("Tracker").stream().anyMatch(log -> log.msg.startsWith(start));
    }

    /**
     * Stores the activity in the field, because started() and several assertions read its shadow.
     */
    private KeyboardHomeFragment startHome() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        activity = Robolectric.buildActivity(EntryActivity.class, launch).setup().get();
        return (KeyboardHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Each call consumes the next started intent, so successive calls check launches in order.
     */
    private String started() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Runs start against a server that answers nothing: the status page shows loading, then (closed) the error. */
    private static StatusPageView failLoading(java.util.function.Supplier<StatusPageView> start) throws IOException {
        StatusPageView status;
        try (ServerSocket silent = new ServerSocket(0)) {
            RequestManager.setBaseUrl(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + silent.getLocalPort() + "/");
            status = start.get();
            shadowOf(getMainLooper()).idle();
            assertEquals(View.VISIBLE, status.getChildAt(0).getVisibility());
        }
        // An effectively final copy so the lambda can capture it.
        StatusPageView failed = status;
        waitFor(() -> failed.getChildAt(1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, status.getChildAt(0).getVisibility());
        return status;
    }

    @Test
    public void homeShowsKeyboardAndCategoryTabs_applyLeadsToSetupOrTryout() {
        KeyboardHomeFragment home = startHome();
        KeyboardHomeBinding binding = (KeyboardHomeBinding) home.binding;
        ImageView preview = binding.KeyboardContainer.findViewById(R.id.keyboardBackgroundIV);
        assertEquals(R.drawable.keyboard_preview, shadowOf(preview.getDrawable()).getCreatedFromResId());
        // The ApiServer's categories give three tabs, each with a custom TextView title.
        waitFor(() -> binding.tabLayout.getTabCount() == 3);
        assertEquals("Branded", ((TextView) binding.tabLayout.getTabAt(1).getCustomView()).getText().toString());
        assertEquals(View.GONE, binding.categoryStatusView.getVisibility());

        // not set up: setup opens, and its result opens the tryout
        keyboard(true, false);
        // Enabled but not current, so apply starts setup for a result and logs the click.
        binding.applyV.performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent setup = shadow.getNextStartedActivityForResult().intent;
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        assertTrue(logged("keyboard_page apply_click"));
        // A RESULT_OK from setup opens the tryout for this package.
        shadow.receiveResult(setup, Activity.RESULT_OK, new Intent());
        Intent tryout = shadow.getNextStartedActivity();
        assertEquals(TryoutKeyboardActivity.class.getName(), tryout.getComponent().getClassName());
        assertEquals(app.getPackageName(), tryout.getStringExtra("key_package_name"));

        // set up: the preview opens the tryout at once
        keyboard(true, true);
        binding.KeyboardContainer.performClick();
        assertEquals(TryoutKeyboardActivity.class.getName(), started());
        assertTrue(logged("keyboard_page preview_click"));

        // The more button opens app settings. The DIY button opens the save screen with a theme
        // JSON named DIY.
        binding.appMore.performClick();
        assertEquals(AppSettingsActivity.class.getName(), started());
        binding.diyFloatAction.performClick();
        Intent diy = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiyThemeSaveActivity.class.getName(), diy.getComponent().getClassName());
        assertTrue(diy.getStringExtra(IntentViewModelFactory.EXTRA_CUSTOM_THEME).contains("\"name\":\"DIY\""));
    }

    @Test
    public void firstTabShowsItsCategoryThemes_cardOpensDetail() {
        KeyboardHomeFragment home = startHome();
        // The first tab's fragment is found in the child fragment manager under the tag f0 once
        // the pager has created it.
        waitFor(() -> home.getChildFragmentManager().findFragmentByTag("f0") != null);
        ThemeHomeFragment tab = (ThemeHomeFragment) home.getChildFragmentManager().findFragmentByTag("f0");
        waitFor(() -> tab.themeAdapter.getItemCount() == 6);
        assertTrue(logged("keyboard_page tab_show") && ShadowLog.getLogsForTag("Tracker").stream()
                .anyMatch(log -> log.msg.contains("tab_show") && log.msg.contains("tab=For You")));

        // The card is created and bound by hand for position 0 rather than waiting for layout, so
        // its preview can be clicked directly.
        ThemePageViewHolder card = (ThemePageViewHolder) tab.themeAdapter.onCreateViewHolder(
                ((ThemeHomeBinding) tab.binding).recyclerList, tab.themeAdapter.getItemViewType(0));
        tab.themeAdapter.onBindViewHolder(card, 0);
        card.binding.previewIV.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the clicked theme as a parcelable Item under key_item.
        assertEquals("broken_heart", ((com.bralerix.model.app.Item) detail.getParcelableExtra("key_item")).key);
        assertTrue(logged("keyboard_page card_click"));
    }

    @Test
    public void failedLoadsShowTheError_retryLoadsAgain_gridSpans() throws IOException {
        // The category request fails first, so the tabs' status view shows the error.
        StatusPageView categories = failLoading(() -> ((KeyboardHomeBinding) startHome().binding).categoryStatusView);
        KeyboardHomeBinding home = (KeyboardHomeBinding) ((KeyboardHomeFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container)).binding;
        // With the server back, clicking the error child reloads, and the status view goes away
        // once three tabs arrive.
        server();
        categories.getChildAt(1).performClick();
        waitFor(() -> home.tabLayout.getTabCount() == 3);
        assertEquals(View.GONE, categories.getVisibility());

        Category category = new Category();
        category.key = "3d";
        category.name = "3D";
        // A standalone tab for a 3D category, hosted in a plain FragmentActivity. commitNow runs
        // inside the supplier so the binding exists when its status page is read.
        ThemeHomeFragment tab = (ThemeHomeFragment) HomeTabConfig.INSTANCE.createFragment(category);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StatusPageView status = failLoading(() -> {
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
            return ((ThemeHomeBinding) tab.binding).statusPage;
        });
        server();
        status.getChildAt(1).performClick();
        // The retried request for this category returns two themes.
        waitFor(() -> tab.themeAdapter.getItemCount() == 2);
        assertEquals(View.GONE, status.getVisibility());

        // theme cards fill one of two columns, title and loading rows both
        tab.themeAdapter.items.add(0, new TitleItem("3D"));
        tab.themeAdapter.items.add(new LoadingItem());
        // Two spans per row. Title at 0 and loading at 3 take both; the two theme cards at 1 and 2
        // take one each, giving 2, 1, 1, 2.
        GridLayoutManager grid = (GridLayoutManager) ((ThemeHomeBinding) tab.binding).recyclerList.getLayoutManager();
        assertEquals(2, grid.getSpanCount());
        GridLayoutManager.SpanSizeLookup spans = grid.getSpanSizeLookup();
        assertEquals(Arrays.asList(2, 1, 1, 2), Arrays.asList(spans.getSpanSize(0), spans.getSpanSize(1),
                spans.getSpanSize(2), spans.getSpanSize(3)));
    }

    @Test
    public void setupAsksSettingsThenPicker_finishesOnceSetUpOrCancels() {
        Intent intent = SetupKeyboardActivity.intentFactory.createIntent(app, SetupBundles.create());
        ActivityController<SetupKeyboardActivity> setup = Robolectric.buildActivity(SetupKeyboardActivity.class, intent).setup();
        // Setup first sends the user to the system input method settings.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(setup.get()).getNextStartedActivity().getAction());
        keyboard(true, false);
        // Returning from the settings enabled but not current moves on to the picker stage, so
        // focus alone does not finish it.
        setup.pause().resume().windowFocusChanged(true);
        assertFalse(setup.get().isFinishing());
        keyboard(true, true);
        // Focus lost and regained after the picker, now with the keyboard current, finishes with
        // RESULT_OK and source keyboard in the result bundle.
        setup.windowFocusChanged(false).windowFocusChanged(true);
        assertTrue(setup.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setup.get()).getResultCode());
        assertEquals("keyboard", shadowOf(setup.get()).getResultIntent().getBundleExtra("extra_bundle").getString("source"));

        // back from the settings without enabling it, or from the picker without picking it: canceled
        keyboard(false, false);
        // Resuming while still disabled cancels at once.
        setup = Robolectric.buildActivity(SetupKeyboardActivity.class, intent).setup().pause().resume();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(setup.get()).getResultCode());
        keyboard(true, false);
        // Enabled but still not current after the focus round trip, which the picker closing
        // produces, also finishes canceled.
        setup = Robolectric.buildActivity(SetupKeyboardActivity.class, intent).setup().windowFocusChanged(true);
        setup.windowFocusChanged(false).windowFocusChanged(true);
        assertTrue(setup.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(setup.get()).getResultCode());
    }
}
