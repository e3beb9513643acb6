/*
 * Holds the root LinearLayout, the settings list and the toolbar, all passed in by the caller
 * rather than looked up; getRoot returns the root, which is the view a ViewBinding's user shows.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of activity_app_settings.
 */
public final class ActivityAppSettingsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerList1;
    public final Toolbar toolBar;

    public ActivityAppSettingsBinding(LinearLayout rootView, RecyclerView recyclerList1, Toolbar toolBar) {
        this.rootView = rootView;
        this.recyclerList1 = recyclerList1;
        this.toolBar = toolBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
