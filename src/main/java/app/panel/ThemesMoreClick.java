/*
 * Runs one numbered click action against its target.
 */
package app.panel;

import android.content.Intent;
import android.view.View;

import com.bralerix.ui.entry.EntryActivity;

/** Numbered click actions (type says which): 4 and 7 the theme panel's more entries of the custom themes and of the user's themes, which open the app. */
public final class ThemesMoreClick implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ThemesMoreClick(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 4:
            // Both codes do the same thing and report the same name, so the event cannot tell the
            // two more entries apart.
            case 7: {
                ThemePanelHolder holder = (ThemePanelHolder) target;
                ThemePanelHolder.reportClick(holder, "theme_more");
                // The launch goes through the keyboard service, as for the other panel entries.
                holder.ime.launch(new Intent(holder.context, EntryActivity.class));
                break;
            }
        }
    }
}
