/*
 * Opens the theme screens from intents against the local server and checks their views, the
 * intents they start and the theme state they leave. The activity field holds the screen opened
 * last and detail holds the last theme detail binding; started() and dialog() read them, so a
 * helper acts on whichever screen was opened most recently. download() is the main path: open the
 * detail screen by key, wait for the download button, click it, idle the looper so the progress
 * dialog exists, then build and run PackThemeDownloadService from the intent the screen started.
 * downloaded() instead copies a packaged zip from stubs/data into ExternalTheme's file location,
 * giving a theme that counts as downloaded without any request.
 */
package com.bralerix.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.model.app.Item;
import com.bralerix.request.RequestManager;
import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.entry.EntryActivity;
import com.bralerix.ui.theme.detail.ThemeContentActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.ikeyboard.theme.broken.heart.emoji.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;

import databinding.DownloadProgressBinding;
import databinding.RedeemDialogBinding;
import databinding.ThemeDetailBinding;
import databinding.TryoutKeyboardBinding;
import externaltheme.ExternalTheme;
import layout.KeyboardLayoutHelper;
import promo.RedeemDialogFragment;
import stubs.ApiServer;
import theme.ThemeManager;
import theme.creator.download.DownloadProgressDialogFragment;
import theme.store.ThemeListFragment;

