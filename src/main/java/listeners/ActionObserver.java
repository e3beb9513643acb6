/*
 * For type 7, watches a LiveData and opens the download progress dialog when the value turns true.
 * False, null or any other value does nothing, and other types ignore every value.
 */
package listeners;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import theme.creator.download.DownloadProgressDialogFragment;
import theme.creator.download.DownloadProgressViewModel;

/**
 * An observer of the screens, numbered by its call site: type says what a value does to target.
 */
public final class ActionObserver implements Observer<Object> {
    private final Object target;
    private final int type;

    public ActionObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        switch (type) {
            case 7:
                // The detail screen's download started: its progress dialog, from 0
                if (Boolean.TRUE.equals(value)) {
                    ThemeDetailActivity activity = (ThemeDetailActivity) target;
                    DownloadProgressViewModel progress = activity.getDownloadViewModel();
                    // All three view model values are reset before the dialog is shown. A dialog
                    // reopened after an earlier download therefore starts with no result, 0 and
                    // the downloading state, not the previous run's values.
                    progress.downloadResult.setValue(null);
                    progress.downloadProgress.setValue(0);
                    progress.downloadState.setValue(Boolean.TRUE);
                    new DownloadProgressDialogFragment().show(activity.getSupportFragmentManager(), "download_progress");
                }
                break;
        }
    }
}
