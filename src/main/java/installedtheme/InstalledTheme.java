/*
 * Wraps another installed package as a theme: find checks that the package exists and has a
 * keyboard_preview drawable, then builds the theme from a context for that package and its app
 * label. Every later lookup resolves a resource name at runtime inside that package and gives null
 * or the supplied default when the name is missing.
 */
package installedtheme;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import theme.Theme;

/**
 * A theme shipped as an installed app package (this app is one): a package whose resources hold a
 * keyboard_preview drawable. Name, icon, drawables and colours come from that package.
 */
public class InstalledTheme extends Theme {
    public final String packageName;
    private final Context packageContext;

    private InstalledTheme(Context packageContext, String packageName, CharSequence label) {
        this.packageContext = packageContext;
        this.packageName = packageName;
        // Also fills the base Theme's own fields, pkgName and name, with the same package and
        // label.
        this.pkgName = packageName;
        this.name = label.toString();
    }

    /** The theme of that installed package, or null when it is not installed or is no theme. */
    public static InstalledTheme find(Context context, String packageName) {
        try {
            // NameNotFoundException from here or from the label lookup below makes find return
            // null.
            Context packageContext = context.createPackageContext(packageName, 0);
            // getIdentifier returns 0 for a missing resource, so a package without the preview
            // drawable is not taken as a theme.
            if (packageContext.getResources().getIdentifier("keyboard_preview", "drawable", packageName) == 0) {
                return null;
            }
            PackageManager pm = context.getPackageManager();
            return new InstalledTheme(packageContext, packageName,
                    pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public int getType() {
        return TYPE_INSTALLED;
    }

    @Override
    public Drawable getDrawable(String name) {
        Resources resources = packageContext.getResources();
        int id = resources.getIdentifier(name, "drawable", packageName);
        // An id of 0 means no drawable of that name in the package, and gives null rather than a
        // failed resource lookup.
        return id == 0 ? null : resources.getDrawable(id, null);
    }

    @Override
    public Drawable getIcon() {
        try {
            return packageContext.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // Null when the package is not installed any more.
            return null;
        }
    }

    @Override
    public int getColor(String name, int defaultColor) {
        Resources resources = packageContext.getResources();
        int id = resources.getIdentifier(name, "color", packageName);
        // Colour names missing from the package fall back to defaultColor.
        return id == 0 ? defaultColor : resources.getColor(id, null);
    }
}
