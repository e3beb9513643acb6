/*
 * Holds the current theme and font and the lists of custom, saved, downloaded and loved themes,
 * backed by a ThemeStore. init must run first: it makes the store, fills the lists through
 * loadThemes, and then resolves the stored current theme through findTheme, which searches those
 * lists. findTheme looks at installed packages, downloaded files, custom and saved themes, then
 * built-in themes, in that order. applyTheme and loadThemes tell the ThemeListeners; applyFont and
 * saveCustomTheme do not.
 */
package theme;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import customtheme.CustomTheme;
import externaltheme.ExternalTheme;
import font.CoolFontItem;
import installedtheme.InstalledTheme;
import saved.SavedTheme;
import stocktheme.StockTheme;
import zallerio.ZalleRio;

/**
 * The keyboard's theme configuration: the current theme and font, the user's themes (custom,
 * downloaded, loved, saved), the built-in ones, lookups by package, apply, and listeners told of
 * changes. Kept in ThemeStore, so a restart keeps the applied theme. There is one, which the code
 * also reaches as CoolFontConfig and ZalleRioConfig (its subclasses); App initialises it.
 */
public class ThemeManager {
    public static final class Holder {
        /**
         * The single instance comes from ZalleRioConfig.Holder; the constructor is protected, so
         * only subclasses can build one.
         */
        public static final ThemeManager INSTANCE = ZalleRioConfig.Holder.INSTANCE;
    }

    static final String KEY_CURRENT_THEME = "current_theme";
    static final String KEY_CURRENT_FONT = "current_font";
    static final String KEY_CUSTOM_THEMES = "custom_themes";
    static final String KEY_SAVED_THEMES = "saved_themes";
    static final String KEY_LOVED_THEMES = "loved_themes";

    public ThemeStore themeStore;
    /**
     * init and applyTheme set this and theme together, so both always hold the same theme.
     */
    public ThemeInfo currentTheme;
    /** the current theme, as the font panel and sound screen read it */
    public ThemeInfo theme;
    public CoolFontItem currentFont;
    /** the current font, as the settings read it */
    public ZalleRio currentZalleRio;
    public final ArrayList<Theme> customThemes = new ArrayList<>();
    public final ArrayList<Theme> downloadedThemes = new ArrayList<>();
    public final ArrayList<Theme> lovedThemes = new ArrayList<>();
    private final ArrayList<SavedTheme> savedThemes = new ArrayList<>();
    private final ThemeListeners listeners = new ThemeListeners();
    /** told when a theme package has been downloaded: the lists are read again */
    public ThemeListener listener = theme -> loadThemes(null);
    /**
     * The application context, so the manager holds no activity.
     */
    private Context context;

    protected ThemeManager() {
    }

    /** Reads the configuration from its store. */
    public void init(Context context) {
        // Everything that follows needs the context and the store, so they are set first.
        this.context = context.getApplicationContext();
        themeStore = new ThemeStore(this.context);
        // Must come before findTheme, which finds custom and saved themes only in the loaded
        // lists.
        loadThemes(null);
        ThemeInfo current = findTheme(themeStore.getString(KEY_CURRENT_THEME, ""));
        // An empty stored value or an unknown package falls back to the first built-in theme.
        currentTheme = theme = current != null ? current : getStockThemes().get(0);
        currentFont = themeStore.get(KEY_CURRENT_FONT, CoolFontItem.class);
        // Mirrors currentFont.
        currentZalleRio = currentFont;
    }

