/*
 * Two states, read through ThemeSaveViewModel.state, which starts at PURCHASE.
 */
package diy;

/**
 * The DIY save screen's state: the theme is to be unlocked (PURCHASE), or saved and ready to apply.
 */
public enum ThemeState {
    PURCHASE,
    APPLY
}
