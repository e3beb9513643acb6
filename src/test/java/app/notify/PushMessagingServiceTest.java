/*
 * Delivers pushes to PushMessagingService as intents and checks the notifications and saved
 * records they leave. push writes the message data with image URLs under ApiServer.start. It runs
 * the service's AsyncTask on a one-thread executor so it can wait for the task to end, then idles
 * the main looper for its result. startTime and icon are fields so a test can change them between
 * pushes.
 */
package app.notify;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.ikeyboard.theme.broken.heart.emoji.R;
import com.smartcross.app.model.PushMsgContentSmartCrossList;
import com.smartcross.app.model.PushMsgData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import db.RecordManager;
import stubs.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessagingServiceTest {
    /**
     * One ad entry with a package and a URL; the first test swaps the URL to tell its pushes
     * apart.
     */
    private static final String AD = "{pkgname:'com.promo.app',url:'https://example.com/app'}";
    /**
     * An end time far ahead, so pushes using it never count as expired.
     */
    private static final String LATER = "2999-01-01 00:00:00";
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notices =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    private String startTime = "2020-01-01 00:00:00";
    private String icon = "red.png";

    // Delivers a push to the app's messaging service, then runs the task it starts to its end
    private void push(long msgId, int type, String endTime, String ads) throws Exception {
        String img = "'" + ApiServer.start() + "files/images/red.png'";
        // Only pub_icon uses the icon field, so a missing icon breaks that image alone while
        // pub_img_1 and img2 still load.
        String data = "{pubId:" + msgId + ",msgType:" + type + ",startTime:'" + startTime + "',endTime:'" + endTime
                + "',content:{smartCrossList:[" + ads + "],pushMsgNotification:{title:'Hi',subTitle:'Sub',"
                + "pub_icon:" + img.replace("red.png", icon) + ",pub_img_1:" + img + ",img2:" + img + ",targetInfo:{targetType:3}}}}";
        ExecutorService background = Executors.newSingleThreadExecutor();
        // The service's AsyncTask runs on this executor; shutdown then awaitTermination blocks
        // until the task ends, up to 30 seconds, before idle runs what it posted back.
        ShadowPausedAsyncTask.overrideExecutor(background);
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("msg_id", String.valueOf(msgId)).putExtra("data", data).putExtra("from", "server");
        // startCommand hands the service the messaging event, as the system would for an incoming
        // push.
        Robolectric.buildService(PushMessagingService.class, intent).create().startCommand(0, 1);
        background.shutdown();
        assertTrue(background.awaitTermination(30, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Notification notice() {
        // Every push is posted under the id R.string.app_name, so notice() returns the latest one,
        // which has replaced any earlier notice.
        return notices.getNotification(R.string.app_name);
    }

    @Test
    public void pushPostsTheNoticeOfItsTypeAndTapReachesReceiver() throws Exception {
        // Type 5 gives a big picture notice, type 6 the small banner layout and type 7 the
        // five-image layout.
        push(1, 5, LATER, AD);
        assertEquals("Hi", notice().extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Notification.BigPictureStyle.class.getName(), notice().extras.getString(Notification.EXTRA_TEMPLATE));
        push(2, 6, LATER, AD);
        assertEquals(R.layout.view_notification_type_small_banner, notice().contentView.getLayoutId());
        push(3, 7, LATER, AD.replace("example.com/app", "example.org/third"));
        assertEquals(R.layout.view_notification_type_five_img, notice().contentView.getLayoutId());
        // Once shown, a push's record is deleted, so no PushMsgData with PUB_ID 3 remains.
        assertTrue(RecordManager.find(PushMsgData.class, "PUB_ID = ?", "3").isEmpty());

        // Sending the content intent, then idling, runs the tap's handling: the notice is
        // cancelled and the ad's URL is opened.
        notice().contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(notice());
        // the tap carries this push's own data, not the first push's
        assertEquals("https://example.org/third", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void droppedAdsDuplicateAndExpiredPushesPostNothing() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.installed";
        shadowOf(app.getPackageManager()).installPackage(installed);
        // One ad's package is installed and the other has no URL; with both dropped there is no ad
        // left, so nothing is posted or saved.
        push(1, 6, LATER, "{pkgname:'com.installed',url:'u'},{pkgname:'com.noUrl'}");
        assertEquals(0, notices.size());
        assertTrue(RecordManager.listAll(PushMsgContentSmartCrossList.class).isEmpty());

        // Message id 1 again counts as a duplicate even though its first push showed nothing; push
        // 2's end time has already passed.
        push(1, 6, LATER, AD);
        push(2, 6, "2020-01-02 00:00:00", AD);
        assertEquals(0, notices.size());
    }

    @Test
    public void aPushWaitsForItsStartWithItsAds_aMissingIconLeavesTheImages() throws Exception {
        startTime = LATER;
        // A start time still ahead keeps the push back, with its ad saved for later.
        push(1, 6, "2999-12-31 00:00:00", AD);
        assertEquals(0, notices.size());
        startTime = "2020-01-01 00:00:00";
        icon = "missing.png";
        // The missing icon does not stop the notice: push 2 still shows the small banner.
        push(2, 6, LATER, AD);
        assertEquals(R.layout.view_notification_type_small_banner, notice().contentView.getLayoutId());
        // only the shown push's records are removed: the waiting push keeps its ad
        assertEquals(1, RecordManager.listAll(PushMsgContentSmartCrossList.class).size());
    }
}
