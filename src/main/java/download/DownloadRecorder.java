/*
 * Tracks by package name whether a download is running or has failed, in one shared instance whose
 * methods all take its lock.
 */
package download;

import java.util.HashSet;
import java.util.Set;

/**
 * Which theme packages are downloading and which downloads failed, by package name.
 */
public final class DownloadRecorder {
    private static final DownloadRecorder INSTANCE = new DownloadRecorder();

    private final Set<String> downloading = new HashSet<>();
    private final Set<String> failed = new HashSet<>();

    public static DownloadRecorder getInstance() {
        return INSTANCE;
    }

    /** A download of the package starts. */
    public synchronized void record(String packageName) {
        // Starting again clears an earlier failure, so a retry shows as downloading, not failed.
        failed.remove(packageName);
        downloading.add(packageName);
    }

    /** The package's download ended, done or failed. */
    public synchronized void finish(String packageName, boolean done) {
        downloading.remove(packageName);
        if (!done) {
            // A package finished with done false stays failed until record is called for it again;
            // for example, finish("p", false) makes isFailed("p") true.
            failed.add(packageName);
        }
    }

    public synchronized boolean isDownloading(String packageName) {
        return downloading.contains(packageName);
    }

    public synchronized boolean isFailed(String packageName) {
        return failed.contains(packageName);
    }
}
