package app.ui;

import android.app.Activity;

import androidx.annotation.ColorInt;

import com.gyf.immersionbar.ImmersionBar;
import com.ikeyboard.theme.broken.heart.emoji.R;

import kotlin.jvm.internal.Intrinsics;

public final class StatusBarHelper {
    /**
     * Sets status bar and navigation bar color to the specified color.
     * Automatically adjusts text/icon colors based on background brightness.
     *
     * @param activity The activity whose status bar should be changed.
     * @param color    The color to set (use ContextCompat.getColor(...)).
     */
    public static final void setStatusBarColor(Activity activity, @ColorInt int color) {
        // The bar library needs a live activity, so the check comes before it is touched.
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            // The *Int setters take a resolved ARGB value, not a resource id. Icon tint follows
            // background brightness. The 0.2 darkens the bar where dark icons are unsupported.
            ImmersionBar.with(activity).barColorInt(color).statusBarColorInt(color).navigationBarColorInt(color).statusBarDarkFont(true, 0.2F).autoStatusBarDarkModeEnable(true, 0.2F).autoNavigationBarDarkModeEnable(true, 0.2F).autoDarkModeEnable(true).navigationBarEnable(true).init();
        }
        catch (Exception ignored) {
        }
    }
    
    /**
     * Applies the default status bar color to the status and navigation bars.
     */
    public static final void applyDefaultStatusBar(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            // The non-Int setters take a color resource id, so R.color.status_bar is passed
            // unresolved.
            ImmersionBar.with(activity).barColor(R.color.status_bar).statusBarColor(R.color.status_bar).navigationBarColor(R.color.status_bar).statusBarDarkFont(true, 0.2F).autoStatusBarDarkModeEnable(true, 0.2F).autoNavigationBarDarkModeEnable(true, 0.2F).autoDarkModeEnable(true).navigationBarEnable(true).init();
        }
        catch (Exception ignored) {
        }
    }
}
