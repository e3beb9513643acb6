/*
 * Reports its theme taps as theme_mine and handles them like the custom row.
 */
package app.panel;

import com.android.inputmethod.latin.LatinIME;

import java.util.List;

/** The theme panel's row of the user's themes (downloaded, loved, saved). */
public final class MyThemeAdapter extends CustomThemeAdapter {
    public MyThemeAdapter(ThemePanelHolder holder, List items, LatinIME ime) {
        super(holder, items, ime, "theme_mine");
    }
}
