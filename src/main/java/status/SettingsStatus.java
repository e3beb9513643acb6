/*
 * Checks through the package manager that SettingsActivity resolves in this install.
 */
package status;

import android.content.Context;
import android.content.Intent;

import com.bralerix.ui.SettingsActivity;

import app.AppContext;

/**
 * Whether the keyboard's settings screen is there to be opened in this install.
 */
public final class SettingsStatus {

    public static boolean isLoaded() {
        Context context = AppContext.getInstance().getContext();
        // resolveActivity returns null when no activity matches the intent, for example when the
        // manifest doesn't declare SettingsActivity.
        return context.getPackageManager().resolveActivity(new Intent(context, SettingsActivity.class), 0) != null;
    }
}
