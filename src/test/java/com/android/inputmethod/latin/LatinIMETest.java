/*
 * Starts the keyboard for each test with Start.startKeyboard on a new EditText, with requests
 * pointed at ApiServer's URL, and destroys the service after. Tests open and close panels through
 * ui.ToastUtils, post EventBus messages, and tap or swipe RecyclerView rows with synthetic
 * touches. They write theme and font lists into ThemeManager's themeStore before reloading, and
 * Tracker log lines show what was reported. Everything runs on the paused main looper, so each
 * helper idles it after acting.
 */
package com.android.inputmethod.latin;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.request.RequestManager;
import com.bralerix.ui.entry.EntryActivity;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.ikeyboard.theme.broken.heart.emoji.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapters.MenuItemAdapter;
import app.panel.ClipboardPanelHolder;
import app.panel.LayoutMenuHolder;
import app.panel.ThemePanelHolder;
import board.BoardType;
import clipboard.ClipboardRepository;
import customtheme.CustomTheme;
import externaltheme.ExternalTheme;
import inputboard.InputBoard;
import message.MessageEvent;
import saved.SavedTheme;
import settings.SettingService;
import start.Start;
import stubs.ApiServer;
import theme.ThemeManager;
import themeicon.ThemeIconEntry;
import zallerio.menu.ZalleRioMenuPanel;

import static android.os.Looper.getMainLooper;
import static board.BoardType.*;
import static com.bralerix.ui.detail.WallpaperDetailActivityTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static ui.ToastUtils.getBoard;

