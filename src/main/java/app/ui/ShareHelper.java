/*
 * Opens the system share chooser with plain text followed by a space and a fixed store link; any
 * exception while starting it is printed and otherwise ignored.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;

public final class ShareHelper {
    private static final String URL_PLAYSTORE = "https://play.google.com/store/apps/details?id=com.example.themeapp";
    
    public static void shareText(final Activity activity, final String text) {
        // Skips the share for a null or finishing activity; a null text still shares, appearing as
        // "null".
        if (activity != null && !activity.isFinishing()) {
            try {
                final String string = text + " " + URL_PLAYSTORE;
                final Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", string);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(Intent.createChooser(intent, ""));
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
