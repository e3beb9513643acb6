/*
 * Lets a Kotlin function serve as a click listener: each click calls block once with the clicked
 * view, and its Unit result is dropped.
 */
package clicks;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A click listener that hands the clicked view to block.
 */
public final class ClickListenerWrapper implements View.OnClickListener {
    private final Function1<View, Unit> block;

    public ClickListenerWrapper(Function1<View, Unit> block) {
        this.block = block;
    }

    @Override
    public void onClick(View view) {
        block.invoke(view);
    }
}
