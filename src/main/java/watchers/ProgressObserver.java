/*
 * Observes a LiveData value and applies it to target in the way the caller's type code picks; only
 * type 4 is handled, so any other type ignores every value. Type 4 needs target to be a
 * ThemeDetailActivity and the value an Integer percent. Each valid percent moves the screen's bar
 * and label, swaps them in for the action and download texts, and is passed on to the download
 * view model.
 */
package watchers;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import databinding.ThemeDetailBinding;
import android.view.View;

/**
 * An observer of the screens, numbered by its call site: type says what a value does to target.
 */
public final class ProgressObserver implements Observer<Object> {
    private final Object target;
    private final int type;

    public ProgressObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        switch (type) {
            case 4: {
                // The detail screen's download percent: its bar in place of the action, and the dialog's
                ThemeDetailActivity activity = (ThemeDetailActivity) target;
                int progress = (Integer) value;
                // A percent outside 0 to 100 changes nothing, so a value of 101 or -1 leaves the
                // screen as it was.
                if (progress < 0 || progress > 100) {
                    return;
                }
                ThemeDetailBinding binding = (ThemeDetailBinding) activity.getBinding();
                binding.pbDownloadPercent.setProgress(progress);
                binding.tvDownloadPercent.setText(progress + "%");
                binding.pbDownloadPercent.setVisibility(View.VISIBLE);
                binding.tvDownloadPercent.setVisibility(View.VISIBLE);
                binding.tvAction.setVisibility(View.GONE);
                binding.tvDownload.setVisibility(View.GONE);
                // The view model gets the same percent only after the bounds check, so the dialog
                // never sees an out-of-range value.
                activity.getDownloadViewModel().downloadProgress.setValue(progress);
                break;
            }
        }
    }
}
