package listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.google.gson.Gson;

import customtheme.CustomTheme;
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
                CustomTheme theme = new CustomTheme();
                theme.name = "DIY";
                fragment.startActivity(new Intent(fragment.requireActivity(), DiyThemeSaveActivity.class)
                        .putExtra(IntentViewModelFactory.EXTRA_CUSTOM_THEME, new Gson().toJson(theme)));
                break;
            }
            case 9:
                // A preview row's keyboard: target is told false (the preview, not the apply button)
                ((Function1) target).invoke(Boolean.FALSE);
                break;
        }
    }
}
