package theme.store;

import android.view.View;
import android.widget.TextView;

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
        ThemeListFragment themeListFragment = this.fragment;
        themeListFragment.emptyTitle = (TextView) view.findViewById(R.id.empty_title);
        ThemeListFragment themeListFragment2 = this.fragment;
        themeListFragment2.emptyButton = (TextView) view.findViewById(R.id.empty_btn);
        ThemeListFragment themeListFragment3 = this.fragment;
        View view2 = themeListFragment3.emptyButton;
        if (view2 != null) {
            view2.setOnClickListener(new ScreenClick(themeListFragment3, 6));
        }
    }
}
