/*
 * Hands each observed value to the target when type is 2, casting the target to
 * DiyThemeSaveActivity and the value to Integer; every other type ignores the value, and a
 * non-Integer value throws ClassCastException.
 */
package keyui;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/**
 * An observer of the screens, numbered by its call site: type says what a value does to target.
 */
public final class StyleObserver implements Observer<Object> {
    private final Object target;
    private final int type;

    public StyleObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        switch (type) {
            case 2:
                // The DIY preview's background colour
                ((DiyThemeSaveActivity) target).getMPreviewHolder().setBackgroundColor((Integer) value);
                break;
        }
    }
}
