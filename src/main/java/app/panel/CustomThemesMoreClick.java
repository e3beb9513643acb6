package app.panel;

import android.content.Intent;
import android.view.View;

import com.bralerix.ui.entry.EntryActivity;

import app.panel.ThemePanelHolder;

/** Numbered click actions (type says which): 4 the theme panel's more entry of the custom themes, which opens the app. */
public final class CustomThemesMoreClick implements View.OnClickListener {
    public final Object target;
    public final int type;

    public CustomThemesMoreClick(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 4: {
                ThemePanelHolder holder = (ThemePanelHolder) target;
                ThemePanelHolder.reportClick(holder, "theme_more");
                holder.ime.launch(new Intent(holder.context, EntryActivity.class));
                break;
            }
        }
    }
}
