/*
 * Base for holders that keep the one view they were built on, fixed at construction.
 */
package holder;

import android.view.View;

/** A keyboard panel built on its view. */
public abstract class BaseHolder {
    public final View view;

    public BaseHolder(View view) {
        this.view = view;
    }
}
