/*
 * Wires the empty-state view's lifecycle to the theme list fragment: once that view is inflated,
 * its title and button are stored on the fragment and the button gets a click handler, while show
 * and hide events are ignored.
 */
package theme.store;

import android.view.View;

import com.ikeyboard.theme.broken.heart.emoji.R;
import com.bralerix.widget.EmptyLayout;
import clicks.ScreenClick;

public final class EmptyLayoutListener implements EmptyLayout.EmptyLifeCycle {
    public final ThemeListFragment fragment;

    public EmptyLayoutListener(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEmptyShow() {
    }

    @Override
    public final void onEmptyHide() {
    }

    @Override
    public final void onEmptyViewCreated(View view) {
        this.fragment.emptyTitle = view.findViewById(R.id.empty_title);
        this.fragment.emptyButton = view.findViewById(R.id.empty_btn);
        // A layout without the button gives null here, and the check keeps setOnClickListener from
        // throwing in that case.
        if (this.fragment.emptyButton != null) {
            this.fragment.emptyButton.setOnClickListener(new ScreenClick(this.fragment, 6));
        }
    }
}
