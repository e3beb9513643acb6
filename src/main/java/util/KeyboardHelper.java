/*
 * Shows the soft keyboard for a field only while this app's keyboard is the active one, and hides
 * it from the focused view.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import keyboard.KeyboardStatusChecker;

/**
 * Showing and hiding this app's keyboard for a screen's text field.
 */
public final class KeyboardHelper {

    /** Brings up the keyboard for field; false when this app's keyboard is not the active one or does not show. */
    public static boolean requestKeyboard(Activity activity, EditText field) {
        if (!KeyboardStatusChecker.isKeyboardActive(activity)) {
            return false;
        }
        // Focus comes first because the input method manager shows input only for the view that
        // has focus.
        field.requestFocus();
        return ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to hide from, so nothing happens.
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
