/*
 * Packs the three strings under the keys "source", "name" and "key"; a null argument is stored as
 * null.
 */
package bundles;

import android.os.Bundle;

/**
 * The "extra_bundle" a screen hands to keyboard setup: where it comes from and what it is for.
 */
public final class BundleHelper {

    public static Bundle create(String source, String name, String key) {
        Bundle bundle = new Bundle(3);
        bundle.putString("source", source);
        bundle.putString("name", name);
        bundle.putString("key", key);
        return bundle;
    }
}
