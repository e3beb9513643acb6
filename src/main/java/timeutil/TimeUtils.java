/*
 * Turns push message times into milliseconds since the epoch.
 */
package timeutil;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The push messages' times, "yyyy-MM-dd HH:mm:ss" in the device's time zone.
 */
public final class TimeUtils {

    // Milliseconds since the epoch; 0 for a missing or unreadable time
    public static long parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe;
            // parsing starts at the beginning of the text and may ignore trailing text.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
