/*
 * Holds listeners in a set backed by a WeakHashMap and calls each one in notifyChanged.
 */
package theme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Those told when the themes change; held weakly, so a panel that is gone drops out. */
public final class ThemeListeners {
    public interface Listener {
        void onThemesChanged();
    }

    /**
     * A listener referenced only from here can be collected at any time, so callers must hold
     * their own reference. Adding the same listener twice keeps one entry.
     */
    private final Set<Listener> listeners = Collections.newSetFromMap(new WeakHashMap<>());

    public void add(Listener listener) {
        listeners.add(listener);
    }

    public void notifyChanged() {
        // Iterates over a copy, so a listener that adds another during the call doesn't disturb
        // the loop.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onThemesChanged();
        }
    }
}
