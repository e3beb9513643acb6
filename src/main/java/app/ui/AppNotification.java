/*
 * Builds an Android notification from public fields the caller fills in before calling build,
 * substituting defaults for anything left unset. On Android O and later it first registers a
 * high-importance channel with lights and vibration and attaches the builder to it. Earlier
 * versions use the builder without a channel and get maximum priority instead.
 */
package app.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.ikeyboard.theme.broken.heart.emoji.R;

public final class AppNotification {
    public int iconResId;
    public Bitmap largeIcon;
    public String title;
    public String text;
    public Uri soundUri;
    public long vibrateDuration;
    public boolean autoCancel;
    public PendingIntent contentIntent;
    public NotificationCompat.Style style;
    
    public final Notification build(Context context) {
        final int sdkInt = Build.VERSION.SDK_INT;
        final NotificationCompat.Builder builder;
        String string;
        if (sdkInt >= Build.VERSION_CODES.O) {
            final NotificationChannel channel = new NotificationChannel("NotificationBuilder", "Lumo", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(true);
            final NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(context, "NotificationBuilder");
        }
        else {
            builder = new NotificationCompat.Builder(context);
        }
        int iconResId;
        // A zero or negative id counts as unset and falls back to the bundled notification icon.
        if ((iconResId = this.iconResId) <= 0) {
            iconResId = R.drawable.ic_notif;
        }
        builder.setSmallIcon(iconResId);
        if (this.largeIcon != null) {
            builder.setLargeIcon(this.largeIcon);
        }
        final String title = this.title;
        // An empty or null title is replaced by the app name, so the notification always has a
        // title.
        if (!TextUtils.isEmpty(title)) {
            string = title;
        }
        else {
            string = context.getString(com.kika.modulesystem.R.string.app_name);
        }
        builder.setContentTitle(string);
        final String text = this.text;
        // When text is missing but a title was given, no content text is set at all.
        if (!TextUtils.isEmpty(text)) {
            builder.setContentText(text);
        }
        else if (TextUtils.isEmpty(title)) {
            // With neither title nor text the title is "<app name> is running", with no content
            // text.
            builder.setContentTitle(context.getString(com.kika.modulesystem.R.string.app_name) + " is running");
        }
        if (this.soundUri != null) {
            builder.setSound(this.soundUri);
        }
        if (this.vibrateDuration > 0L) {
            // The pattern is wait-then-vibrate in milliseconds: a duration of 300 gives {600,
            // 300}, a 600 ms pause then a 300 ms buzz. Zero or negative durations set no pattern.
            builder.setVibrate(new long[] { this.vibrateDuration * 2L, this.vibrateDuration });
        }
        builder.setAutoCancel(this.autoCancel);
        final PendingIntent contentIntent = this.contentIntent;
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        final NotificationCompat.Style style = this.style;
        if (style != null) {
            builder.setStyle(style);
        }
        // Priority matters only below O, where no channel exists; from O onward the channel's
        // importance decides how the notification is shown.
        builder.setPriority((Build.VERSION.SDK_INT < Build.VERSION_CODES.O) ? NotificationCompat.PRIORITY_MAX : 4);
        return builder.build();
    }
}
