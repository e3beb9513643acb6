/*
 * Builds a view intent for the store listing of the calling app's own package id, trying the store
 * app's scheme before the web page.
 */
package helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's store page, where it is rated and updated: in the store app, else in the browser.
 */
public final class RatingHelper {

    public static void openRatingPage(Activity activity) {
        String pkg = activity.getPackageName();
        try {
            // The market scheme opens only where an app handles it; without one startActivity
            // throws ActivityNotFoundException and the web address for the same package id opens
            // instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }
}
