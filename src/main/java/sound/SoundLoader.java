/*
 * Wraps a downloaded sound file together with a volume. load returns an instance only when the
 * file exists, and play makes a new MediaPlayer on each call.
 */
package sound;

import android.media.MediaPlayer;
import android.net.Uri;

import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import java.io.File;

import app.AppContext;

/**
 * A sound made ready to play on a key press: its downloaded file, at a volume.
 */
public final class SoundLoader {
    private final File file;
    private float volume = 1f;

    private SoundLoader(File file) {
        this.file = file;
    }

    /** The sound ready to play; null when it has no downloaded file here. */
    public static SoundLoader load(Sound sound) {
        // The URL is checked first because the download path is built from it.
        if (sound.download_url == null || !SoundDownloader.getInstance().isDownloaded(sound)) {
            return null;
        }
        return new SoundLoader(SoundDownloader.getInstance().getDownloadPath(sound));
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    /** Plays the sound once; its player is freed when it ends. */
    public void play() {
        // MediaPlayer.create returns null when the file can't be opened or prepared, and then
        // nothing plays. A new player per call lets quick presses overlap.
        MediaPlayer player = MediaPlayer.create(AppContext.getInstance().getContext(), Uri.fromFile(file));
        if (player != null) {
            // The same volume goes to both channels; the default 1 is full volume.
            player.setVolume(volume, volume);
            // Releasing on completion frees each player without keeping a reference to it.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }
}
