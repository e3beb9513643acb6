/*
 * Keeps the user's fonts in the theme store as a list under KEY_MY_FONTS and looks one up by name;
 * an empty name resolves to the current font instead.
 */
package common;

import android.text.TextUtils;

import com.bralerix.zallerio.model.ZalleRioResouce;

import java.util.List;

import theme.ThemeManager;

/** The user's own fonts, kept in the theme configuration's store. */
public final class CoolFontManager {
    static final String KEY_MY_FONTS = "my_cool_fonts";
    private static final CoolFontManager INSTANCE = new CoolFontManager();

    public static CoolFontManager getInstance() {
        return INSTANCE;
    }

    public List<ZalleRioResouce> getMyCoolFonts() {
        return ThemeManager.Holder.INSTANCE.themeStore.getList(KEY_MY_FONTS, ZalleRioResouce.class);
    }

    /**
     * The user's font of that name. An empty name stands for the font in use when it is not one of
     * the user's fonts (a popular font), or none: the panel lists the user's fonts after it.
     */
    public ZalleRioResouce getZalleRio(String name) {
        ThemeManager config = ThemeManager.Holder.INSTANCE;
        if (TextUtils.isEmpty(name)) {
            name = config.currentZalleRio == null ? null : config.currentZalleRio.fontName;
            // For example, if the current font is "A" and the user has saved "A", this returns
            // null, so "A" is not listed twice; if "A" is not saved, a new entry named "A" is
            // returned. The recursive call has a non-empty name, so it only scans the saved list.
            if (TextUtils.isEmpty(name) || getZalleRio(name) != null) return null;
            ZalleRioResouce font = new ZalleRioResouce();
            font.mName = name;
            return font;
        }
        for (ZalleRioResouce font : getMyCoolFonts()) {
            // Entries with a null name are skipped, and when names repeat the first match wins.
            if (font.mName != null && font.mName.equals(name)) return font;
        }
        return null;
    }
}
