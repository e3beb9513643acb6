/*
 * Both callbacks do nothing here; a subclass overrides only the ones it needs.
 */
package nativead;

/**
 * Hears the events of an AdManager slot; oid is the slot's name.
 */
public class AdEventListener {
    public void onAdLoaded(String oid) {
    }

    public void onRewarded(String oid) {
    }
}
