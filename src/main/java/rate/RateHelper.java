/*
 * canShow reads one boolean from the private "rate" preferences file, and showRateDialog builds
 * the dialog on the given activity. Neither method writes that flag.
 */
package rate;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.ikeyboard.theme.broken.heart.emoji.R;

import helper.RatingHelper;

/**
 * Asking the user to rate the app: the rate flag and counters in prefs, and the dialog.
 */
public final class RateHelper {
    public final SharedPreferences prefs;

    public RateHelper(Context context) {
        // MODE_PRIVATE limits the file to this app. prefs is public, so other code reads and
        // writes its keys directly.
        prefs = context.getSharedPreferences("rate", Context.MODE_PRIVATE);
    }

    /** Until the dialog has been shown once. */
    public boolean canShow() {
        // The flag defaults to false, so canShow is true until something stores true under that
        // key.
        return !prefs.getBoolean("com.kikatech.theme.shared.preference.key.RATE", false);
    }

    /** Rate opens the app's store page; onDismiss hears the dialog close. */
    public void showRateDialog(Activity activity, DialogInterface.OnDismissListener onDismiss) {
        // The message takes the app's name as its format argument. Cancel has no handler and only
        // closes the dialog. onDismiss runs however the dialog closes: either button, back, or a
        // tap outside.
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.rate_dialog_message, activity.getString(R.string.app_name)))
                .setPositiveButton(R.string.rate_dialog_ok, (dialog, which) -> RatingHelper.openRatingPage(activity))
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(onDismiss)
                .show();
    }
}
