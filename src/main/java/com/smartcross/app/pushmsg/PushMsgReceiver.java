/*
 * Rebuilds the tapped message from the JSON in the "push_msg_data" extra, the form
 * PushMsgData.toString writes. The notice id and the target type come from the intent's own
 * extras. The click is reported before the link is opened, so it is sent even when no app can open
 * the link.
 */
package com.smartcross.app.pushmsg;

import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.smartcross.app.model.PushMsgContentSmartCrossList;
import com.smartcross.app.model.PushMsgData;

import java.util.List;

import analytics.Reporter;
import tracking.Tracker;
import util.Logger;

/**
 * A tap on a push notice (the broadcast "action_notify"): clears the notice, reports the click
 * and opens the link of the first app the message promotes.
 */
public class PushMsgReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"action_notify".equals(intent.getAction())) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing NOTICE_ID extra falls back to 0, so the cancel then targets notice id 0.
        notificationManager.cancel(intent.getIntExtra("NOTICE_ID", 0));
        PushMsgData msgData = new Gson().fromJson(intent.getStringExtra("push_msg_data"), PushMsgData.class);
        Tracker.Params params = new Tracker.Params();
        params.put("push_id", String.valueOf(msgData.getPubId()));
        // Taken from the intent rather than the parsed message; a missing extra reports 0.
        params.put("target_type", String.valueOf(intent.getIntExtra("target_type", 0)));
        Reporter.send(context, "push", "click", "tech", params);
        List<PushMsgContentSmartCrossList> ads = msgData.getContent().getSmartCrossList();
        if (ads != null && !ads.isEmpty()) {
            Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(ads.get(0).getUrl()));
            // A receiver's context is not an activity, and starting an activity from it needs a
            // new task.
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(open);
            } catch (ActivityNotFoundException e) {
                Logger.warn("no app opens " + ads.get(0).getUrl());
            }
        }
    }
}
