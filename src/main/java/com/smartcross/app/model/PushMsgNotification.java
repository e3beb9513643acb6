/*
 * Stores a push message's notice as a database record tied to its message through msgId; every
 * other field comes from the server's JSON and is only read here, through getters.
 */
package com.smartcross.app.model;

import db.Record;

/**
 * The notice of a push message: texts, icon and image URLs, ring flag (1 = sound and vibration)
 * and what a tap targets.
 */
public class PushMsgNotification extends Record {
    /**
     * Package-private so that PushMsgData, in the same package, can set it before saving;
     * deleteSubData's MSG_ID query matches on it.
     */
    long msgId;
    private String title;
    private String subTitle;
    private String pub_icon;
    private String pub_img_1;
    private String img2;
    private String img3;
    private String img4;
    private String img5;
    private int remindRing;
    private PushMsgTargetInfo targetInfo;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPub_icon() {
        return pub_icon;
    }

    public String getPub_img_1() {
        return pub_img_1;
    }

    public String getImg2() {
        return img2;
    }

    public String getImg3() {
        return img3;
    }

    public String getImg4() {
        return img4;
    }

    public String getImg5() {
        return img5;
    }

    public int getRemindRing() {
        return remindRing;
    }

    public PushMsgTargetInfo getTargetInfo() {
        return targetInfo;
    }
}
