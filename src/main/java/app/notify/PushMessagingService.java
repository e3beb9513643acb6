/*
 * Handles Firebase data messages. It drops a push that lacks msg_id or data. Otherwise it parses
 * the data with Gson, stores the result, and then starts PushMsgNotifyTask with the id and the
 * parsed message.
 */
package app.notify;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.smartcross.app.model.PushMsgData;

import java.util.Map;

/**
 * The app's Firebase messaging service. A push's data holds the message id ("msg_id") and the
 * message as JSON ("data"): the message is stored, then PushMsgNotifyTask posts its notice.
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        if (data.get("msg_id") == null || data.get("data") == null) {
            return;
        }
        // Data that is not valid JSON makes Gson throw here, before anything is stored.
        PushMsgData msgData = new Gson().fromJson(data.get("data"), PushMsgData.class);
        msgData.save();
        // A msg_id that is not a whole number makes parseLong throw after the message has already
        // been stored.
        new PushMsgNotifyTask(getApplicationContext()).execute(Long.parseLong(data.get("msg_id")), msgData);
    }
}
