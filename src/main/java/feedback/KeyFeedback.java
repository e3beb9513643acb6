/*
 * Plays the platform's standard key press sound through the AudioManager of the application
 * context, fetched anew on every click, with no state kept between calls.
 */
package feedback;

import android.content.Context;
import android.media.AudioManager;

import app.AppContext;

/** The feedback of a press on the keyboard: the system's key click sound. */
public final class KeyFeedback {

    public static void onKeyClick() {
        AudioManager audio = (AudioManager) AppContext.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
        audio.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
    }
}
