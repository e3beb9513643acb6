/*
 * Feeds each LiveData value into the DIY screen's preview holder: type 0 sets the blur and type 1
 * the key opacity. Every change casts target to DiyThemeSaveActivity and value to Integer, so both
 * must be of those types. Other type values ignore the value.
 */
package creator;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/**
 * An observer of the screens, numbered by its call site: type says what a value does to target.
 */
public final class OpacityObserver implements Observer<Object> {
    private final Object target;
    private final int type;

    public OpacityObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        switch (type) {
            case 0:
                // The DIY preview's background blur
                ((DiyThemeSaveActivity) target).getMPreviewHolder().setBlur((Integer) value);
                break;
            case 1:
                // The DIY preview's key opacity
                ((DiyThemeSaveActivity) target).getMPreviewHolder().setKeyOpacity((Integer) value);
                break;
        }
    }
}
