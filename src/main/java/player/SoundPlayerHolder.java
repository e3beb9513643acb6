/*
 * Keeps one MediaPlayer for the whole process. getPlayer builds it lazily on first use, and
 * release frees it, so every caller shares the same player.
 */
package player;

import android.media.MediaPlayer;

/**
 * The one player of sound previews: made when a preview first plays, freed by release when the
 * preview screen closes.
 */
public final class SoundPlayerHolder {
    private static final SoundPlayerHolder INSTANCE = new SoundPlayerHolder();

    private MediaPlayer player;

    public static SoundPlayerHolder getInstance() {
        return INSTANCE;
    }

    public MediaPlayer getPlayer() {
        // After release the field is null again, so the next call builds a fresh player rather
        // than handing back a released one.
        if (player == null) {
            player = new MediaPlayer();
        }
        return player;
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
