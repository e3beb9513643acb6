/*
 * Passes LiveData values to target by type. Only type 1 acts: it finishes a DiyThemeSaveActivity.
 */
package screen;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/**
 * An observer of the screens, numbered by its call site: type says what a value does to target.
 */
public final class ResultObserver implements Observer<Object> {
    private final Object target;
    private final int type;

    public ResultObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        switch (type) {
            case 1:
                // The DIY theme is applied: the screen is done
                if (Boolean.TRUE.equals(value)) {
                    ((DiyThemeSaveActivity) target).finish();
                }
                break;
        }
    }
}
