package theme;

/** A theme as the keyboard's theme lists hold it; every kind of theme is one. */
public abstract class Theme extends ThemeInfo {
}
