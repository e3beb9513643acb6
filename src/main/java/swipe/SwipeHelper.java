/*
 * An ItemTouchHelper whose callback reads its mode; the constructor hands the helper itself to the
 * callback.
 */
package swipe;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

/** Swipes a list's rows sideways to open the actions under them. */
public class SwipeHelper extends ItemTouchHelper {
    /** 2: a row opens only as far as its actions (getSwipeWidth); otherwise it follows the finger */
    public int mode;

    public SwipeHelper(SwipeCallback callback) {
        super(callback);
        // Must run before any swipe, or the callback's helper field is still null.
        callback.helper = this;
    }

    /** A row that can be swiped: its foreground moves, uncovering getSwipeWidth() px of actions. */
    public interface SwipeableHolder {
        View getForegroundView();

        View getContentView();

        float getSwipeWidth();
    }
}
