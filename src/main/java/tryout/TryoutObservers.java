/*
 * Logs "theme_apply_page apply" with the app package and the result each time the observed apply
 * result changes.
 */
package tryout;

import androidx.lifecycle.Observer;

import com.bralerix.plugin.manager.App;

import tracking.EventExtras;
import tracking.Tracker;

/**
 * Reports whether the tryout screen applied the theme it was opened for.
 */
public final class TryoutObservers implements Observer<Boolean> {
    public static final TryoutObservers INSTANCE = new TryoutObservers();

    @Override
    public void onChanged(Boolean applied) {
        Tracker.Params params = EventExtras.create(App.getContext());
        // String.valueOf prints true or false, or "null" for a null value.
        params.put("result", String.valueOf(applied));
        Tracker.log("theme_apply_page", "apply", null, null, params);
    }
}
