/*
 * An immutable pair; data may be null or any object, and its meaning depends on type.
 */
package message;

/**
 * An app-wide message on the EventBus: its type says what happened, data carries what goes with it.
 */
public final class MessageEvent {
    public final int type;
    public final Object data;

    public MessageEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
