/*
 * Looks up the row at a position in the fragment's theme adapter to decide its width in the grid.
 */
package home;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bralerix.data.model.ThemePageItem;

/** The theme grid: a theme card fills one of the two columns, any other row (title, loading) both. */
public final class ThemeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final ThemeHomeFragment fragment;

    public ThemeSpanSizeLookup(ThemeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        // On a two-column grid 1 is half the width and 2 the full row; the position must lie
        // within items.
        return fragment.themeAdapter.items.get(position) instanceof ThemePageItem ? 1 : 2;
    }
}
