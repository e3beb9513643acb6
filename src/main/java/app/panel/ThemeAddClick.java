/*
 * Runs one numbered click action against its target; only type 4 does anything.
 */
package app.panel;

import android.content.Intent;
import android.view.View;

import com.bralerix.ui.entry.EntryActivity;

/** Numbered click actions (type says which): 4 the theme panel's add entry, which opens the app. */
public final class ThemeAddClick implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ThemeAddClick(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 4: {
                ThemePanelHolder holder = (ThemePanelHolder) target;
                // The click is reported before the app opens, and the launch goes through the
                // keyboard service.
                ThemePanelHolder.reportClick(holder, "theme_add");
                holder.ime.launch(new Intent(holder.context, EntryActivity.class));
                break;
            }
        }
    }
}
