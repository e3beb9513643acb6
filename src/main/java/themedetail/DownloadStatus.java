/*
 * refreshStatus picks one of these; LOADING is the start value until a theme is set.
 */
package themedetail;

/**
 * Where the theme shown on the detail screen stands. The action button goes by the position:
 * applied or downloaded opens tryout, not downloaded or failed downloads, the others wait.
 */
public enum DownloadStatus {
    APPLIED, DOWNLOADED, NOT_DOWNLOADED, DOWNLOADING, LOADING, FAILED
}
