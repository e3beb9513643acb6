package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.broken.heart.emoji.R;
import com.bralerix.themecreator.tab_layout.ThemeCreatorTabLayout;

/**
 * Helper class for managing TabLayout UI operations.
 */
public final class TabLayoutHelper {
    /**
     * Updates the color and style of all tabs in the given TabLayout.
     * The selected tab uses selectedTextColor, others use unselectedTextColor.
     *
     * @param tabLayout           The TabLayout instance.
     * @param selectedTextColor   Color resource ID for selected tab.
     * @param unselectedTextColor Color resource ID for unselected tabs.
     */
    public static void updateTabColors(@NonNull TabLayout tabLayout, int selectedTextColor, int unselectedTextColor) {
        // Precondition: every custom tab view contains both R.id.indicator and android.R.id.text1.
        // Otherwise the lookups below return null and throw.
        int tabCount = tabLayout.getTabCount();
        
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Tabs without a custom view are left untouched.
            if (tab != null && tab.getCustomView() != null) {
                View indicator = tab.getCustomView().findViewById(R.id.indicator);
                TextView tabText = tab.getCustomView().findViewById(android.R.id.text1);
                
                if (tab.isSelected()) {
                    // Selected tab style
                    tabText.setTextColor(tabLayout.getContext().getResources().getColor(selectedTextColor));
                    // setTextSize(float) is in sp, so selected tabs are 14sp against 12sp for the
                    // rest.
                    tabText.setTextSize(14);
                    indicator.setVisibility(View.VISIBLE);
                } else {
                    // Unselected tab style
                    tabText.setTextColor(tabLayout.getContext().getResources().getColor(unselectedTextColor));
                    tabText.setTextSize(12);
                    // INVISIBLE keeps the indicator's space so tab widths do not shift when the
                    // selection moves.
                    indicator.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
    
    /**
     * Updates visibility of indicator views for all tabs.
     * Only the selected tab shows its indicator.
     *
     * @param tabLayout The ThemeCreatorTabLayout instance.
     */
    public static void updateIndicators(@NonNull ThemeCreatorTabLayout tabLayout) {
        // Only the indicator changes here. Text color and size stay as they are.
        int tabCount = tabLayout.getTabCount();
        
        for (int i = 0; i < tabCount; i++) {
            ThemeCreatorTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                View indicator = tab.getCustomView().findViewById(R.id.indicator);
                
                if (tab.isSelected()) {
                    indicator.setVisibility(View.VISIBLE);
                } else {
                    indicator.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
    
    /**
     * Enables or disables clicking on all tabs in the TabLayout.
     * Also refreshes tab text colors, using the given color for unselected tabs.
     *
     * @param tabLayout       The TabLayout instance.
     * @param enabled         Whether tabs should be clickable.
     * @param unselectedColor Color resource ID for unselected tabs.
     */
    public static void setTabsClickable(TabLayout tabLayout, boolean enabled, int unselectedColor) {
        if (tabLayout == null) {
            return;
        }
        
        // The first child is taken to be the strip holding one view per tab. If it is missing, the
        // color refresh below is skipped too.
        View childView = tabLayout.getChildAt(0);
        if (childView == null) {
            return;
        }
        
        if (tabLayout.getChildAt(0) instanceof LinearLayout container) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View tabView = container.getChildAt(i);
                if (tabView != null) {
                    // Only clickability changes. Swiping a pager can still change the selection.
                    tabView.setClickable(enabled);
                }
            }
        }
        
        // Update visual state
        int selectedColor = R.color.download_tab_selected_text_color;
        
        // The selected color is fixed, and only the unselected one comes from the caller.
        updateTabColors(tabLayout, selectedColor, unselectedColor);
    }
}
