package android.support.v4.media;

import org.greenrobot.eventbus.EventBus;

import message.MessageEvent;

/**
 * Posts a MessageEvent of the given type to the bus.
 */
public final class e {

    public static void i(int type, Object data, EventBus bus) {
        bus.post(new MessageEvent(type, data));
    }
}
