/*
 * Keeps its own copy of the category list, which sets both the page count and each page's title.
 * When the pager needs a page, it asks the tab config to build a fragment for the category at that
 * position.
 */
package pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bralerix.data.model.Category;

import java.util.ArrayList;
import java.util.List;

import home.HomeTabConfig;

/** The home's pages: one tab per category, made by the tab config. */
public final class HomePagerAdapter extends FragmentStateAdapter {
    private final HomeTabConfig tabConfig;
    private final List<Category> categories = new ArrayList<>();

    public HomePagerAdapter(Fragment fragment, HomeTabConfig tabConfig) {
        super(fragment);
        this.tabConfig = tabConfig;
    }

    public void setCategories(List<Category> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        // getTitle and createFragment index this list, so a position past its end throws an
        // IndexOutOfBoundsException.
        notifyDataSetChanged();
    }

    public String getTitle(int position) {
        return categories.get(position).name;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return tabConfig.createFragment(categories.get(position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
