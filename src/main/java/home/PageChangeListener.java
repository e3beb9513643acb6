/*
 * Runs on every offset change of the app bar, maps the offset to one of two states, and restyles
 * the bar and the fragment's tab strip only when that state differs from the one the fragment
 * holds.
 */
package home;

import android.graphics.drawable.ColorDrawable;

import com.google.android.material.appbar.AppBarLayout;

import databinding.KeyboardHomeBinding;

/**
 * Follows the home's app bar: collapsed, it and the tab strip take the neon colour; otherwise the
 * expanded colour and tab background. The fragment's state keeps the last one (1 expanded,
 * 2 collapsed), so each is applied once.
 */
public final class PageChangeListener implements AppBarLayout.OnOffsetChangedListener {
    private final KeyboardHomeFragment fragment;

    public PageChangeListener(KeyboardHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBar, int offset) {
        int range = appBar.getTotalScrollRange();
        // The offset is 0 when fully expanded and falls to minus the scroll range when collapsed:
        // with a range of 300, offset -300 gives 2 and -299 gives 1; a zero range always gives 1.
        int state = range > 0 && -offset >= range ? 2 : 1;
        // Skipped when nothing changed, or once the fragment's binding is null, as after its view
        // is destroyed.
        if (state == fragment.state || fragment.binding == null) return;
        fragment.state = state;
        appBar.setBackgroundColor(state == 2 ? fragment.neonBgColor : fragment.expandedColor);
        ((KeyboardHomeBinding) fragment.binding).tabLayout.setBackground(
                state == 2 ? new ColorDrawable(fragment.neonBgColor) : fragment.tabBackground);
    }
}
