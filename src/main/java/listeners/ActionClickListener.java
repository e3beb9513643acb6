/*
 * Maps a click to one of three screen actions by the type fixed at construction: closing a dialog,
 * opening the DIY theme screen, or calling a one-argument function with false. Any other type
 * leaves the click with no effect. Target is cast unchecked, so its class must fit the type.
 */
package listeners;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import factory.IntentViewModelFactory;
import kotlin.jvm.functions.Function1;

/**
 * A click of the screens, numbered by its call site: type says what a click does to target.
 */
public final class ActionClickListener implements View.OnClickListener {
    private final Object target;
    private final int type;

    public ActionClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 5:
                // The exit dialog's no: it closes
                ((DialogFragment) target).dismiss();
                break;
            case 7: {
                // The home's DIY action: the DIY save screen with a new custom theme
                Fragment fragment = (Fragment) target;
                // requireActivity throws if the fragment is not attached, so this click must come
                // while the fragment is on screen.
                fragment.startActivity(IntentViewModelFactory.newThemeIntent(fragment.requireActivity()));
                break;
            }
            case 9:
                // A preview row's keyboard: target is told false (the preview, not the apply button)
                ((Function1) target).invoke(Boolean.FALSE);
                break;
        }
    }
}
