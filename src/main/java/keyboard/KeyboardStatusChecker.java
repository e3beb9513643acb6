/*
 * Matches entries of the secure input method settings against this package with the LatinIME
 * class: isEnabled scans the enabled list, isKeyboardActive also requires the default input method
 * to match, and needsSetup is its negation.
 */
package keyboard;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

/**
 * Reads from Android's input method settings whether this app's keyboard (LatinIME) is enabled
 * and whether it is the current input method.
 */
public final class KeyboardStatusChecker {
    private static final String IME_CLASS = "com.android.inputmethod.latin.LatinIME";

    public static boolean isEnabled(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS);
        if (enabled != null) {
            // The enabled setting is a colon-separated list of ids; a null setting counts as none
            // enabled.
            for (String id : enabled.split(":")) {
                if (isThisKeyboard(context, id)) return true;
            }
        }
        return false;
    }

    /** Enabled and the current input method. */
    public static boolean isKeyboardActive(Context context) {
        return isEnabled(context)
                && isThisKeyboard(context, Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD));
    }

    /** Setup is needed while the keyboard is not enabled or not the current one. */
    public static boolean needsSetup(Context context) {
        return !isKeyboardActive(context);
    }

    /** id is "package/class" (the class may be short, ".LatinIME"); an enabled entry may carry ";subtype"s. */
    private static boolean isThisKeyboard(Context context, String id) {
        // Keeps the part before the first semicolon; unflattenFromString expands a class that
        // starts with a dot using the package, and returns null for a string with no slash, which
        // counts as no match.
        ComponentName name = id == null ? null : ComponentName.unflattenFromString(id.split(";")[0]);
        // Equal only when both the package and the full class name match.
        return name != null && name.equals(new ComponentName(context.getPackageName(), IME_CLASS));
    }
}
