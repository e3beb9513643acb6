/*
 * Asks the package manager whether the device declares the audio output feature; a device without
 * it gives false, so key sounds do not apply there.
 */
package feature;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the device can play the keyboard's sounds.
 */
public final class SoundFeatureChecker {
    private SoundFeatureChecker() {
    }

    public static boolean isSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT);
    }
}
