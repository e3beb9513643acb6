/*
 * Builds a new one-entry bundle on each call, whose "source" is always "keyboard".
 */
package bundles;

import android.os.Bundle;

/** What the home's keyboard setup is for, handed to the setup screen. */
public final class SetupBundles {
    public static Bundle create() {
        Bundle bundle = new Bundle(1);
        bundle.putString("source", "keyboard");
        return bundle;
    }
}
