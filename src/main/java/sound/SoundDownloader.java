/*
 * Maps a sound to its file under the app's files directory and reports whether that file is there;
 * nothing is downloaded here.
 */
package sound;

import android.net.Uri;

import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import java.io.File;

import app.AppContext;

/**
 * Where downloaded sounds are kept: files/sounds/, under the name of their download URL's file.
 */
public final class SoundDownloader {
    private static final SoundDownloader INSTANCE = new SoundDownloader();

    public static SoundDownloader getInstance() {
        return INSTANCE;
    }

    public File getDownloadPath(Sound sound) {
        // getLastPathSegment ignores any query, so a URL whose path ends in /a/click.mp3 maps to
        // files/sounds/click.mp3 whatever its query. Two URLs ending in the same file name share
        // one file.
        return new File(AppContext.getInstance().getContext().getFilesDir(), "sounds/" + Uri.parse(sound.download_url).getLastPathSegment());
    }

    public boolean isDownloaded(Sound sound) {
        // isFile is false when nothing is there or when the path is a directory.
        return getDownloadPath(sound).isFile();
    }
}
