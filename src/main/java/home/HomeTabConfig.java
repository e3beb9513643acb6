/*
 * Builds one ThemeHomeFragment per category, handing it the category's key and name as fragment
 * arguments.
 */
package home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bralerix.data.model.Category;

/** The home's tabs: a category's tab is a ThemeHomeFragment given its key and name. */
public final class HomeTabConfig {
    public static final HomeTabConfig INSTANCE = new HomeTabConfig();

    public Fragment createFragment(Category category) {
        // The receiving fragment must read these under the same keys, "request_api_key" and
        // "tab_name"; arguments survive the fragment's recreation.
        Bundle arguments = new Bundle();
        arguments.putString("request_api_key", category.key);
        arguments.putString("tab_name", category.name);
        ThemeHomeFragment fragment = new ThemeHomeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
