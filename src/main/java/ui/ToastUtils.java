/*
 * Reaches the running keyboard through LatinIME.instance. When there is no instance, the container
 * is null, so show and close do nothing, getBoard returns null and isKeyboardVisible returns
 * false. It also tells tablets apart and shows short toasts using the app context.
 */
package ui;

import android.content.Context;
import android.widget.Toast;

import com.android.inputmethod.latin.KeyboardContainer;
import com.android.inputmethod.latin.LatinIME;

import app.AppContext;
import board.BoardType;

/** The keyboard's boards (opened, closed and found by type in its input view), its state, and toasts. */
public final class ToastUtils {

    public static KeyboardContainer getKeyboardContainer() {
        LatinIME ime = LatinIME.instance;
        return ime == null ? null : ime.container;
    }

    public static boolean isKeyboardVisible() {
        LatinIME ime = LatinIME.instance;
        return ime != null && ime.inputViewShown;
    }

    public static boolean isTablet() {
        Context context = AppContext.getInstance().getContext();
        // The threshold is 600dp on the smallest width: a device whose smallest side is 411dp is
        // not a tablet, while one with 800dp is, whichever way it is turned.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static void showBoard(BoardType type, Object data) {
        KeyboardContainer container = getKeyboardContainer();
        if (container != null) container.show(type);
    }

    public static void closeBoard(BoardType type) {
        KeyboardContainer container = getKeyboardContainer();
        if (container != null) container.close(type);
    }

    /** The board of that type while it is open (for BOARD_INPUT the InputBoard), else null. */
    public static Object getBoard(BoardType type) {
        KeyboardContainer container = getKeyboardContainer();
        return container == null ? null : container.boards.get(type);
    }

    public static void showToast(int resId) {
        Toast.makeText(AppContext.getInstance().getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
