package theme.creator.download;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * A theme package download as its progress dialog shows it; the screen that downloads (the theme
 * detail) holds it and the dialog shares it.
 */
public final class DownloadProgressViewModel extends ViewModel {
    /** percent 0..100 */
    public final MutableLiveData<Integer> downloadProgress = new MutableLiveData<>();
    /** true: downloaded; false: failed; null: not ended */
    public final MutableLiveData<Boolean> downloadResult = new MutableLiveData<>();
    /** true while downloading */
    public final MutableLiveData<Boolean> downloadState = new MutableLiveData<>();
}