import static android.os.Looper.getMainLooper;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.bralerix.ui.detail.WallpaperDetailActivityTest.waitFor;
import static home.HomeScreenTest.keyboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Theme detail, download dialog, tryout, store lists, theme content and redeem from their screens' intents, with the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ThemeScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;
    private ThemeDetailBinding detail;

    @Before
    public void server() throws IOException {
        // Reset before each test, because the store-list test points the base URL at a closed
        // port.
        RequestManager.setBaseUrl(app, ApiServer.start());
    }

    private <A extends Activity> A open(Class<A> screen, Intent intent) {
        A opened = Robolectric.buildActivity(screen, intent).setup().get();
        // Every later started(), dialog() or binding read refers to this screen until the next
        // open().
        activity = opened;
        return opened;
    }

    private void downloaded(String pkg) throws IOException {
        File zip = ExternalTheme.file(app, pkg);
        // The parent folder may not exist yet, and Files.copy needs it.
        zip.getParentFile().mkdirs();
        // Files.copy throws if the target already exists, so each package is marked downloaded at
        // most once in a test.
        Files.copy(new File("stubs/data/files/themes/" + pkg + ".zip").toPath(), zip.toPath());
    }

    private Intent started() {
        // Takes the next recorded start off the queue, so two calls never return the same intent,
        // and it is null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent detail(Intent intent) {
        open(ThemeDetailActivity.class, intent);
        detail = (ThemeDetailBinding) ((ThemeDetailActivity) activity).getBinding();
        return intent;
    }

    /** The theme of key: download clicked, the service it starts run (url: the package's, if given). */
    private DownloadProgressBinding download(String key, String url) {
        detail(new Intent(app, ThemeDetailActivity.class).putExtra("key", key));
        // The download button shows only after the theme has loaded from the server, so clicking
        // earlier would do nothing useful.
        waitFor(() -> detail.tvDownload.getVisibility() == VISIBLE);
        // Swapping downloadUrl after loading but before the click makes the service fetch that
        // URL, which is how the failure test points it at a missing file.
        if (url != null) ((ThemeDetailActivity) activity).getDetailViewModel().downloadUrl = url;
        detail.tvDownload.performClick();
        // Runs the posted work, so the dialog fragment is added and its binding exists before it
        // is read.
        shadowOf(getMainLooper()).idle();
        DownloadProgressBinding progress = (DownloadProgressBinding) dialog().binding;
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(PackThemeDownloadService.class.getName(), start.getComponent().getClassName());
        // Robolectric records started services without running them, so the service is built from
        // the recorded intent and given start id 1 by hand.
        Robolectric.buildService(PackThemeDownloadService.class, start).create().startCommand(0, 1);
        return progress;
    }

    private DownloadProgressDialogFragment dialog() {
        // Null once the dialog is dismissed, which the cancel and failure tests rely on.
        return (DownloadProgressDialogFragment) ((ThemeDetailActivity) activity).getSupportFragmentManager().findFragmentByTag("download_progress");
    }

    /** Binds the list's first row and clicks it: the theme detail it opens. */
    @SuppressWarnings("unchecked")
    private Intent clickFirst(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Creates a holder of the row's own view type and binds position 0 directly, so its click
        // can be fired without laying out the list.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();
        Intent intent = started();
        assertEquals(ThemeDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void detailByKey_downloadsPackage_statusTurnsToApply() {
        DownloadProgressBinding progress = download("forest", null);
        assertEquals("Forest", detail.nameTV.getText().toString());
        // The apply action shows only once the detail screen sees the finished download.
        waitFor(() -> detail.tvAction.getVisibility() == VISIBLE);
        assertTrue(ThemeManager.Holder.INSTANCE.isPackageAvailable("stub.theme.forest"));
        assertEquals("100%", progress.tvDownloadPercent.getText().toString());
    }

    @Test
    public void downloadDialog_applyThemeAppliesAndOpensTryout_blockingViewCancels() {
        DownloadProgressBinding progress = download("sunset", null);
        waitFor(() -> progress.tvAction.getVisibility() == VISIBLE);
        // Apply in the dialog applies the theme and starts the tryout screen with the package
        // under "key_package_name".
        progress.tvAction.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(ThemeManager.Holder.INSTANCE.isThemeApplied("stub.theme.sunset"));
        assertEquals("stub.theme.sunset", started().getStringExtra("key_package_name"));

        // A fresh download for another theme; tapping the blocking view dismisses its dialog, so
        // no fragment with the tag remains.
        download("lavender", null).viewBlocking.performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(dialog());
    }

    @Test
    public void failedDownloadTipsAndOffersDownloadAgain_blankKeyShowsLoadError() throws IOException {
        // The URL points at a missing file, so the dialog closes itself, a network-error toast
        // shows, and the download button returns for another try.
        download("golden_hour", ApiServer.start() + "files/themes/missing.zip");
        waitFor(() -> dialog() == null);
        assertEquals(app.getString(R.string.connection_error_network), ShadowToast.getTextOfLatestToast());
        assertEquals(VISIBLE, detail.tvDownload.getVisibility());

        // With no "key" extra the theme cannot load, and the name field shows the server error
        // text.
        detail(new Intent(app, ThemeDetailActivity.class));
        assertEquals(app.getString(R.string.server_error_text), detail.nameTV.getText().toString());
    }

    @Test
    public void detailSetupMode_leadsToSetupThenTryout_backOpensTryout() {
        // Details type 1 is setup mode: the name shows the app name, and the download button opens
        // keyboard setup for a result.
        Intent setupMode = detail(new Intent(app, ThemeDetailActivity.class).putExtra("theme_details_type", 1));
        assertEquals(app.getString(R.string.app_name), detail.nameTV.getText().toString());
        detail.tvDownload.performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent setup = shadow.getNextStartedActivityForResult().intent;
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        keyboard(true, true);
        // The result code is 0, RESULT_CANCELED, yet the tryout screen opens once keyboard(true,
        // true) has been called.
        shadow.receiveResult(setup, 0, null);
        assertEquals(TryoutKeyboardActivity.class.getName(), started().getComponent().getClassName());

        // Reuses the setup-mode intent; pressing back there opens the tryout screen for the app's
        // own package.
        detail(setupMode);
        activity.onBackPressed();
        assertEquals(app.getPackageName(), started().getStringExtra("key_package_name"));
    }

    private TryoutKeyboardActivity tryout(String pkg) {
        TryoutKeyboardActivity tryout = open(TryoutKeyboardActivity.class, TryoutKeyboardActivity.intentFactory.createKeyboardIntent(app, pkg, "store"));
        // Runs 200 ms of the main looper, so work the tryout screen posts after a delay has run
        // before the checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        return tryout;
    }

    @Test
    public void tryoutAppliesByPackage_activateWhileKeyboardInactive_backFinishes() throws IOException {
        // The zip must exist before the tryout screen opens, since the screen applies the theme by
        // package as it starts.
        downloaded("stub.theme.forest");
        TryoutKeyboardBinding binding = tryout("stub.theme.forest").getBinding();
        assertTrue(ThemeManager.Holder.INSTANCE.isThemeApplied("stub.theme.forest"));
        assertEquals("Forest", binding.toolBar.getThemeName());
        assertEquals(VISIBLE, binding.tvActivate.getVisibility());
        binding.tvActivate.performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent setup = shadow.getNextStartedActivityForResult().intent;
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        keyboard(true, true);
        shadow.receiveResult(setup, 0, null);
        // Once the keyboard counts as set up, the result hides the activate button.
        assertEquals(GONE, binding.tvActivate.getVisibility());
        binding.toolBar.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tryoutActiveKeyboardNoActivate_unknownPackageNotApplied_rateDialogAtSecondSetup() {
        keyboard(true, true);
        assertEquals(GONE, tryout("no.such.theme").getBinding().tvActivate.getVisibility());
        keyboard(false, false);
        TryoutKeyboardActivity tryout = tryout("no.such.theme");
        // An unknown package is not applied, and applyResult reports FALSE.
        assertEquals(Boolean.FALSE, tryout.getViewModel().applyResult.getValue());
        // The screen's first listener receives setup completions; the rate dialog stays hidden
        // after the first completion and shows at the second.
        KeyboardLayoutHelper.Listener setups = tryout.keyboardLayoutHelper.listeners.get(0);
        setups.onSetupComplete();
        assertNull(ShadowDialog.getLatestDialog());
        setups.onSetupComplete();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        setups.onSetupComplete();
        assertEquals(2, app.getSharedPreferences("rate", 0).getInt("setup_keyboard_complete_count", 0));
    }

    @Test
    public void storeListDropsInstalledAndDownloaded_errorRetryLoadsAgain() throws IOException {
        // Three installed packages plus red_rose marked downloaded give four themes that the store
        // list must leave out.
        for (String pkg : "midnight ocean_blue neon_love".split(" ")) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = "stub.theme." + pkg;
            shadowOf(app.getPackageManager()).installPackage(installed);
        }
        downloaded("stub.theme.red_rose");
        // Nothing listens on the closed port, so the first load fails and the list shows the
        // server error in its empty view.
        try (ServerSocket closed = new ServerSocket(0)) {
            RequestManager.setBaseUrl(app, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        EntryActivity store = open(EntryActivity.class, new Intent(app, EntryActivity.class).putExtra("MORE_APPS", true));
        ThemeListFragment list = (ThemeListFragment) store.getSupportFragmentManager().findFragmentById(R.id.storeList);
        waitFor(() -> app.getString(R.string.server_error_text).equals(list.emptyTitle.getText().toString()));

        // The server URL is restored before the retry button is clicked, so the reload succeeds
        // and leaves 8 themes after filtering.
        RequestManager.setBaseUrl(app, ApiServer.start());
        list.emptyButton.performClick();
        waitFor(() -> list.adapter.getItemCount() == 8);
        assertTrue(list.adapter.items.stream().noneMatch(t -> t.packageName.matches(".*(red_rose|midnight|ocean_blue|neon_love)")));
        // After filtering, the first row is broken_heart, and clicking it passes the Theme under
        // "key_theme".
        assertEquals("broken_heart", ((Theme) clickFirst(list.recyclerView).getSerializableExtra("key_theme")).key);
    }

    @Test
    public void storeShowsThreeDimenThumbs_clickOpensDetail() {
        // The MORE_APPS extra opens the store, whose 3D row fills with the two themes the "3d"
        // category returns.
        RecyclerView thumbs = open(EntryActivity.class, new Intent(app, EntryActivity.class).putExtra("MORE_APPS", true)).findViewById(R.id.threeDimenRV);
        waitFor(() -> thumbs.getAdapter().getItemCount() == 2);
        assertEquals("cyber_3d", ((Theme) clickFirst(thumbs).getSerializableExtra("key_theme")).key);
    }

    @Test
    public void themeContentOpensTryScreenAtItsPage_blankNameStays() {
        // A named theme with the For You category opens the try screen locked and closes this
        // screen; a name of " " starts nothing and keeps it open.
        Intent content = new Intent(app, ThemeContentActivity.class).putExtra("name", "Forest")
                .putExtra("key_category_name", app.getString(R.string.title_category_foryou));
        open(ThemeContentActivity.class, content);
        Intent tryIntent = started();
        assertEquals("Forest", tryIntent.getStringExtra("name"));
        assertTrue(tryIntent.getBooleanExtra("key_locked", false));
        assertTrue(activity.isFinishing());
        open(ThemeContentActivity.class, content.putExtra("name", " "));
        assertNull(started());
        assertFalse(activity.isFinishing());

        // The "index" extra selects the pager page, so the pager opens at page 2 with the theme
        // name as the bar title.
        KeyboardTryActivity tryScreen = open(KeyboardTryActivity.class, tryIntent.putExtra("index", 2));
        assertEquals("Forest", tryScreen.getSupportActionBar().getTitle());
        ViewPager pager = tryScreen.findViewById(R.id.viewPager2);
        assertEquals(2, pager.getCurrentItem());
        // instantiateItem builds page 2's view directly, so its title can be read without
        // scrolling the pager.
        View page = (View) pager.getAdapter().instantiateItem(pager, 2);
        assertEquals("Telegram", ((TextView) page.findViewById(R.id.titleTV)).getText().toString());
    }

    @Test
    public void redeemDialogListsAppsAndAd_appOpensDetail_moreAppsOpensStore() {
        EntryActivity entry = open(EntryActivity.class, new Intent(app, EntryActivity.class));
        RedeemDialogFragment dialog = new RedeemDialogFragment();
        dialog.show(entry.getSupportFragmentManager(), "redeem");
        shadowOf(getMainLooper()).idle();
        RedeemDialogBinding binding = (RedeemDialogBinding) dialog.viewBinding;
        waitFor(() -> binding.appsRV.getVisibility() == VISIBLE);
        assertEquals(GONE, binding.loadingPB.getVisibility());
        // The list holds 6 rows, and the one at position 5 uses the native ad layout.
        assertEquals(6, binding.appsRV.getAdapter().getItemCount());
        assertEquals(R.layout.native_ad_item, binding.appsRV.getAdapter().getItemViewType(5));
        assertEquals("broken_heart", ((Item) clickFirst(binding.appsRV).getParcelableExtra("key_item")).key);
        // More apps starts the store screen with MORE_APPS set and dismisses the dialog, which is
        // gone once the looper has run.
        binding.moreAppsTV.performClick();
        assertTrue(started().getBooleanExtra("MORE_APPS", false));
        shadowOf(getMainLooper()).idle();
        assertNull(entry.getSupportFragmentManager().findFragmentByTag("redeem"));
    }
}
