/*
 * Called by a TabLayoutMediator once per tab position: it builds a custom tab view from the
 * fragment's context and the pager adapter's title at that position.
 */
package home;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.ui.TabItemFactory;

/** The home's tabs: each shows its category's name in the tab text view. */
public final class CategoryTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    private final KeyboardHomeFragment fragment;

    public CategoryTabStrategy(KeyboardHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // requireContext throws IllegalStateException when the fragment is not attached, so tabs
        // must be configured while it is.
        tab.setCustomView(TabItemFactory.createTabView(fragment.requireContext(), fragment.homePagerAdapter.getTitle(position)));
    }
}
