/*
 * Lists the four states that decide what the sound screen's action button does.
 */
package app.sound.preview;

/**
 * What the sound screen's action does: the sound is in use, can be applied, must be downloaded
 * first, or is being downloaded.
 */
public enum ApplyState {
    APPLIED, APPLY, DOWNLOAD, DOWNLOADING
}
