/*
 * The fields must be set before start, which reads them once.
 */
package download;

import com.bralerix.request.RequestManager;

import java.io.File;

/**
 * One file download from the app's server: downloadUrl into destination, callback told the
 * progress and the result on the main thread.
 */
public final class DownloadTask {
    public String downloadUrl;
    public File destination;
    public Callback callback;

    public void start() {
        // The one callback serves twice: as the progress listener for the download and as the
        // result callback of the enqueued request.
        RequestManager.getInstance().download(downloadUrl, destination, callback).enqueue(callback);
    }

    public abstract static class Callback extends RequestManager.Callback<File> implements RequestManager.ProgressListener {
    }
}
