/*
 * An immutable pair of a type code and a text, both fixed when the event is built.
 */
package events;

/** A clipboard text for the keyboard on the EventBus; type 17: paste it into the focused field. */
public final class KeyboardClipboardEvent {
    public final int type;
    public final String text;

    public KeyboardClipboardEvent(int type, String text) {
        this.type = type;
        this.text = text;
    }
}
