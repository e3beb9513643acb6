/*
 * Observes a LiveData value and applies it to target in the way the caller's type code picks; only
 * type 5 is handled, with target a ThemeDetailActivity and the value a DownloadStatus. Each status
 * first updates the download view model. Then, unless the activity is in setup mode, it decides
 * which of the action text, completion icon, download text and progress views show.
 */
package watchers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import databinding.ThemeDetailBinding;
import theme.creator.download.DownloadProgressViewModel;
import themedetail.DownloadStatus;

/**
 * An observer of the screens, numbered by its call site: type says what a value does to target.
 */
public final class StatusObserver implements Observer<Object> {
    private final Object target;
    private final int type;

    public StatusObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        switch (type) {
            case 5: {
                // The detail screen's package status: the download dialog hears how the download
                // ends; the action shows apply (applied, downloaded) or download (not downloaded,
                // failed); setup mode keeps the app's own card
                ThemeDetailActivity activity = (ThemeDetailActivity) target;
                DownloadStatus status = (DownloadStatus) value;
                DownloadProgressViewModel progress = activity.getDownloadViewModel();
                // downloadState is true only for DOWNLOADING, so every other status, APPLIED
                // included, marks no download running.
                progress.downloadState.setValue(status == DownloadStatus.DOWNLOADING);
                // Only DOWNLOADED and FAILED set downloadResult, to true and false; other statuses
                // leave the last result as it was.
                if (status == DownloadStatus.DOWNLOADED) {
                    progress.downloadResult.setValue(Boolean.TRUE);
                } else if (status == DownloadStatus.FAILED) {
                    progress.downloadResult.setValue(Boolean.FALSE);
                }
                // The view model is written before this return, so in setup mode the dialog still
                // hears the outcome while the screen's own views stay untouched.
                if (activity.isSetupMode()) {
                    return;
                }
                ThemeDetailBinding binding = (ThemeDetailBinding) activity.getBinding();
                // ready and download never hold together; for DOWNLOADING both are false, so
                // action, icon and download text all hide while the bar and percent show.
                boolean ready = status == DownloadStatus.APPLIED || status == DownloadStatus.DOWNLOADED;
                boolean download = status == DownloadStatus.NOT_DOWNLOADED || status == DownloadStatus.FAILED;
                binding.tvAction.setVisibility(ready ? View.VISIBLE : View.GONE);
                binding.ivDownloadComplete.setVisibility(ready ? View.VISIBLE : View.GONE);
                binding.tvDownload.setVisibility(download ? View.VISIBLE : View.GONE);
                if (status == DownloadStatus.DOWNLOADING) {
                    binding.pbDownloadPercent.setVisibility(View.VISIBLE);
                    binding.tvDownloadPercent.setVisibility(View.VISIBLE);
                } else {
                    activity.hideProgressViews();
                }
                break;
            }
        }
    }
}
