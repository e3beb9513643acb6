/*
 * Handles theme taps for the theme panel's rows. Non-theme items fall back to the base adapter's
 * handling. The report name is what tells the rows apart in the events.
 */
package app.panel;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.menu.model.KeyboardThemeItem;

import java.util.List;

import adapters.MenuItemAdapter;
import theme.ThemeManager;

/** The theme panel's custom themes row (the other rows extend it): a tap on a theme applies it and reloads the keyboard. */
public class CustomThemeAdapter extends MenuItemAdapter {
    final ThemePanelHolder holder;
    final LatinIME ime;
    final String name;

    public CustomThemeAdapter(ThemePanelHolder holder, List items, LatinIME ime) {
        // The public constructor uses the custom row's report name; subclasses pass their own
        // through the package-private constructor.
        this(holder, items, ime, "theme_custom");
    }

    CustomThemeAdapter(ThemePanelHolder holder, List items, LatinIME ime, String name) {
        super(items);
        this.holder = holder;
        this.ime = ime;
        this.name = name;
    }

    @Override
    protected void onItemClick(View view, Object item) {
        if (!(item instanceof KeyboardThemeItem)) {
            super.onItemClick(view, item);
            return;
        }
        // The click is reported first. The theme is applied next, and the keyboard is reloaded
        // only after that, so the reload picks up the new theme.
        ThemePanelHolder.reportClick(holder, name);
        ThemeManager.Holder.INSTANCE.applyTheme(((KeyboardThemeItem) item).theme);
        ime.keyboardController.reload();
    }
}
