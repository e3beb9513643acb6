package androidx.core.widget;

import android.content.Intent;
import android.view.View;

import com.bralerix.ui.entry.EntryActivity;

import app.panel.ThemePanelHolder;

/** Numbered click actions (type says which): 2 the theme panel's store entry, which opens the theme store list. */
public final class b implements View.OnClickListener {
    public final Object target;
    public final int type;

    public b(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 2: {
                ThemePanelHolder holder = (ThemePanelHolder) target;
                ThemePanelHolder.reportClick(holder, "theme_store");
                holder.ime.launch(new Intent(holder.context, EntryActivity.class).putExtra("MORE_APPS", true));
                break;
            }
        }
    }
}
