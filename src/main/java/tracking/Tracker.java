/*
 * Formats each event into a single info-level log line. Reporters pass a category, an action, an
 * optional label and value, and params that print in the order they were put.
 */
package tracking;

import android.os.Bundle;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The one place events are written: each event becomes one line in the log under the tag
 * "Tracker", "category action" followed by the label, value and params that are set. Every
 * reporter of the app hands its events here.
 */
public final class Tracker {
    public static final String TAG = "Tracker";

    /**
     * An event's params, kept in the order they were put.
     */
    public static final class Params extends LinkedHashMap<String, String> {
    }

    public static void log(String category, String action, String label, String value, Map<String, String> params) {
        // Example: category "theme_apply_page", action "apply", no label or value, and params
        // pkgName=p and result=true give "theme_apply_page apply {pkgName=p, result=true}".
        StringBuilder line = new StringBuilder().append(category).append(' ').append(action);
        if (label != null) {
            line.append(" label=").append(label);
        }
        if (value != null) {
            line.append(" value=").append(value);
        }
        // Null or empty params add nothing, not "{}".
        if (params != null && !params.isEmpty()) {
            line.append(' ').append(params);
        }
        Log.i(TAG, line.toString());
    }

    /**
     * The params of reporters that collect them in a Bundle.
     */
    public static Params toParams(Bundle bundle) {
        Params params = new Params();
        // A null bundle gives empty params.
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                // Every value becomes a string, and a null value becomes the text "null".
                params.put(key, String.valueOf(bundle.get(key)));
            }
        }
        return params;
    }
}
