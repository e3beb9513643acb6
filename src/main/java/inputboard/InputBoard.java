/*
 * Builds three rows of text keys in the constructor, with one weighted gap view in the middle of
 * each row, and keeps the gaps so applySplit can show or hide them. The background and key colours
 * are read from the theme manager once, at construction, with fallbacks when the theme has none.
 * The two apply methods replace the board's layout parameters with FrameLayout ones, full width or
 * narrower at the end side.
 */
package inputboard;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import theme.ThemeManager;

/**
 * The keyboard's keys in the current theme's colours: full width, one-hand (narrower, at the right)
 * or split (a gap between the halves). The keys show the layout; it does not type.
 */
public final class InputBoard extends LinearLayout {
    private static final String[] ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};
    private final List<View> gaps = new ArrayList<>();

    public InputBoard(Context context) {
        super(context);
        setOrientation(VERTICAL);
        ThemeManager theme = ThemeManager.Holder.INSTANCE;
        setBackgroundColor(theme.getColor("colorTypedWord", Color.DKGRAY));
        for (String row : ROWS) {
            LinearLayout line = new LinearLayout(context);
            for (int i = 0; i < row.length(); i++) {
                // The gap goes before index length / 2: qwertyuiop splits 5 and 5, asdfghjkl 4 and
                // 5, zxcvbnm 3 and 4.
                if (i == row.length() / 2) {
                    View gap = new View(context);
                    gaps.add(gap);
                    // Weight 3 against 1 per key makes a shown gap as wide as three keys; gaps
                    // start visible until applySplit(false) hides them.
                    line.addView(gap, new LayoutParams(0, LayoutParams.MATCH_PARENT, 3f));
                }
                TextView key = new TextView(context);
                key.setText(String.valueOf(row.charAt(i)));
                key.setGravity(Gravity.CENTER);
                key.setTextColor(theme.getColor("colorSuggested", Color.WHITE));
                line.addView(key, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    public void applySplit(boolean split) {
        for (View gap : gaps) gap.setVisibility(split ? VISIBLE : GONE);
    }

    public void applyNormalLayout() {
        // FrameLayout parameters, so the board must sit in a FrameLayout for them to take effect.
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void applyOneHandLayout() {
        // Four fifths of the display width, placed at the end side: a screen 1080 pixels wide
        // gives 864.
        setLayoutParams(new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 4 / 5, LayoutParams.MATCH_PARENT, Gravity.END));
    }
}
