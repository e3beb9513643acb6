/*
 * The three states a screen moves between as a server load starts, succeeds or fails.
 */
package loading;

/** Where a screen's load from the server stands. */
public enum LoadState {
    LOADING, SUCCESS, ERROR
}
