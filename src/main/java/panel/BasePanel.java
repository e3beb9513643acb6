/*
 * A subclass builds the panel's view on demand from the given context.
 */
package panel;

import android.content.Context;
import android.view.View;

/** A panel the keyboard shows over its keys; PanelState tells while one is showing. */
public abstract class BasePanel {
    public abstract View createView(Context context);
}
