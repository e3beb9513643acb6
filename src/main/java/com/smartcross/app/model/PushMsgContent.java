/*
 * Groups a push message's promoted apps and its notice; both are filled only by deserialization,
 * so either is null when the JSON lacks it.
 */
package com.smartcross.app.model;

import java.util.List;

/**
 * A push message's content: the apps it promotes and the notice that shows them.
 */
public class PushMsgContent {
    private List<PushMsgContentSmartCrossList> smartCrossList;
    private PushMsgNotification pushMsgNotification;

    public List<PushMsgContentSmartCrossList> getSmartCrossList() {
        return smartCrossList;
    }

    public PushMsgNotification getPushMsgNotification() {
        return pushMsgNotification;
    }
}
