/*
 * The constructor keeps a target and a type number, and onClick casts the target to the class that
 * type implies and acts on it. Types other than 6 and 10 do nothing, and a target of another class
 * makes the cast throw.
 */
package clicks;

import android.view.View;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import wallpaper.ui.WallpaperPreviewViewHolder;

/**
 * A click of the screens, numbered by its call site: type says what a click does to target.
 */
public final class ActionOrCloseClick implements View.OnClickListener {
    private final Object target;
    private final int type;

    public ActionOrCloseClick(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 6:
                // The wallpaper row's apply/unlock action
                ((WallpaperPreviewViewHolder) target).onAction.invoke();
                break;
            case 10:
                // The theme detail's close
                ((ThemeDetailActivity) target).finish();
                break;
        }
    }
}
