/*
 * Reports its theme taps as theme_recom and handles them like the custom row.
 */
package app.panel;

import com.android.inputmethod.latin.LatinIME;

import java.util.List;

/** The theme panel's online (recommended) row. */
public final class OnlineThemeAdapter extends CustomThemeAdapter {
    public OnlineThemeAdapter(ThemePanelHolder holder, List items, LatinIME ime) {
        super(holder, items, ime, "theme_recom");
    }
}
