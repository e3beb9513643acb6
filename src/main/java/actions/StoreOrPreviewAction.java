/*
 * Carries one numbered screen action as a target object and a type code, run either as a click
 * listener or as a posted task. onClick handles only type 2, and run handles only type 6; any
 * other code does nothing. The target is cast without a check, so a mismatched object throws
 * ClassCastException.
 */
package actions;

import android.content.Intent;
import android.view.View;

import com.bralerix.ui.entry.EntryActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import app.panel.ThemePanelHolder;

/**
 * Numbered actions of the screens, type says which: 2 the theme panel's store entry, which opens
 * the theme store list (a click); 6 the tryout screen without its keyboard (a task).
 */
public final class StoreOrPreviewAction implements View.OnClickListener, Runnable {
    public final Object target;
    public final int type;

    public StoreOrPreviewAction(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 2: {
                ThemePanelHolder holder = (ThemePanelHolder) target;
                ThemePanelHolder.reportClick(holder, "theme_store");
                // The only difference from the plain app launch of the add entry is the MORE_APPS
                // extra, set to true here. The launch goes through the keyboard service.
                holder.ime.launch(new Intent(holder.context, EntryActivity.class).putExtra("MORE_APPS", true));
                break;
            }
        }
    }

    @Override
    public void run() {
        switch (type) {
            case 6: {
                // The tryout screen without its keyboard: the preview and the activate button
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) target;
                // Both views are shown through the activity's binding, so the activity's view must
                // already be set when this task runs.
                activity.getBinding().flPreview.setVisibility(View.VISIBLE);
                activity.getBinding().tvActivate.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
