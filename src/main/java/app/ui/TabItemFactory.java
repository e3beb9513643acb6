package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ikeyboard.theme.broken.heart.emoji.R;

import java.util.Objects;

/**
 * Factory class responsible for creating and managing tab views and styling.
 */
public final class TabItemFactory {
    /**
     * Selected and unselected sizes are the same, so selection changes only color.
     */
    public static final kotlin.Pair<Float, Float> tabTextSizes = new kotlin.Pair<>(14F, 14F);
    /**
     * Holds the color pair built by TabColorsFactory, reached through getValue rather than built
     * at class load.
     */
    public static final kotlin.Lazy tabTextColorsLazy =
            kotlin.LazyKt.lazy(TabColorsFactory.instance);
    
    /**
     * Creates a custom tab view with the specified text.
     *
     * @param context The context for inflating the view.
     * @param text    The text to display on the tab.
     * @return The created tab view.
     */
    public static View createTabView(Context context, CharSequence text) {
        // Inflated with no parent, so the root's layout params are not applied here. The tab
        // container supplies its own.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_tab_text_view, null, false);
        Objects.requireNonNull(root, "rootView");
        // The layout's root must be an AppCompatTextView, or this cast throws.
        AppCompatTextView view = (AppCompatTextView) root;
        view.setText(text);
        return view;
    }
    
    /**
     * Gets the text color pair for selected and unselected states.
     *
     * @return Pair of (selectedColor, unselectedColor).
     */
    public static final kotlin.Pair<Integer, Integer> getTabTextColors() {
        // Unchecked cast. The value is a pair of resolved ARGB colors, first selected, then
        // unselected.
        return (kotlin.Pair) tabTextColorsLazy.getValue();
    }
}
