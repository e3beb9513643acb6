/*
 * Passes LiveData values to target by type. Only type 3 acts: it hands the value to the DIY
 * preview as its button effect.
 */
package setup;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import customtheme.CustomTheme;

/**
 * An observer of the screens, numbered by its call site: type says what a value does to target.
 */
public final class EffectSetup implements Observer<Object> {
    private final Object target;
    private final int type;

    public EffectSetup(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        switch (type) {
            case 3:
                // The DIY preview's button effect
                ((DiyThemeSaveActivity) target).getMPreviewHolder().setButtonEffect((CustomTheme.ButtonEffect) value);
                break;
        }
    }
}
