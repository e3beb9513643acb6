/*
 * For type 5, passes the observed settings rows to the settings screen's adapter, which replaces
 * its whole list. Other types do nothing, and the value must be a List of SettingsItem.
 */
package observers;

import androidx.lifecycle.Observer;

import com.bralerix.ui.settings.AppSettingsActivity;

import java.util.List;

import menu.SettingsItem;

/**
 * An observer of the screens, numbered by its call site: type says what a new value does to target.
 */
public final class SettingsObserver implements Observer<Object> {
    private final Object target;
    private final int type;

    public SettingsObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object value) {
        switch (type) {
            case 5:
                // The settings menu's rows go to its list
                ((AppSettingsActivity) target).adapter.setItems((List<SettingsItem>) value);
                break;
        }
    }
}
