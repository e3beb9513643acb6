/*
 * Holds one shared flag, written directly through the public field and read through isBlocking; it
 * starts false.
 */
package guard;

/** Holds back popups over the keyboard while the user drags a list of the menu panels. */
public final class PopupGuard {
    private static final PopupGuard INSTANCE = new PopupGuard();

    public boolean blocking;

    public static PopupGuard getInstance() {
        return INSTANCE;
    }

    public boolean isBlocking() {
        return blocking;
    }
}
