/*
 * Restyles the text views inside tabs' custom views as selection changes. The newly selected tab
 * gets the first value of each pair, and on unselect every tab is reset to the second pair. Both
 * paths look up the text view by id, so each custom view must contain it. The reset touches all
 * tabs, including any still selected, so the selected look lasts only because TabLayout reports
 * the unselect before the select when switching.
 */
package app.ui;

import android.graphics.Typeface;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.broken.heart.emoji.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listener that updates tab text styling when the tab selection changes.
 */
public class TabStyleListener implements TabLayout.OnTabSelectedListener {
    public final TabLayout tabLayout;
    public final kotlin.Pair<Integer, Integer> textColors;
    /**
     * Both sizes come from TabItemFactory as 14, so only the color and not the size tells selected
     * from unselected tabs; both paths also set bold.
     */
    public final kotlin.Pair<Float, Float> textSizes;
    
    
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }
    
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        if (tab.getCustomView() == null) {
            return;
        }
        
        TextView textView = tab.getCustomView().findViewById(R.id.tv_tab_content);
        textView.setTextSize(textSizes.getFirst());
        textView.setTextColor(textColors.getFirst());
        textView.setTypeface(null, Typeface.BOLD);
        
    }
    
    
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        int tabCount = tabLayout.getTabCount();
        
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab currentTab = tabLayout.getTabAt(i);
            if (currentTab != null && currentTab.getCustomView() != null) {
                TextView textView = currentTab.getCustomView().findViewById(R.id.tv_tab_content);
                textView.setTextSize(textSizes.getSecond());
                textView.setTextColor(textColors.getSecond());
                textView.setTypeface(null, Typeface.BOLD);
            }
        }
    }
    
    public TabStyleListener(TabLayout tabLayout, kotlin.Pair textColors) {
        super();
        Intrinsics.checkNotNullParameter(textColors, "textColorPair");
        
        this.tabLayout = tabLayout;
        this.textColors = textColors;
        textSizes = TabItemFactory.tabTextSizes;
    }
}
