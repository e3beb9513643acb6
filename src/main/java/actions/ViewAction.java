/*
 * Runs one numbered task against a target and a view, which are captured when the task is made.
 * Only type 9 does anything; any other code is a no-op.
 */
package actions;

import android.view.View;

import app.wallpaper.ui.WallpaperSetAsFragment;

import com.ikeyboard.theme.broken.heart.emoji.R;

/**
 * A task posted to a screen's view, numbered by its call site: type says what it does.
 */
public final class ViewAction implements Runnable {
    private final Object target;
    private final View view;
    private final int type;

    public ViewAction(Object target, View view, int type) {
        this.target = target;
        this.view = view;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 9: {
                // The set-as sheet: a tap on the area above it closes it
                WallpaperSetAsFragment fragment = (WallpaperSetAsFragment) target;
                // findViewById returns null when view has no touchView, so the click would then
                // fail here. popBackStack pops the top entry of the parent fragment manager, which
                // is what closes the sheet.
                view.findViewById(R.id.touchView).setOnClickListener(v -> fragment.getParentFragmentManager().popBackStack());
                break;
            }
        }
    }
}
