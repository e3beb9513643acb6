/*
 * For type 4, forwards an observed value to the home screen's pager adapter, which replaces its
 * whole category list and so rebuilds the tabs. The value must be a List of Category; the
 * unchecked cast is only tested when its elements are read.
 */
package listeners;

import androidx.lifecycle.Observer;

import com.bralerix.data.model.Category;

import java.util.List;

import home.KeyboardHomeFragment;

/**
 * An observer of the screens, numbered by its call site: type says what a value does to target.
 */
public final class ScreenStateObserver implements Observer<Object> {
    private final Object target;
    private final int type;

    public ScreenStateObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        switch (type) {
            case 4:
                // The home's loaded categories become its tabs
                ((KeyboardHomeFragment) target).homePagerAdapter.setCategories((List<Category>) value);
                break;
        }
    }
}
