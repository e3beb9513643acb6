/*
 * Holds the detail screen's state as LiveData. setTheme takes the loaded theme, records its
 * package and address, publishes it and calls refreshStatus, which asks ThemeManager and
 * DownloadRecorder where the package stands. downloadStatus starts at LOADING and changes only
 * through refreshStatus. Every setValue here needs the main thread.
 */
package themedetail;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import download.DownloadRecorder;
import theme.ThemeManager;
import tracking.EventExtras;
import tracking.Tracker;

/**
 * The theme detail screen's state: the theme (loaded by ThemeLoadBlock), its package and download
 * address, and what its package download is doing. Several values are observed under a second
 * name, which is the same LiveData.
 */
public final class ThemeDetailViewModel extends ViewModel {
    public String source = "";
    public String packageName = "";
    public boolean forVip;
    /** the theme package's address on the server, once the theme is loaded */
    public String downloadUrl;

    /** true while the theme loads: the loading bar */
    public final MutableLiveData<Boolean> screenState = new MutableLiveData<>();
    public final MutableLiveData<Theme> themeData = new MutableLiveData<>();
    /**
     * Stays LOADING until setTheme, or another caller, runs refreshStatus.
     */
    public final MutableLiveData<DownloadStatus> downloadStatus = new MutableLiveData<>(DownloadStatus.LOADING);
    /** the download's percent, from the download service */
    public final MutableLiveData<Integer> downloadProgress = new MutableLiveData<>();
    /**
     * This and the other second names are the same object as their first name, so a value set
     * through either reaches the observers of both.
     */
    public final MutableLiveData<Integer> progressState = downloadProgress;
    /** a download was asked for: the progress dialog shows */
    public final MutableLiveData<Boolean> downloadStarted = new MutableLiveData<>();
    public final MutableLiveData<Boolean> actionState = downloadStarted;
    /** a failed download to tell the user of */
    public final MutableLiveData<Boolean> showTip = new MutableLiveData<>();
    public final MutableLiveData<Boolean> flagState = showTip;
    /** the theme could not be loaded */
    public final MutableLiveData<Boolean> loadError = new MutableLiveData<>();
    public final MutableLiveData<Boolean> adState = loadError;

    /** Setup mode shows the app's own keyboard: nothing to load. */
    public void loadSetupTheme(Theme theme) {
        screenState.setValue(Boolean.FALSE);
    }

    /** The theme as loaded from the server. */
    public void setTheme(Theme theme) {
        // A theme without pkg_name keeps the package name that was set before.
        if (theme.pkg_name != null) {
            packageName = theme.pkg_name;
        }
        downloadUrl = theme.download_url;
        themeData.setValue(theme);
        // refreshStatus reads packageName, so it runs after the package name is updated.
        refreshStatus();
    }

    /** Reads the package's state again: applied, downloaded, downloading, failed or not downloaded. */
    public void refreshStatus() {
        ThemeManager themes = ThemeManager.Holder.INSTANCE;
        DownloadRecorder recorder = DownloadRecorder.getInstance();
        DownloadStatus status;
        // The checks run in this order and the first match wins: a package that is applied shows
        // APPLIED, one present but also recorded as failed shows DOWNLOADED, and one with no
        // record at all shows NOT_DOWNLOADED.
        if (themes.isThemeApplied(packageName)) {
            status = DownloadStatus.APPLIED;
        } else if (themes.isPackageAvailable(packageName)) {
            status = DownloadStatus.DOWNLOADED;
        } else if (recorder.isDownloading(packageName)) {
            status = DownloadStatus.DOWNLOADING;
        } else if (recorder.isFailed(packageName)) {
            status = DownloadStatus.FAILED;
        } else {
            status = DownloadStatus.NOT_DOWNLOADED;
        }
        downloadStatus.setValue(status);
    }

    /** Reports that the screen opened tryout; from says which action did. */
    public void reportTryout(Context context, String from, boolean setupMode) {
        Tracker.Params params = EventExtras.create(context);
        // In setup mode the key is the app's own package, because that mode shows the app's
        // keyboard; otherwise it is the theme's package.
        params.put("key", setupMode ? context.getPackageName() : packageName);
        params.put("source", source);
        params.put("from", from);
        // This logs "theme_detail_page tryout" followed by pkgName, key, source and from, in that
        // order.
        Tracker.log("theme_detail_page", "tryout", null, null, params);
    }
}
