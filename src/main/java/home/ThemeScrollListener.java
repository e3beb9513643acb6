/*
 * Checks each downward scroll of the theme list and asks the fragment's theme view model for the
 * next page when the last visible row is close to the end.
 */
package home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Loads the theme grid's next page once it is scrolled down to its last rows. */
public final class ThemeScrollListener extends RecyclerView.OnScrollListener {
    private final ThemeHomeFragment fragment;

    public ThemeScrollListener(ThemeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast also accepts a GridLayoutManager, which extends LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // With 20 items, showing position 18 triggers; repeated triggers do no harm, since
        // loadThemes returns while a page is loading or none remain.
        if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 2) {
            fragment.getViewModel().loadThemes();
        }
    }
}
