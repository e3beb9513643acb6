/*
 * Robolectric tests that drive WallpaperDetailActivity from an intent carrying a Wallpaper parsed
 * from JSON. Before each test, RequestManager is pointed at a freshly started local ApiServer.
 * Because loads finish asynchronously, every test polls with waitFor, which idles the main looper
 * until the result appears. The tests then check the views, the files WallpaperManager holds for
 * each flag, the latest toast and the Tracker log. setAs chains start, the action click, the sheet
 * row click and the wait for the wallpaper to be written.
 */
package com.bralerix.ui.detail;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;
import android.graphics.Color;
import android.widget.TextView;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.request.RequestManager;
import com.google.gson.Gson;
import com.ikeyboard.theme.broken.heart.emoji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallpaper screen from its intent, set as home / lock screen / both, and the reward unlock. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailActivityTest {
    /**
     * base holds the server's root URL from setUp. wallpaper() and the tests build image URLs from
     * it, so setUp must have run before either uses it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private String base;

    @Before
    public void setUp() throws Exception {
        base = ApiServer.start();
        RequestManager.setBaseUrl(app, base);
    }

    /**
     * Polls for at most 10 seconds and idles the main looper on each pass so callbacks posted by
     * background loads get to run. Thread.yield gives worker threads a turn between passes. The
     * final assertTrue turns a timeout into a test failure instead of a silent return. The method
     * is public and static so HomeScreenTest can reuse it.
     */
    public static void waitFor(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A null result means no wallpaper has been written for that flag. The tests use this both as
     * "not set yet" inside waitFor and as "left untouched" in assertNull.
     */
    private Bitmap wallpaperOf(int which) {
        ParcelFileDescriptor file = WallpaperManager.getInstance(app).getWallpaperFile(which);
        return file == null ? null : BitmapFactory.decodeFileDescriptor(file.getFileDescriptor());
    }

    /**
     * The thumbnail is always the server's blue.png; only the full image URL and the lock flag
     * vary. Passing an empty image gives a wallpaper with no usable imageUrl.
     */
    private Wallpaper wallpaper(String image, boolean lock) {
        return new Gson().fromJson("{'thumbUrl':'" + base + "files/images/blue.png','content':{'imageUrl':'" + image
                + "'},'author':{'name':'Dan'},'lock':" + lock + "}", Wallpaper.class);
    }

    private WallpaperDetailActivity start(Wallpaper wallpaper) {
        Intent intent = new Intent(app, WallpaperDetailActivity.class).putExtra("wallpaper", wallpaper);
        WallpaperDetailActivity activity = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
        // the server's other wallpapers follow the preview row and its title
        waitFor(() -> activity.getBinding().recyclerList.getAdapter().getItemCount() > 3);
        return activity;
    }

    private TextView action(WallpaperDetailActivity activity) {
        return activity.findViewById(R.id.tvAction);
    }

    /**
     * The action click opens the sheet, and the idle lets it show before a row is clicked.
     * Visibility 4 is View.INVISIBLE (the rows) and 0 is View.VISIBLE (the progress bar). The wait
     * ends only when the file for that flag exists and the row view is gone, meaning the sheet has
     * closed.
     */
    private Bitmap setAs(Wallpaper wallpaper, int row, int which) {
        WallpaperDetailActivity activity = start(wallpaper);
        action(activity).performClick();
        shadowOf(getMainLooper()).idle();
        activity.findViewById(row).performClick();
        // the rows hide and the progress shows until it is set, then the sheet closes
        assertEquals(4, activity.findViewById(R.id.setAsWallpaperTV).getVisibility());
        assertEquals(0, activity.findViewById(R.id.progressBar).getVisibility());
        waitFor(() -> wallpaperOf(which) != null && activity.findViewById(R.id.setAsWallpaperTV) == null);
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        return wallpaperOf(which);
    }

    @Test
    public void showsTheWallpaperWithItsAuthorAndMoreWallpapersAClickShows() {
        WallpaperDetailActivity activity = start(wallpaper(base + "files/images/blue.png", false));
        assertEquals("@Dan", ((TextView) activity.findViewById(R.id.tvAuthorName)).getText().toString());
        assertEquals("Apply", action(activity).getText().toString());
        // six on the server, less the one shown
        assertEquals(2 + 5, activity.getBinding().recyclerList.getAdapter().getItemCount());
        // Adapter position 2 is the first of the other wallpapers, so clicking it swaps the shown
        // wallpaper and with it the author line.
        activity.getBinding().recyclerList.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("@Ann", ((TextView) activity.findViewById(R.id.tvAuthorName)).getText().toString());
    }

    @Test
    public void setsTheDownloadedImageAsHomeScreen() {
        Bitmap home = setAs(wallpaper(base + "files/images/red.png", false), R.id.setAsWallpaperTV, WallpaperManager.FLAG_SYSTEM);
        // red.png, not the blue thumbnail
        assertTrue(Color.red(home.getPixel(0, 0)) > Color.blue(home.getPixel(0, 0)));
        // Choosing the home row writes only the FLAG_SYSTEM file; the lock file stays absent.
        assertNull(wallpaperOf(WallpaperManager.FLAG_LOCK));
    }

    @Test
    public void setsAWallpaperWithoutImageUrlFromItsThumbnailAsLockScreen() {
        Bitmap lock = setAs(wallpaper("", false), R.id.setAsLockscreenTV, WallpaperManager.FLAG_LOCK);
        // A blue first pixel shows that the thumbnail was used because the image URL was empty.
        assertTrue(Color.blue(lock.getPixel(0, 0)) > Color.red(lock.getPixel(0, 0)));
        assertNull(wallpaperOf(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void setsTheBundledDefaultAsBothWithoutAWallpaper() {
        // With no wallpaper at all, the bundled default is written to both flags; the same 90 px
        // width on each file shows that one image was used for both.
        Bitmap both = setAs(null, R.id.setAsBothTV, WallpaperManager.FLAG_SYSTEM);
        assertEquals(90, both.getWidth());
        assertEquals(90, wallpaperOf(WallpaperManager.FLAG_LOCK).getWidth());
    }

    @Test
    public void aLockedWallpapersActionIsTheRewardClickAndTheRewardUnlocksIt() {
        // Clearing the log makes get(0) below the first Tracker entry of this test.
        ShadowLog.clear();
        WallpaperDetailActivity activity = start(wallpaper(base + "files/images/pink.png", true));
        assertEquals("Unlock", action(activity).getText().toString());
        action(activity).performClick();
        // The reward completes asynchronously and then turns the action text from Unlock to Apply.
        waitFor(() -> "Apply".contentEquals(action(activity).getText()));
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.startsWith("wallpaper_detail_page reward_click"));
        // 8 is View.GONE, so the loading bar is hidden once the reward has been handled.
        assertEquals(8, activity.getBinding().loadingBar.getVisibility());
    }
}
