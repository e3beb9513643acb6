/*
 * Checks two helpers on Robolectric's application: the defaults and overrides
 * AppNotification.build applies, and the chooser intent ShareHelper.shareText starts.
 */
package app.ui;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;

import com.ikeyboard.theme.broken.heart.emoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublicHelpersTest {

    @Test
    public void buildFallsBackToBundledIconAndRunningTitle() {
        AppNotification appNotification = new AppNotification();
        // With no field set, build falls back to ic_notif, the app's running title and no text.
        Notification notification = appNotification.build(RuntimeEnvironment.getApplication());
        assertEquals(R.drawable.ic_notif, notification.getSmallIcon().getResId());
        assertEquals("Broken Heart Emoji Keyboard is running", notification.extras.getString(Notification.EXTRA_TITLE));
        assertNull(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        // a title set without text stays
        appNotification.title = "Saved";
        assertEquals("Saved", appNotification.build(RuntimeEnvironment.getApplication()).extras.getString(Notification.EXTRA_TITLE));

        // Setting text and iconResId changes the icon while the earlier title stays; every build
        // uses the NotificationBuilder channel.
        appNotification.text = "Done";
        appNotification.iconResId = R.drawable.ic_icon;
        notification = appNotification.build(RuntimeEnvironment.getApplication());
        assertEquals(R.drawable.ic_icon, notification.getSmallIcon().getResId());
        assertEquals("Saved", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("NotificationBuilder", notification.getChannelId());
    }

    @Test
    public void shareTextStartsChooserWithTextAndStoreLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareHelper.shareText(activity, "Try it");
        // shadowOf records started intents instead of launching them, so the chooser is read back
        // here.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT; its text is the given text, a space,
        // then the store link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Try it https://play.google.com/store/apps/details?id=com.example.themeapp",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
