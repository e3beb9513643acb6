/*
 * Builds notifications whose sound and vibration come from two static flags. The flags are shared
 * by every caller, so each builder uses whatever values were set last.
 */
package app.notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Builders for the push notices: on the channel named after the package (see ChannelHelper),
 * with the tap intent, and sound and vibration as the last push asked.
 */
public final class NotificationFactory {
    public static boolean playSound;
    public static boolean vibrate;

    public static NotificationCompat.Builder createBuilder(Context context, PendingIntent contentIntent) {
        // The channel id is the package name, so that channel must exist for the notice to post on
        // Android 8 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getPackageName());
        // The defaults are OR-ed bit flags: with both flags set the value is DEFAULT_SOUND |
        // DEFAULT_VIBRATE, and with neither it is 0, giving a silent notice.
        int defaults = 0;
        if (playSound) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        builder.setDefaults(defaults);
        builder.setContentIntent(contentIntent);
        // Auto-cancel removes the notice once the user taps it.
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        return builder;
    }
}
