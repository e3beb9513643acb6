package androidx.camera.core;

import android.content.Intent;
import android.view.View;

import app.panel.ThemePanelHolder;

/** Numbered click actions (type says which): 10 the theme panel's customize entry, which opens the DIY screen. */
public final class a0 implements View.OnClickListener {
    public final Object target;
    public final int type;

    public a0(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 10: {
                ThemePanelHolder holder = (ThemePanelHolder) target;
                ThemePanelHolder.reportClick(holder, "theme_customize");
                // by name: the DIY screen (a Kotlin file) joins the build with its own issue
                holder.ime.launch(new Intent().setClassName(holder.context, "com.bralerix.themecreator.DiyThemeSaveActivity"));
                break;
            }
        }
    }
}
