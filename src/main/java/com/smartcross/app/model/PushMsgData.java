/*
 * Holds a push message parsed from JSON and stores it as a database record together with its
 * children. The notice and each ad receive the message's id as msgId before they are saved, and
 * deleteSubData later finds them again by that same column. toString produces the JSON that
 * PushMsgReceiver turns back into a PushMsgData.
 */
package com.smartcross.app.model;

import com.google.gson.Gson;

import java.util.List;

import db.Record;
import db.RecordManager;

/**
 * A push message as the server sends it (JSON): its pub id, type, start/end time ("yyyy-MM-dd
 * HH:mm:ss") and content. Stored with its notice and ads as sub data.
 */
public class PushMsgData extends Record {
    private long pubId;
    private int msgType;
    private String startTime;
    private String endTime;
    private PushMsgContent content;

    public long getPubId() {
        return pubId;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public PushMsgContent getContent() {
        return content;
    }

    // Stores the message, then its notice and ads under its id
    @Override
    public void save() {
        // The message is saved before its children, because they copy its id into msgId.
        super.save();
        PushMsgNotification notification = content.getPushMsgNotification();
        if (notification != null) {
            notification.msgId = id;
            notification.save();
        }
        List<PushMsgContentSmartCrossList> ads = content.getSmartCrossList();
        if (ads != null) {
            for (PushMsgContentSmartCrossList ad : ads) {
                ad.msgId = id;
                ad.save();
            }
        }
    }

    // Deletes the notice and the ads stored under this message
    public void deleteSubData() {
        // The id is turned into a string so it can be bound as the argument of the "MSG_ID = ?"
        // query.
        String msgId = String.valueOf(id);
        for (PushMsgNotification notification : RecordManager.find(PushMsgNotification.class, "MSG_ID = ?", msgId)) {
            notification.delete();
        }
        for (PushMsgContentSmartCrossList ad : RecordManager.find(PushMsgContentSmartCrossList.class, "MSG_ID = ?", msgId)) {
            ad.delete();
        }
    }

    // The message as JSON, the form PushMsgReceiver reads back
    @Override
    public String toString() {
        // A new Gson writes this object's fields, content included, so fromJson can rebuild the
        // notice and the ads as well.
        return new Gson().toJson(this);
    }
}
