/*
 * Shows a short network-connection-error toast through the app-wide context each time the observed
 * Boolean changes to true; a change to false does nothing.
 */
package app.screen.observers;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.ikeyboard.theme.broken.heart.emoji.R;

import app.AppContext;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorToastObserver implements Observer {
    public static final ErrorToastObserver INSTANCE = new ErrorToastObserver();

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Boolean dataError = (Boolean) obj;
        // A null value throws NullPointerException here and never reaches the unboxing below.
        Intrinsics.checkNotNullExpressionValue(dataError, "dataError");
        if (dataError) {
            Toast.makeText(AppContext.getInstance().getContext(), R.string.connection_error_network, Toast.LENGTH_SHORT).show();
        }
    }
}