/** The keyboard's theme icon and menu panels from its start (the service with its input view shown), then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class LatinIMETest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The ThemeManager singleton: tests read currentTheme and currentFont from it and write lists
     * through its themeStore.
     */
    private final ThemeManager config = ThemeManager.Holder.INSTANCE;
    private EditText field;
    private LatinIME ime;

    @Before
    public void start() throws Exception {
        RequestManager.setBaseUrl(app, ApiServer.start());
        field = new EditText(app);
        // startKeyboard returns with the input view shown on field, so ime.container and the
        // boards exist when a test starts.
        ime = Start.startKeyboard(field);
    }

    @After
    public void stop() {
        ime.onDestroy();
    }

    @Test
    public void themeIconShowsItsPopupOnEvent34AndOpensTheStore() {
        ThemeIconEntry entry = ime.container.themeEntry;
        // Event 34 shows the theme icon's popup; post idles 300 ms so the show has run.
        post(34);
        assertTrue(entry.animator.popupWindow.isShowing());
        // The click comes with BOARD_MENU open, so the test also sees that starting the store
        // closes it.
        open(BOARD_MENU);
        entry.viewQuery.view.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(EntryActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("MORE_APPS", false));
        assertFalse(ui.ToastUtils.isKeyboardVisible());
        assertNull(getBoard(BOARD_MENU));
        assertTrue(logged("plugin_tab theme_shortcut label=item"));
    }

    @Test
    public void themePanelAppliesATappedThemeAndOpensItsScreens() {
        ThemePanelHolder panel = open(BOARD_MENU);
        customThemes(3);
        // Row 0 opens DiyThemeSaveActivity, so the three themes fill rows 1 to 3 and row 2, the
        // middle, is custom 1 in either order.
        tap(panel.view.findViewById(R.id.customizedThemesRV), 2, View.NO_ID);
        assertEquals("custom 1", config.currentTheme.name);
        // custom 1's colorTypedWord is #000001, so the rebuilt keys' background reads 0xFF000001.
        assertEquals(0xFF000001, ((ColorDrawable) keys().getBackground()).getColor());  // the keys rebuilt
        assertTrue(logged("menu theme_custom label=click"));

        tap(panel.view.findViewById(R.id.customizedThemesRV), 0, View.NO_ID);
        assertEquals("com.bralerix.themecreator.DiyThemeSaveActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The holder is fetched again after the DIY screen starts; row 0 of the online list opens
        // the store with MORE_APPS.
        panel = open(BOARD_MENU);
        tap(panel.view.findViewById(R.id.onlineThemesRV), 0, View.NO_ID);
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("MORE_APPS", false));
    }

    @Test
    public void themePanelListsShowTenThemesAndThenMore() throws Exception {
        ThemePanelHolder panel = open(BOARD_MENU);
        customThemes(7);
        // Rows are a leading entry plus the themes, so 7 themes give 8. Past ten themes the list
        // shows ten, the entry and a "more" row, so 12 whether the first seven were replaced or
        // kept.
        assertEquals(8, panel.customThemes.size());
        customThemes(12);
        assertEquals(12, panel.customThemes.size());
        // downloaded, then saved, share the limit; exactly ten also gets "more"
        for (String name : "broken_heart forest lavender midnight sunset red_rose".split(" ")) {
            File target = ExternalTheme.file(app, "stub.theme." + name);
            target.getParentFile().mkdirs();
            // Six theme files go where ExternalTheme.file puts a package's theme, so they count as
            // downloaded.
            Files.copy(new File("stubs/data/files/themes/" + target.getName()).toPath(), target.toPath());
        }
        List<SavedTheme> saved = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            saved.add(new SavedTheme());
            saved.get(i).pkgName = "saved." + i;
        }
        keep("saved_themes", saved.subList(0, 3));
        // 6 downloaded and 3 saved make 9 themes, plus the entry, 10 rows; the fourth saved theme
        // makes exactly ten, adding "more": 1 + 10 + 1 = 12.
        assertEquals(10, panel.myThemes.size());
        keep("saved_themes", saved);
        assertEquals(12, panel.myThemes.size());
    }

    @Test
    public void layoutMenuSwitchesOneHandFloatAndNormal() {
        LayoutMenuHolder menu = open(BOARD_LAYOUT);
        assertTrue(menu.normalGroup.isActivated());
        assertEquals(View.GONE, menu.splitGroup.getVisibility());  // a phone
        menu.oneHandGroup.performClick();
        assertTrue(SettingService.isOneHandMode());
        // One-hand mode narrows the keys to four fifths of the screen, so 1080 px wide gives 864;
        // choosing it also closes the menu.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels * 4 / 5, keys().getLayoutParams().width);
        assertNull(getBoard(BOARD_LAYOUT));

        menu = open(BOARD_LAYOUT);
        assertEquals(View.VISIBLE, menu.view.findViewById(R.id.one_hand_selected).getVisibility());
        menu.floatGroup.performClick();
        assertFalse(SettingService.isOneHandMode());
        // -1 is MATCH_PARENT; float mode shows instead as left padding on the container.
        assertEquals(-1, keys().getLayoutParams().width);  // full width again
        assertTrue(ime.container.getPaddingLeft() > 0);

        // leaving float mode is all "normal" does then: the menu stays open
        menu = open(BOARD_LAYOUT);
        assertTrue(menu.floatGroup.isActivated());
        menu.normalGroup.performClick();
        assertEquals(0, ime.container.getPaddingLeft());
        assertNotNull(getBoard(BOARD_LAYOUT));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletSplitsAndJoinsTheKeys() {
        LayoutMenuHolder menu = open(BOARD_LAYOUT);
        menu.splitGroup.performClick();
        // The gap is the sixth child of the keys' first row; split shows it and normal hides it.
        View gap = ((ViewGroup) keys().getChildAt(0)).getChildAt(5);
        assertEquals(View.VISIBLE, gap.getVisibility());
        ((LayoutMenuHolder) open(BOARD_LAYOUT)).normalGroup.performClick();
        assertEquals(View.GONE, gap.getVisibility());
    }

    @Test
    public void clipboardPanelPastesACopiedText() {
        ClipboardPanelHolder panel = open(BOARD_CLIPBOARD);
        assertEquals(View.VISIBLE, panel.emptyView.getVisibility());
        // The panel is closed before the copy and opened again, so it is read after the copy.
        ui.ToastUtils.closeBoard(BOARD_CLIPBOARD);
        copy("hello");
        panel = open(BOARD_CLIPBOARD);
        assertEquals(View.GONE, panel.emptyView.getVisibility());
        // Tapping tv1 in row 0 puts its text into field through the connection startKeyboard made.
        tap(panel.view.findViewById(R.id.coverflow), 0, R.id.tv1);
        assertEquals("hello", field.getText().toString());
    }

    @Test
    public void clipboardPinsAtMostFiveUnpinsRemovesSharesAndKeepsTexts() {
        for (int i = 0; i < 7; i++) copy("text " + i);
        ClipboardPanelHolder panel = open(BOARD_CLIPBOARD);
        RecyclerView list = panel.view.findViewById(R.id.coverflow);
        // Rows start newest first, text 6 to text 0, and a pin moves row 5's item to the top.
        // These taps therefore pin text 1 to text 5, and the sixth, on text 6, hits the limit.
        for (int i = 0; i < 5; i++) swipeOpenAndTouch(list, 5, R.id.button_top);
        assertEquals(5, panel.items.stream().filter(item -> item.isTop()).count());
        swipeOpenAndTouch(list, 5, R.id.button_top);
        assertEquals(app.getString(R.string.clipboard_top_limited), ShadowToast.getTextOfLatestToast());
        swipeOpenAndTouch(list, 0, R.id.button_top);  // unpinned: first of the others, by its new time
        assertEquals("text 5", panel.items.get(4).getContent());
        // Row 6 is text 0, the last unpinned item; the share then takes row 0, the newest pin.
        swipeOpenAndTouch(list, 6, R.id.button_remove);
        swipeOpenAndTouch(list, 0, R.id.button_share);
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(panel.items.get(0).getContent(), share.getStringExtra(Intent.EXTRA_TEXT));

        ClipboardRepository.getInstance().start(app);  // as after a restart
        List<String> kept = new ArrayList<>();
        ClipboardRepository.getInstance().getItems().forEach(item -> kept.add(item.getContent() + item.isTop()));
        // Sorted, since the check is on what was kept and not on order; each entry is the content
        // followed by its pin flag.
        Collections.sort(kept);
        assertEquals("[text 1true, text 2true, text 3true, text 4true, text 5false, text 6false]", kept.toString());
    }

    @Test
    public void fontPanelListsMyAndPopularFontsAndAppliesATappedOne() throws Exception {
        ZalleRioResouce mine = new ZalleRioResouce();
        mine.mName = "Script";
        mine.mPreview = ApiServer.start() + "files/images/red.png";
        // Script is saved as the user's font before the panel opens; my fonts then holds it and
        // one other entry, 2 in all.
        keep("my_cool_fonts", Collections.singletonList(mine));
        ZalleRioMenuPanel panel = open(BOARD_FONT);
        assertEquals(2, panel.myFontsRecycler.getAdapter().getItemCount());
        // Popular fonts come from the server after the panel opens, so the test waits until the
        // list has more than its first entry.
        waitFor(() -> panel.popularAdapter.items.size() > 1);
        // 12 served, Script (mine) dropped: the action entry, 10 fonts, "more"
        assertEquals(12, panel.popularAdapter.items.size());
        // Row 1, the first font after the action entry, is Bold.
        tap(panel.popularRecycler, 1, View.NO_ID);
        assertEquals("Bold", config.currentFont.fontName);
        // Applying also stores the font in themeStore under current_font, as text holding its
        // name.
        assertTrue(config.themeStore.getString("current_font", "").contains("Bold"));
        // reopened: the popular font in use before mine; then mine in use, listed once
        ZalleRioMenuPanel reopened = reopen();
        assertEquals("[Bold, Script]", myFonts(reopened));
        // Row 2 is Script. Once it is applied, Bold is no longer in use and leaves the list, and
        // Script, both saved and in use, shows once.
        tap(reopened.myFontsRecycler, 2, View.NO_ID);
        assertEquals("[Script]", myFonts(reopen()));
        ui.ToastUtils.closeBoard(BOARD_FONT);

        // With a base URL that nothing answers on, the panel's request fails and it toasts the
        // network error.
        RequestManager.setBaseUrl(app, "http://127.0.0.1:1/");
        open(BOARD_FONT);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.connection_error_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void popupIsHiddenByEvents41_2_3_4_22_28_30() {
        ThemeIconEntry entry = ime.container.themeEntry;
        // The type is the assertion message, so a failure names the event that left the popup up.
        for (int type : new int[]{41, 2, 3, 4, 22, 28, 30}) {
            post(34);
            EventBus.getDefault().post(new MessageEvent(type, null));
            assertFalse(String.valueOf(type), entry.animator.popupWindow.isShowing());
        }
        open(BOARD_FONT);  // a panel showing blocks both the popup and the click
        post(34);
        assertFalse(entry.animator.popupWindow.isShowing());
        entry.viewQuery.view.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static ZalleRioMenuPanel reopen() {
        // Closing first makes open show the font panel afresh and return its holder.
        ui.ToastUtils.closeBoard(BOARD_FONT);
        return open(BOARD_FONT);
    }

    private static String myFonts(ZalleRioMenuPanel panel) {
        List<String> names = new ArrayList<>();
        // Only ZalleRioItem entries are fonts; other kinds of item are skipped.
        for (Object item : ((MenuItemAdapter) panel.myFontsRecycler.getAdapter()).items) {
            if (item instanceof ZalleRioItem) names.add(((ZalleRioItem) item).font.mName);
        }
        return names.toString();
    }

    private static InputBoard keys() {
        // The keys are the BOARD_INPUT board; its layout params and background show layout and
        // theme changes.
        return (InputBoard) getBoard(BOARD_INPUT);
    }

    private void post(int type) {
        EventBus.getDefault().post(new MessageEvent(type, null));
        // 300 ms of idle lets reactions the event delays also run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * The cast is unchecked: T is set by the caller's variable, and a board of another type fails
     * there with ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static <T> T open(BoardType type) {
        ui.ToastUtils.showBoard(type, null);
        shadowOf(getMainLooper()).idle();
        return (T) getBoard(type);
    }

    /** The list's row at that position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row not laid out, so the list is
        // scrolled and idled first.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(RecyclerView list, int position, int id) {
        // NO_ID taps the row itself, any other id the view with that id inside it.
        View row = row(list, position);
        (id == View.NO_ID ? row : row.findViewById(id)).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));  // the next action comes later
    }

    /** A finger swipes the row toward the start by its actions' width, then taps the action it uncovered. */
    private static void swipeOpenAndTouch(RecyclerView list, int position, int id) {
        View row = row(list, position);
        View action = row.findViewById(id);
        assertTrue(locationIn(list, action)[0] >= row.getRight());  // a closed row hides its actions
        // The swipe starts 10 px inside the row's right edge at its middle height and moves left
        // by the slide view's width.
        float x = row.getRight() - 10, y = row.getY() + row.getHeight() / 2f, width = row.findViewById(R.id.slide).getWidth();
        long time = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, x, y, time, time);
        // Ten moves, each a tenth of the width and 30 ms apart, then an up at the full width: with
        // a 300 px slide, the moves reach 30, 60, and so on up to 300 px.
        for (int i = 1; i <= 10; i++) touch(list, MotionEvent.ACTION_MOVE, x - width * i / 10, y, time, time + 30 * i);
        touch(list, MotionEvent.ACTION_UP, x - width, y, time, time + 300);
        // A second of idle lets the row settle open before the action's new place is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        float[] at = locationIn(list, action);
        x = at[0] + action.getWidth() / 2f;
        y = at[1] + action.getHeight() / 2f;
        // The tap is a new gesture, one second after the swipe began, at the action's centre in
        // the list's coordinates.
        touch(list, MotionEvent.ACTION_DOWN, x, y, time + 1000, time + 1000);
        touch(list, MotionEvent.ACTION_UP, x, y, time + 1000, time + 1050);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    private static float[] locationIn(View parent, View view) {
        int[] viewAt = new int[2], parentAt = new int[2];
        view.getLocationInWindow(viewAt);
        parent.getLocationInWindow(parentAt);
        // Both positions are in window coordinates, so their difference gives view's place inside
        // parent, the frame the list's touch events use.
        return new float[]{viewAt[0] - parentAt[0], viewAt[1] - parentAt[1]};
    }

    private static void touch(View view, int action, float x, float y, long downTime, long time) {
        // The 0 is the meta state; obtain takes the event from a pool, so it is recycled once
        // dispatched.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private void copy(String text) {
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", text));
        // 10 ms of idle lets the clipboard change reach the app before the next step.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    private void customThemes(int count) {
        for (int i = 0; i < count; i++) {
            CustomTheme theme = new CustomTheme();
            theme.name = "custom " + i;
            theme.pkgName = "custom." + i;
            // colorTypedWord is the index in six hex digits, so theme 1 gets #000001.
            theme.colors = Collections.singletonMap("colorTypedWord", String.format("#%06X", i));
            config.saveCustomTheme(theme);
        }
        // The whole list goes under custom_themes and is reloaded, so panels see it.
        keep("custom_themes", config.customThemes);
    }

    private void keep(String key, List<?> list) {
        // Written, flushed, then reloaded, in that order, so loadThemes runs after the list is in
        // the store.
        config.themeStore.putList(key, list);
        config.themeStore.flush();
        config.loadThemes(null);
    }

    private static boolean logged(String line) {
        // Matching by prefix lets lines with more fields after the given text count.
        return ShadowLog.getLogsForTag("Tracker").stream().anyMatch(item -> item.msg.startsWith(line));
    }
}
