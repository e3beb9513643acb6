/*
 * Exposes the app's channel, taken from EventReporter, and the device's Android id, which is read
 * again through the app-wide context's content resolver on every call.
 */
package config;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.bralerix.event.app.EventReporter;

import app.AppContext;

/**
 * The app's identity as its device-info dump shows it.
 */
public final class AppConfig {
    public static final String channel = EventReporter.channel;
    /** No analytics SDK is built in, so there is no key for it. */
    public static final String kolaAppKey = "";

    /** Android's id of this device for this app. */
    @SuppressLint("HardwareIds")
    public static String getDeviceUid() {
        return Settings.Secure.getString(AppContext.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
