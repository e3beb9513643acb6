/*
 * Holder and Helper both hand out the same object, ZalleRioConfig.Holder.INSTANCE, typed as
 * CoolFontConfig; the protected constructor leaves creation to subclasses and the config package.
 */
package config;

import theme.ThemeManager;
import theme.ZalleRioConfig;

/** The theme configuration (ThemeManager) under the name the font panel, store list and sound screen use. */
public class CoolFontConfig extends ThemeManager {
    public static final class Holder {
        public static final CoolFontConfig INSTANCE = ZalleRioConfig.Holder.INSTANCE;
    }

    public static final class Helper {
        public static final CoolFontConfig INSTANCE = ZalleRioConfig.Holder.INSTANCE;
    }

    protected CoolFontConfig() {
    }
}
