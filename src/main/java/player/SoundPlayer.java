/*
 * One shared instance, created when the class loads, holds the current key sound. setSound
 * replaces it and accepts null.
 */
package player;

import sound.SoundLoader;

/**
 * The keyboard's key sound: the one its key presses play (none: silent keys).
 */
public final class SoundPlayer {
    private static final SoundPlayer INSTANCE = new SoundPlayer();

    private SoundLoader sound;

    public static SoundPlayer getInstance() {
        return INSTANCE;
    }

    public void setSound(SoundLoader sound) {
        this.sound = sound;
    }
}
