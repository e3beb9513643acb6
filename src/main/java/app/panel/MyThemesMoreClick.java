package app.panel;

import android.content.Intent;
import android.view.View;

import com.bralerix.ui.entry.EntryActivity;

import app.panel.ThemePanelHolder;

/** Numbered click actions (type says which): 7 the theme panel's more entry of the user's themes, which opens the app. */
public final class MyThemesMoreClick implements View.OnClickListener {
    public final Object target;
    public final int type;

    public MyThemesMoreClick(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 7: {
                ThemePanelHolder holder = (ThemePanelHolder) target;
                ThemePanelHolder.reportClick(holder, "theme_more");
                holder.ime.launch(new Intent(holder.context, EntryActivity.class));
                break;
            }
        }
    }
}
