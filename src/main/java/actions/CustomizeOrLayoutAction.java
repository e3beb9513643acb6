/*
 * Carries one numbered screen action as a target object and a type code, run either as a click
 * listener or as a posted task. onClick acts only on type 10, and run acts only on type 13. Any
 * other code, or a code reaching the other entry point, does nothing. Each case casts target to
 * the class it needs, so the object passed in must match its type code.
 */
package actions;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import app.panel.ThemePanelHolder;
import factory.IntentViewModelFactory;

/**
 * Numbered actions of the screens, type says which: 10 the theme panel's customize entry, which
 * opens the DIY screen with a new custom theme (a click); 13 the redeem dialog laid out, its window
 * takes the screen's width (a task).
 */
public final class CustomizeOrLayoutAction implements View.OnClickListener, Runnable {
    public final Object target;
    public final int type;

    public CustomizeOrLayoutAction(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 10: {
                ThemePanelHolder holder = (ThemePanelHolder) target;
                ThemePanelHolder.reportClick(holder, "theme_customize");
                // The intent comes from IntentViewModelFactory and is started through the keyboard
                // service's launch, not through the context.
                holder.ime.launch(IntentViewModelFactory.newThemeIntent(holder.context));
                break;
            }
        }
    }

    @Override
    public void run() {
        switch (type) {
            case 13:
                Dialog dialog = ((DialogFragment) target).getDialog();
                // getDialog gives null before the dialog is created and after it is gone, and the
                // window may be null too, so the width is set only while both exist.
                if (dialog != null && dialog.getWindow() != null) {
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
        }
    }
}