    /** Reads the user's themes again (downloaded ones from their folder), tells the listeners, then runs done. */
    public void loadThemes(Runnable done) {
        customThemes.clear();
        customThemes.addAll(themeStore.getList(KEY_CUSTOM_THEMES, CustomTheme.class));
        savedThemes.clear();
        savedThemes.addAll(themeStore.getList(KEY_SAVED_THEMES, SavedTheme.class));
        downloadedThemes.clear();
        // listFiles returns null when the folder is missing or unreadable, which leaves the
        // downloaded list empty.
        File[] files = ExternalTheme.dir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                ExternalTheme theme = ExternalTheme.load(file);
                if (theme != null) downloadedThemes.add(theme);
            }
        }
        lovedThemes.clear();
        // Runs after the custom and saved lists are filled, because findTheme searches them. Loved
        // packages whose theme can't be found are dropped.
        for (String pkg : themeStore.getList(KEY_LOVED_THEMES, String.class)) {
            Theme theme = findTheme(pkg);
            if (theme != null) lovedThemes.add(theme);
        }
        // Listeners run before done.
        notifyThemesChanged();
        if (done != null) done.run();
    }

    public List<SavedTheme> getSavedThemes() {
        // Returns the live list, so callers see each reload.
        return savedThemes;
    }

    public List<StockTheme> getStockThemes() {
        return StockTheme.all();
    }

    public void addListener(ThemeListeners.Listener listener) {
        listeners.add(listener);
    }

    public void notifyThemesChanged() {
        listeners.notifyChanged();
    }

    public ThemeInfo getCurrentTheme(Context context) {
        return currentTheme;
    }

    public int getThemeType() {
        // Needs init first; currentTheme is set there.
        return currentTheme.getType();
    }

    /** A colour of the current theme by name. */
    public int getColor(String name, int defaultColor) {
        return currentTheme.getColor(name, defaultColor);
    }

    public boolean isThemeApplied(String pkg) {
        // pkg must not be null; a current theme with no pkgName never matches.
        return pkg.equals(currentTheme.pkgName);
    }

    /** Whether the theme package of that name has been downloaded. */
    public boolean isPackageAvailable(String pkg) {
        // Loads the theme's file on each call rather than checking downloadedThemes.
        return findExternalTheme(pkg) != null;
    }

    public void applyTheme(ThemeInfo theme) {
        currentTheme = this.theme = theme;
        // Only the package name is stored; init finds the theme again from it.
        themeStore.putString(KEY_CURRENT_THEME, theme.pkgName);
        themeStore.flush();
        // Unlike applyFont, this tells the listeners.
        notifyThemesChanged();
    }

    /** Makes that font the keyboard's font, kept in the store. */
    public void applyFont(CoolFontItem font) {
        currentZalleRio = currentFont = font;
        // Stored as JSON, which init reads back as a CoolFontItem.
        themeStore.putString(KEY_CURRENT_FONT, new Gson().toJson(font));
        themeStore.flush();
    }

    /** Keeps a custom theme (first in the custom list; a new one gets its id); the caller flushes the store. */
    public CustomTheme saveCustomTheme(CustomTheme theme) {
        if (TextUtils.isEmpty(theme.pkgName)) {
            // A new theme gets "custom." followed by the current time in milliseconds, for example
            // "custom.123456".
            theme.pkgName = "custom." + System.currentTimeMillis();
        }
        // Removes an earlier copy with the same package, so the theme appears once. If the match
        // is a saved theme, or there is none, nothing is removed from this list.
        customThemes.remove(findCatalogTheme(theme.pkgName));
        customThemes.add(0, theme);
        // Rewrites the whole list in the store; nothing is flushed here.
        themeStore.putList(KEY_CUSTOM_THEMES, customThemes);
        return theme;
    }

    public InstalledTheme findInstalledTheme(String pkg) {
        return InstalledTheme.find(context, pkg);
    }

    public ExternalTheme findExternalTheme(String pkg) {
        return ExternalTheme.load(ExternalTheme.file(context, pkg));
    }

    /** One of the themes the configuration keeps itself (custom, saved). */
    public Theme findCatalogTheme(String pkg) {
        for (Theme theme : customThemes) {
            // Custom themes are searched before saved ones, so a package found in both resolves to
            // the custom theme.
            if (pkg.equals(theme.pkgName)) return theme;
        }
        for (Theme theme : savedThemes) {
            if (pkg.equals(theme.pkgName)) return theme;
        }
        return null;
    }

    /** One of the keyboard's built-in themes. */
    public Theme findBaseTheme(String pkg) {
        for (StockTheme theme : getStockThemes()) {
            if (pkg.equals(theme.pkgName)) return theme;
        }
        return null;
    }

    private Theme findTheme(String pkg) {
        // isEmpty is true for null as well.
        if (TextUtils.isEmpty(pkg)) return null;
        // The first match wins, so an installed package of that name hides any downloaded, custom
        // or built-in theme with the same name.
        Theme theme = findInstalledTheme(pkg);
        if (theme == null) theme = findExternalTheme(pkg);
        if (theme == null) theme = findCatalogTheme(pkg);
        if (theme == null) theme = findBaseTheme(pkg);
        return theme;
    }
}
