package app.ui;

import android.graphics.Typeface;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.broken.heart.emoji.R;

import util.ParamChecks;

/**
 * Listener that updates tab text styling when the tab selection changes.
 */
public class TabStyleListener implements TabLayout.OnTabSelectedListener {
    public final TabLayout tabLayout;
    public final core.Pair<Integer, Integer> textColors;
    public final core.Pair<Float, Float> textSizes;
    
    
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // Reselecting changes no styling.
        ParamChecks.checkNotNull(tab, "tab");
    }
    
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ParamChecks.checkNotNull(tab, "tab");
        // Tabs without a custom view keep their default styling.
        if (tab.customView == null) {
            return;
        }
        
        // The custom view must contain tv_tab_content, or this throws.
        TextView textView = tab.customView.findViewById(R.id.tv_tab_content);
        textView.setTextSize((Float) textSizes.first);
        textView.setTextColor(textColors.first);
        textView.setTypeface(null, Typeface.BOLD);
        
    }
    
    
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        // TabLayout dispatches unselect before select. Resetting every tab here is then followed
        // by onTabSelected restyling the new tab.
        int tabCount = tabLayout.getTabCount();
        
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab currentTab = tabLayout.getTabAt(i);
            if (currentTab != null && currentTab.customView != null) {
                TextView textView = (TextView) currentTab.customView.findViewById(R.id.tv_tab_content);
                textView.setTextSize(textSizes.second);
                textView.setTextColor(textColors.second);
                // Bold in both states keeps text width stable across selection.
                textView.setTypeface(null, Typeface.BOLD);
            }
        }
    }
    
    /**
     * textColors must hold Integer colors, first selected and second unselected.
     */
    public TabStyleListener(TabLayout tabLayout, core.Pair textColors) {
        super();
        ParamChecks.checkNotNull(textColors, "textColorPair");
        
        this.tabLayout = tabLayout;
        this.textColors = textColors;
        textSizes = TabItemFactory.tabTextSizes;
    }
}
