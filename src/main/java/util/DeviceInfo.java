/*
 * Builds three lines holding the make, the model, and the release with its SDK level, with no
 * trailing newline.
 */
package util;

import android.os.Build;

/**
 * The device's make, model and Android version, one per line.
 */
public final class DeviceInfo {

    public static String getInfo() {
        return "Manufacturer = " + Build.MANUFACTURER + "\n"
                + "Model = " + Build.MODEL + "\n"
                + "Android = " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")";
    }
}
