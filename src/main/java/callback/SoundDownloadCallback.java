/*
 * Each callback writes the view model's fields first and calls updateApplyState last, so that
 * method sees the new state. Progress marks the download as running and passes the percent on, and
 * success sets 100 and the apply code. Failure resets the state to 0 but leaves the last percent
 * in iconResId.
 */
package callback;

import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import java.io.File;

import app.sound.preview.SoundPreviewViewModel;
import download.DownloadTask;
import network.RequestCallbackKey;

/**
 * Tells the sound screen's view model how a sound's download goes: the percent (its iconResId
 * data, which the screen's progress bar shows), then downloaded or failed.
 */
public final class SoundDownloadCallback extends DownloadTask.Callback {
    private final Sound sound;
    private final SoundPreviewViewModel viewModel;

    public SoundDownloadCallback(Sound sound, SoundPreviewViewModel viewModel) {
        this.sound = sound;
        this.viewModel = viewModel;
    }

    @Override
    public void onProgress(int percent) {
        viewModel.downloadState = viewModel.downloadingCode;
        viewModel.downloadingFlag.setValue(true);
        viewModel.iconResId.setValue(percent);
        viewModel.updateApplyState();
    }

    @Override
    public void onSuccess(RequestCallbackKey<File> key, File result) {
        // Cleared on both success and error, so the sound is never left marked as downloading.
        sound.isDownloading = false;
        viewModel.downloadState = viewModel.applyCode;
        viewModel.downloadingFlag.setValue(false);
        viewModel.iconResId.setValue(100);
        viewModel.showSoundOff.setValue(true);
        viewModel.updateApplyState();
    }

    @Override
    public void onError() {
        sound.isDownloading = false;
        viewModel.downloadState = 0;
        viewModel.downloadingFlag.setValue(false);
        viewModel.updateApplyState();
    }
}
