package theme.creator.observer;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.AppContext;

import com.ikeyboard.theme.broken.heart.emoji.R;
import com.bralerix.themecreator.DiyThemeSaveActivity;

public final class ErrorToastObserver implements Observer {

    public static final ErrorToastObserver INSTANCE = new ErrorToastObserver();

    @Override
    public final void onChanged(Object obj) {
        int i = DiyThemeSaveActivity.DEFAULT_STATE;
        if (((Boolean) obj).booleanValue()) {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(AppContext.getInstance().getContext(), R.string.connection_error_network, 0).show();
        }
    }
}
