/*
 * Turns a pushed promotion message into one system notification and cleans up the stored record
 * afterwards. doInBackground runs first, on a worker thread. It drops repeated message ids and
 * messages outside their time window, then calls filterAds to remove unusable ads and load up to
 * six images into the SoftReference fields. onPostExecute runs next, on the main thread. It reads
 * those fields and picks a layout by message type: five images, big banner, default or small
 * banner. It then deletes the stored message rows and reports a "notify" event.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.DrawableKt;

import com.bumptech.glide.Glide;
import com.kika.modulesystem.R;
import com.smartcross.app.model.PushMsgContentSmartCrossList;
import com.smartcross.app.model.PushMsgData;
import com.smartcross.app.model.PushMsgNotification;
import com.smartcross.app.pushmsg.PushMsgReceiver;

import db.RecordManager;
import analytics.Reporter;
import timeutil.TimeUtils;
import tracking.Tracker;
import util.ChannelHelper;
import util.Logger;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class PushMsgNotifyTask extends AsyncTask {

    /**
     * Context used for prefs, package lookups, Glide loads, resources and the notification
     * service; the task keeps it for its whole run.
     */
    public Context context;
    /**
     * Private "SmartCross" preferences; only "last_msg_id" is read and written here, for duplicate
     * detection.
     */
    public SharedPreferences prefs;
    /**
     * Set in doInBackground and read again in onPostExecute; AsyncTask makes the worker-thread
     * write visible there.
     */
    public PushMsgData msgData;

    /**
     * Images loaded by filterAds on the worker thread. Each stays null when its path is empty or
     * its load fails. Because these are soft references, get() can return null later if the bitmap
     * was reclaimed, so a non-null field can still yield a null Bitmap.
     */
    public SoftReference<Bitmap> iconBitmap;
    public SoftReference<Bitmap> image1;
    public SoftReference<Bitmap> image2;
    public SoftReference<Bitmap> image3;
    public SoftReference<Bitmap> image4;
    public SoftReference<Bitmap> image5;

    public PushMsgNotifyTask(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("SmartCross", Context.MODE_PRIVATE);
    }

    /**
     * Expects params[0] to be the message id, unboxed to long, and params[1] a PushMsgData.
     * Returns null on every rejection or exception, and onPostExecute does nothing in that case.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        try {
            List<PushMsgContentSmartCrossList> msgList;
            long pushMsgId = (long) params[0];
            msgData = (PushMsgData) params[1];
            msgList = msgData.getContent().getSmartCrossList();
            if (msgList == null || msgList.isEmpty()) {
                return null;
            }
            // The same message id as last time means a duplicate delivery
            long lastMsgId = this.prefs.getLong("last_msg_id", 0);
            Logger.info((new StringBuilder("last_msg_id:")).append(lastMsgId).toString());
            boolean duplicated;
            if (pushMsgId == lastMsgId) {
                duplicated = true;
            } else {
                duplicated = false;
                // The id is saved before the time check, so a message rejected below for its
                // window still counts as seen on a later delivery.
                this.prefs.edit().putLong("last_msg_id", pushMsgId).apply();
            }
            if (duplicated) {
                Logger.warn("GCM duplicate message miss it:" + pushMsgId);
                return null;
            }
            boolean timeEffect;
            long now = System.currentTimeMillis();
            long startTimeStamp = TimeUtils.parseTime(msgData.getStartTime());
            long endTimeStamp = TimeUtils.parseTime(msgData.getEndTime());
            // Both ends are inclusive: with start 1000 and end 2000, a now of exactly 2000 still
            // passes, but 2001 is rejected.
            if (startTimeStamp <= now && now <= endTimeStamp) {
                timeEffect = true;
            } else {
                timeEffect = false;
            }
            if (!timeEffect) {
                Logger.warn("startTime, endTime is invalid!!");
                return null;
            }
            // Any exception thrown inside filterAds, such as a missing notification block, lands
            // in the catch below and yields null.
            return filterAds(msgList);
        } catch (Exception e) {
            // Failures are only printed, never rethrown, so the caller sees them just as a null
            // result.
            e.printStackTrace();
            return null;
        }
    }

    // Drops unverified and already installed ads, then loads the notification images
    public final List filterAds(List list) {
        // Runs on the AsyncTask worker thread, which is what allows the blocking Glide get() calls
        // below.
        PushMsgNotification notificationContent;
        {
            // Removes entries from the passed list in place through the iterator; the same list
            // object is returned, so the caller sees the reduced list.
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                PushMsgContentSmartCrossList ad = (PushMsgContentSmartCrossList) iterator.next();
                // The log line records the message's pub id, not the ad's, so several removals
                // from one message log the same value.
                if (!ad.verification()) {
                    Logger.info((new StringBuilder("remove_by_verification:")).append(msgData.getPubId()).toString());
                    ad.delete();
                    iterator.remove();
                    continue;
                }
                String rejectPkgName = ad.getPkgname();
                PackageManager packageManager = context.getPackageManager();
                boolean hasInstalled;
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent, so
                    // reaching the next line means it is installed.
                    packageManager.getPackageInfo(rejectPkgName, PackageManager.GET_ACTIVITIES);
                    hasInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    hasInstalled = false;
                }
                if (hasInstalled) {
                    Logger.info((new StringBuilder("remove_by_installed:")).append(msgData.getPubId()).toString());
                    ad.delete();
                    iterator.remove();
                }
            }
            if (list.isEmpty()) {
                Logger.info("have no ads");
                return null;
            }
            Logger.info((new StringBuilder("ads size:")).append(list.size()).toString());
            // If the message has no notification block, the next call throws, doInBackground
            // catches it and nothing is shown.
            notificationContent = msgData.getContent().getPushMsgNotification();
            String iconPath = notificationContent.getPub_icon();
            String imagePath1 = notificationContent.getPub_img_1();
            String imagePath2 = notificationContent.getImg2();
            String imagePath3 = notificationContent.getImg3();
            String imagePath4 = notificationContent.getImg4();
            String imagePath5 = notificationContent.getImg5();
            Logger.debug("path", iconPath);
            Logger.debug("path", imagePath1);
            Logger.debug("path", imagePath2);
            Logger.debug("path", imagePath3);
            Logger.debug("path", imagePath4);
            Logger.debug("path", imagePath5);
            // Each load has its own try: an image that fails leaves only its own field null, and
            // the filtered list is still returned.
            try {
                if (!TextUtils.isEmpty(iconPath)) {
                    // submit().get() blocks until Glide has decoded the whole bitmap; Glide does
                    // not allow this call on the main thread.
                    Bitmap b = Glide.with(this.context).asBitmap().load(iconPath).submit().get();

                    if (b != null) {
                        iconBitmap = new SoftReference<Bitmap>(b);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!TextUtils.isEmpty(imagePath1)) {
                    Bitmap b = Glide.with(this.context).asBitmap().load(imagePath1).submit().get();

                    if (b != null) {
                        image1 = new SoftReference<Bitmap>(b);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!TextUtils.isEmpty(imagePath2)) {
                    Bitmap b = Glide.with(this.context).asBitmap().load(imagePath2).submit().get();

                    if (b != null) {
                        image2 = new SoftReference<Bitmap>(b);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!TextUtils.isEmpty(imagePath3)) {
                    Bitmap b = Glide.with(this.context).asBitmap().load(imagePath3).submit().get();

                    if (b != null) {
                        image3 = new SoftReference<Bitmap>(b);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!TextUtils.isEmpty(imagePath4)) {
                    Bitmap b = Glide.with(this.context).asBitmap().load(imagePath4).submit().get();

                    if (b != null) {
                        image4 = new SoftReference<Bitmap>(b);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!TextUtils.isEmpty(imagePath5)) {
                    Bitmap b = Glide.with(this.context).asBitmap().load(imagePath5).submit().get();

                    if (b != null) {
                        image5 = new SoftReference<Bitmap>(b);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // A null result means doInBackground rejected the message, so no notification, cleanup or
        // report happens.
        List<PushMsgContentSmartCrossList> msgList = (List<PushMsgContentSmartCrossList>) result;
        super.onPostExecute(msgList);
        if (msgList != null) {
            PushMsgNotification notificationContent = msgData.getContent().getPushMsgNotification();
            if (notificationContent != null) {
                // The target type and the whole message, serialised with toString(), travel in the
                // broadcast so the receiver can act on a tap.
                int targetType = notificationContent.getTargetInfo().getTargetType();
                // The same id is used for every notification this class posts, so each new one
                // replaces the previous one.
                int notifyId = R.string.app_name;
                Intent intent = new Intent(context, PushMsgReceiver.class);
                intent.setAction("action_notify");
                intent.putExtra("target_type", targetType);
                intent.putExtra("push_msg_data", msgData.toString());
                intent.putExtra("NOTICE_ID", notifyId);
                PendingIntent pendingIntent;
                {
                    // FLAG_IMMUTABLE exists from API 23. Request code 0 plus FLAG_UPDATE_CURRENT
                    // makes later messages overwrite the extras of the earlier pending intent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                }
                // A missing remote icon is replaced with the app's own icon, so the types that
                // need an icon can still be shown.
                if (iconBitmap == null) {
                    Resources resources = context.getResources();
                    // ic_notif or ic_icon may be a bitmap or a vector drawable; either is drawn
                    // into a bitmap.
                    Drawable iconDrawable = resources.getDrawable(getNotifyIconId());
                    if (iconDrawable != null) {
                        // The bitmap uses the drawable's intrinsic width and height, and a null
                        // config lets the helper choose the default.
                        Bitmap b = DrawableKt.toBitmap(iconDrawable, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight(), null);
                        iconBitmap = new SoftReference<Bitmap>(b);
                    }
                }
                // Both flags come from the same remindRing value. They are set before the switch,
                // so they are in place when a send method calls NotificationFactory.createBuilder.
                NotificationFactory.playSound = notificationContent.getRemindRing() == 1;
                NotificationFactory.vibrate = notificationContent.getRemindRing() == 1;
                // Only types 5, 6 and 7 post anything; any other type skips straight to cleanup
                // and reporting.
                switch (msgData.getMsgType()) {
                    case 7:
                        Logger.debug("notify", "five imgs type");
                        // Type 7 needs the icon and the first two images; images three to five are
                        // optional and stay as the layout's defaults when absent.
                        if (iconBitmap != null && image1 != null && image2 != null) {
                            Logger.debug("notify", "five imgs");
                            String title = notificationContent.getTitle();
                            int bannerIcon = getNotifyIconId();
                            Bitmap icon = iconBitmap.get();
                            Bitmap img1 = image1.get();
                            Bitmap img2 = image2.get();
                            Bitmap img3 = image3 == null ? null : image3.get();
                            Bitmap img4 = image4 == null ? null : image4.get();
                            Bitmap img5 = image5 == null ? null : image5.get();
                            sendResidentNoticeFiveImg(context, pendingIntent, title, bannerIcon, icon, img1, img2, img3, img4, img5);
                        }
                        break;
                    case 5:
                        Logger.debug("notify", "normal type");
                        // Type 5 has two outcomes: with image1 it posts the big-picture style,
                        // without image1 it posts a plain notification using the icon.
                        if (iconBitmap != null && image1 != null) {
                            String title = notificationContent.getTitle();
                            String subTitle = notificationContent.getSubTitle();
                            int bannerIcon = getNotifyIconId();
                            Bitmap img = image1.get();
                            Bitmap icon = iconBitmap.get();
                            sendBigBannerNotice(context, pendingIntent, title, subTitle, bannerIcon, img, icon);
                            Logger.debug("notify", "big banner type");
                        }

                        if (iconBitmap != null && image1 == null) {
                            String title = notificationContent.getTitle();
                            String text = notificationContent.getSubTitle();
                            Bitmap icon = iconBitmap.get();
                            sendDefaultNotice(context, pendingIntent, title, text, getNotifyIconId(), icon);
                        }
                        break;
                    case 6:
                        Logger.debug("notify", "small banner type");
                        // Type 6 needs only image1; it ignores the title and the icon bitmap.
                        if (image1 != null) {
                            Logger.debug("notify", "small banner ");
                            int bannerIcon = getNotifyIconId();
                            Bitmap img = image1.get();
                            sendResidentNoticeSmallBanner(context, pendingIntent, bannerIcon, img);
                        }
                        break;
                }
                {
                    List<PushMsgData> list;
                    long pubid = msgData.getPubId();
                    // Cleanup runs whether or not a notification was posted, including for unknown
                    // message types. It removes every stored message with this pub id and then
                    // this message's ads; other messages' ads stay. Nothing is removed when no
                    // message matches.
                    list = RecordManager.find(PushMsgData.class, "PUB_ID = ?", String.valueOf(pubid));
                    // When no stored row matches, the ads in msgList are kept too, because their
                    // deletion sits inside this branch.
                    if (list != null && list.size() > 0) {
                        Logger.info((new StringBuilder("Remove msg list size: ")).append(list.size()).toString());
                        for (int i = 0; i < list.size(); i++) {
                            // Sub-data is deleted before the parent row itself.
                            list.get(i).deleteSubData();
                            list.get(i).delete();
                            Logger.info("Remove msg Pub ID: " + pubid);
                        }
                        if (msgList != null && !msgList.isEmpty()) {
                            int msgListSize = msgList.size();
                            for (int i = 0; i < msgListSize; i++)
                                msgList.get(i).delete();
                        }
                    }
                }
                Logger.info((new StringBuilder("nofify:")).append(msgData.getPubId()).toString());
                // Sent after every accepted message, even when the switch posted nothing.
                Tracker.Params params = new Tracker.Params();
                if (msgData != null)
                    params.put("push_id", String.valueOf(msgData.getPubId()));
                Reporter.send(context, "push", "notify", "tech", params);
            }
        }
    }

    /**
     * The big picture and summary icon are applied only when non-null, so a reclaimed soft
     * reference falls back to a plain title and text notification.
     */
    private void sendBigBannerNotice(Context context, PendingIntent pendingIntent, String contentTitle, String contentText, int smallIcon, Bitmap bigBanner, Bitmap summaryIcon) {
        NotificationCompat.Builder builder = NotificationFactory.createBuilder(context, pendingIntent);
        if (summaryIcon != null) {
            builder.setLargeIcon(summaryIcon);
        }
        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);
        if (bigBanner != null) {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.setBigContentTitle(contentTitle);
            // The summary text repeats contentText, so the expanded view shows the same line as
            // the collapsed one.
            bigPictureStyle.setSummaryText(contentText);
            bigPictureStyle.bigPicture(bigBanner);
            builder.setStyle(bigPictureStyle);
        }
        builder.setSmallIcon(smallIcon);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created before notify, because from Android 8 a notification on a channel
        // that does not exist is not shown.
        ChannelHelper.createChannel(notificationManager, context.getPackageName());
        Notification notification = builder.build();
        // Plain assignment replaces every flag the builder set with FLAG_AUTO_CANCEL alone, so a
        // tap dismisses the notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(R.string.app_name, notification);
    }

    /**
     * Builds a custom layout with a title, the current time, an icon and up to five images. The
     * same RemoteViews is used for both the collapsed and the expanded view.
     */
    private void sendResidentNoticeFiveImg(Context context,
                                           PendingIntent pendingIntent,
                                           String title,
                                           int bannerIcon,
                                           Bitmap icon,
                                           Bitmap img1,
                                           Bitmap img2,
                                           Bitmap img3,
                                           Bitmap img4,
                                           Bitmap img5) {
        RemoteViews contentView;
        SimpleDateFormat sdf;
        Notification notification;
        NotificationManager notificationManager;
        NotificationCompat.Builder mBuilder = NotificationFactory.createBuilder(context, pendingIntent);
        mBuilder.setSmallIcon(bannerIcon);

        contentView = new RemoteViews(context.getPackageName(), com.ikeyboard.theme.broken.heart.emoji.R.layout.view_notification_type_five_img);
        contentView.setTextViewText(com.ikeyboard.theme.broken.heart.emoji.R.id.tag_tv, title);
        // The time is formatted once, when the notification is posted, as 24-hour "HH:mm"; it does
        // not update while the notification is shown.
        sdf = new SimpleDateFormat("HH:mm", Locale.SIMPLIFIED_CHINESE);
        contentView.setTextViewText(com.ikeyboard.theme.broken.heart.emoji.R.id.time_tv, sdf.format(new Date()));
        contentView.setImageViewBitmap(com.ikeyboard.theme.broken.heart.emoji.R.id.icon_iv, icon);

        // Both arrays have five entries in the same order, so index i pairs each bitmap with its
        // view; for example, index 2 puts img3 into R.id.img3.
        int[] imageResId = {com.ikeyboard.theme.broken.heart.emoji.R.id.img1,
                com.ikeyboard.theme.broken.heart.emoji.R.id.img2,
                com.ikeyboard.theme.broken.heart.emoji.R.id.img3,
                com.ikeyboard.theme.broken.heart.emoji.R.id.img4,
                com.ikeyboard.theme.broken.heart.emoji.R.id.img5};
        Bitmap[] bitmaps = new Bitmap[]{img1, img2, img3, img4, img5};
        for (int i = 0; i < bitmaps.length; i++) {
            Log.d("send", "sendResidentNoticeFiveImg: " + i);
            // Null bitmaps, which are optional images or reclaimed ones, are skipped and their
            // views keep the layout's own content.
            if (bitmaps[i] != null) {
                contentView.setImageViewBitmap(imageResId[i], bitmaps[i]);
            }
        }
        // The click target is the notice_view root, so a tap anywhere on the custom layout fires
        // the broadcast.
        contentView.setOnClickPendingIntent(com.ikeyboard.theme.broken.heart.emoji.R.id.notice_view, pendingIntent);
        notification = mBuilder.build();
        // Both content views are set after build(), which replaces the builder's standard layout
        // with the custom one in every state.
        notification.bigContentView = contentView;
        notification.contentView = contentView;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        ChannelHelper.createChannel(notificationManager, context.getPackageName());
        notificationManager.notify(R.string.app_name, notification);

    }

    /**
     * Shows a single banner image filling a custom layout for both collapsed and expanded states,
     * with no title or text.
     */
    private void sendResidentNoticeSmallBanner(Context context,
                                               PendingIntent pendingIntent,
                                               int bannerIcon,
                                               Bitmap img) {
        NotificationCompat.Builder mBuilder = NotificationFactory.createBuilder(context, pendingIntent);

        RemoteViews contentView = new RemoteViews(context.getPackageName(), com.ikeyboard.theme.broken.heart.emoji.R.layout.view_notification_type_small_banner);
        contentView.setImageViewBitmap(com.ikeyboard.theme.broken.heart.emoji.R.id.banner, img);
        contentView.setOnClickPendingIntent(com.ikeyboard.theme.broken.heart.emoji.R.id.notice_view,pendingIntent);
        mBuilder.setSmallIcon(bannerIcon);
        mBuilder.build();
        // Only the Notification from this build() call is posted; the result of the call just
        // above is not kept.
        Notification notification = mBuilder.build();
        notification.bigContentView = contentView;
        notification.contentView = contentView;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The flags are set before notify, so auto-cancel applies to the posted notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        ChannelHelper.createChannel(notificationManager, context.getPackageName());
        notificationManager.notify(R.string.app_name, notification);
        Log.d("send", "sendResidentNoticeSmallBanner:");
    }
    /**
     * Plain title-and-text notification with the icon bitmap as its large icon, used by type 5
     * when no banner image loaded.
     */
    private void sendDefaultNotice(Context context, PendingIntent pendingIntent, String contentTitle, String contentText, int smallIcon, Bitmap largeIcon) {
        NotificationCompat.Builder builder = NotificationFactory.createBuilder(context, pendingIntent);
        Notification notification = builder.setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSmallIcon(smallIcon)
                .setLargeIcon(largeIcon)
                .build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Assigned after build(), which overwrites any flags the builder set, leaving auto-cancel
        // only.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        ChannelHelper.createChannel(notificationManager, context.getPackageName());
        notificationManager.notify(R.string.app_name, notification);
        Log.d("send", "sendDefaultNotice:");
    }
    // Looks up ic_notif, falling back to ic_icon
    public final int getNotifyIconId() {
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        // getIdentifier returns 0 when no resource of that name and type exists in the app's
        // package.
        int iconId = resources.getIdentifier("ic_notif", "drawable", packageName);
        if (iconId == 0) {
            Resources resources_1 = context.getResources();
            String packageName_1 = context.getPackageName();
            int iconId_1 = resources_1.getIdentifier("ic_icon", "drawable", packageName_1);
            if (iconId_1 == 0) {
                // Failing here means neither drawable is packaged; onPostExecute calls this for
                // every notification type, so it stops the notification from being posted.
                throw new IllegalArgumentException("need ic_notif args in res/drawable/ic_notif.png");
            } else {
                return iconId_1;
            }
        } else {
            return iconId;
        }
    }
}
