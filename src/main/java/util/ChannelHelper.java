/*
 * Creates the high-importance push channel with the given id.
 */
package util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

/**
 * The push notices' channel (Android 8 and later), its id the one NotificationFactory builds on.
 */
public final class ChannelHelper {

    public static void createChannel(NotificationManager notificationManager, String channelId) {
        // Channels exist only from Android 8, so earlier versions skip this; creating a channel
        // whose id already exists does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(channelId, "Push messages", NotificationManager.IMPORTANCE_HIGH));
        }
    }
}
