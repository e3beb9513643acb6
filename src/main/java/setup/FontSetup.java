/*
 * Passes LiveData values to target by type. Only type 2 acts: it sets the DIY preview's key font
 * from the value.
 */
package setup;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/**
 * An observer of the screens, numbered by its call site: type says what a value does to target.
 */
public final class FontSetup implements Observer<Object> {
    private final Object target;
    private final int type;

    public FontSetup(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        switch (type) {
            case 2:
                // The DIY preview's key font
                ((DiyThemeSaveActivity) target).getMPreviewHolder().setFont((String) value);
                break;
        }
    }
}
