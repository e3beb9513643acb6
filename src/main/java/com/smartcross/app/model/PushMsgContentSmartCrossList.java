/*
 * Stores one promoted app as a database record, linked to its message through msgId, which
 * PushMsgData.save sets and deleteSubData queries as MSG_ID.
 */
package com.smartcross.app.model;

import android.text.TextUtils;

import db.Record;

/**
 * One promoted app of a push message: its package and the link a tap opens.
 */
public class PushMsgContentSmartCrossList extends Record {
    long msgId;
    private String pkgname;
    private String url;

    public String getPkgname() {
        return pkgname;
    }

    public String getUrl() {
        return url;
    }

    // An ad is worth showing only with a package to check and a link to open
    public boolean verification() {
        return !TextUtils.isEmpty(pkgname) && !TextUtils.isEmpty(url);
    }
}
