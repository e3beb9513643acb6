/*
 * onClick casts the stored target to the class each type implies and acts on it: the exit dialog,
 * the store list, an activity, or the home fragment. Types outside 3 to 6 do nothing, and the
 * order of the cases has no effect.
 */
package clicks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bralerix.ui.settings.AppSettingsActivity;

import home.KeyboardHomeFragment;
import promo.ExitAppDialogFragment;
import theme.store.ThemeListFragment;

/**
 * A click of the screens, numbered by its call site: type says what a click does to target.
 */
public final class ScreenClick implements View.OnClickListener {
    private final Object target;
    private final int type;

    public ScreenClick(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 3:
                // The exit dialog's ok: the launcher screen finishes, which leaves the app
                ((ExitAppDialogFragment) target).requireActivity().finish();
                break;
            case 6:
                // The store list's retry button: load again
                ((ThemeListFragment) target).loadThemes();
                break;
            case 5:
                // About's toolbar navigation closes the screen
                ((Activity) target).finish();
                break;
            case 4: {
                // The home's "more": the settings menu
                KeyboardHomeFragment fragment = (KeyboardHomeFragment) target;
                // The fragment's activity serves as the intent's context, and requireActivity
                // throws if the fragment is detached.
                fragment.startActivity(new Intent(fragment.requireActivity(), AppSettingsActivity.class));
                break;
            }
        }
    }
}
