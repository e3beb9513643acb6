/*
 * Shows a short network-error toast each time the observed Boolean is true; false values do
 * nothing.
 */
package theme.creator.observer;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.AppContext;

import com.ikeyboard.theme.broken.heart.emoji.R;

public final class ErrorToastObserver implements Observer {

    public static final ErrorToastObserver INSTANCE = new ErrorToastObserver();

    @Override
    public final void onChanged(Object obj) {
        // A null or non-Boolean value throws here.
        if (((Boolean) obj).booleanValue()) {
            Toast.makeText(AppContext.getInstance().getContext(), R.string.connection_error_network, Toast.LENGTH_SHORT).show();
        }
    }
}
