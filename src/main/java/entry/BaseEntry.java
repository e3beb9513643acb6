/*
 * A subclass implements onBind and onUnbind, while bind and unbind are final and keep them paired;
 * viewQuery is non-null exactly while the entry is bound.
 */
package entry;

import android.view.View;

import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

/** An entry of the keyboard's toolbar: bound to its view and model while the input view shows, unbound when it goes. */
public abstract class BaseEntry {
    public final int id;
    public ViewQuery viewQuery;

    public BaseEntry(int id) {
        this.id = id;
    }

    public abstract void onBind(EntryModel model);

    public abstract void onUnbind();

    public final void bind(View view, EntryModel model) {
        // Unbinding first means onUnbind runs for the old view before onBind sees the new one.
        unbind();
        viewQuery = new ViewQuery(view);
        onBind(model);
    }

    public final void unbind() {
        if (viewQuery != null) {
            onUnbind();
            viewQuery = null;
        }
    }

    /** The entry's view, and views found under it. */
    public static final class ViewQuery {
        public final View view;

        public ViewQuery(View view) {
            this.view = view;
        }

        public ViewQuery find(int id) {
            // findViewById may return null, and a further find on that result then throws
            // NullPointerException.
            return new ViewQuery(view.findViewById(id));
        }
    }
}
