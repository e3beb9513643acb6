/*
 * For type 9, turns each true value into the detail screen's network error toast. False or null
 * shows nothing, and other types ignore every value.
 */
package listeners;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.broken.heart.emoji.R;

/**
 * An observer of the screens, numbered by its call site: type says what a value does to target.
 */
public final class FlagObserver implements Observer<Object> {
    private final Object target;
    private final int type;

    public FlagObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        switch (type) {
            case 9:
                // The detail screen's download failed: the tip
                if (Boolean.TRUE.equals(value)) {
                    ((ThemeDetailActivity) target).showToast(R.string.connection_error_network);
                }
                break;
        }
    }
}
