/*
 * Resolves the selected and unselected tab text colors from resources and returns them as a Pair
 * of color ints, selected first. Its shared instance is the initializer behind TabItemFactory's
 * lazy color pair, so the lookup happens on first use.
 */
package app.ui;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ikeyboard.theme.broken.heart.emoji.R;

import app.AppContext;

public final class TabColorsFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final TabColorsFactory instance = new TabColorsFactory();
    
    public TabColorsFactory() {
        super(0);
    }
    
    @Override
    public final Object invoke() {
        Context context = AppContext.getInstance().getContext();
        int selectedColor = ContextCompat.getColor(context,
                R.color.tab_text_selected_color);
        int unselectedColor = ContextCompat.getColor(context,
                R.color.tab_text_normal_color);
        return new kotlin.Pair<>(selectedColor, unselectedColor);
    }
}
