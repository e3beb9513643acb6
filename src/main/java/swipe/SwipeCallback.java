package swipe;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Lets the rows that are SwipeableHolders be swiped toward the start; a swiped row stays open. */
public class SwipeCallback extends ItemTouchHelper.Callback {
    SwipeHelper helper;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        return makeMovementFlags(0, holder instanceof SwipeHelper.SwipeableHolder ? ItemTouchHelper.START : 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder holder, float dX, float dY, int state, boolean active) {
        SwipeHelper.SwipeableHolder row = (SwipeHelper.SwipeableHolder) holder;
        float x = helper.mode == 2 ? Math.max(dX, -row.getSwipeWidth()) : dX;
        getDefaultUIUtil().onDraw(c, recyclerView, row.getForegroundView(), x, dY, state, active);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        getDefaultUIUtil().clearView(((SwipeHelper.SwipeableHolder) holder).getForegroundView());
    }
}
