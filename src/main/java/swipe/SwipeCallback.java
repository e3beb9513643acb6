/*
 * Lets swipeable rows be swiped toward the start, moving only their foreground view. In mode 2 it
 * lowers the swipe threshold, clamps the drawn offset at the actions' width, and pins the
 * foreground open after a completed swipe. It reads mode from helper, which the SwipeHelper
 * constructor sets, so it must be built through SwipeHelper.
 */
package swipe;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Lets the rows that are SwipeableHolders be swiped toward the start; a swiped row stays open. */
public class SwipeCallback extends ItemTouchHelper.Callback {
    SwipeHelper helper;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        // No drag directions are allowed, and rows that are not SwipeableHolders get no swipe
        // direction either.
        return makeMovementFlags(0, holder instanceof SwipeHelper.SwipeableHolder ? ItemTouchHelper.START : 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
        return false;
    }

    /** In mode 2, a swipe over half the actions' width opens the row. */
    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder holder) {
        // For example, 200px of actions on a 1000px row give 200 / 2 / 1000 = 0.1, so a 100px
        // swipe completes. Other modes keep ItemTouchHelper's default threshold.
        return helper.mode == 2 ? ((SwipeHelper.SwipeableHolder) holder).getSwipeWidth() / 2 / holder.itemView.getWidth()
                : super.getSwipeThreshold(holder);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        if (helper.mode == 2) {
            // the helper lets go of the row, so that a tap reaches the actions; the row stays open
            helper.onChildViewDetachedFromWindow(holder.itemView);
            SwipeHelper.SwipeableHolder row = (SwipeHelper.SwipeableHolder) holder;
            row.getForegroundView().setTranslationX(-row.getSwipeWidth());
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder holder, float dX, float dY, int state, boolean active) {
        SwipeHelper.SwipeableHolder row = (SwipeHelper.SwipeableHolder) holder;
        // Clamps at minus the actions' width: a finger 350px to the left with 200px of actions
        // draws the row at -200.
        float x = helper.mode == 2 ? Math.max(dX, -row.getSwipeWidth()) : dX;
        // Only the foreground moves, so the actions behind it stay in place and are uncovered as
        // it slides.
        getDefaultUIUtil().onDraw(c, recyclerView, row.getForegroundView(), x, dY, state, active);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        // Resets the foreground's translation when the helper is finished with the row.
        getDefaultUIUtil().clearView(((SwipeHelper.SwipeableHolder) holder).getForegroundView());
    }
}
