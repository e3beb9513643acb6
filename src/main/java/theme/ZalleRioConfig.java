/*
 * One shared instance, created when Holder is first used; Companion.instance is that same object,
 * and the package-private constructor keeps other packages from making more.
 */
package theme;

import config.CoolFontConfig;

/** The theme configuration (ThemeManager) under the name the keyboard, tryout and DIY screens use. */
public class ZalleRioConfig extends CoolFontConfig {
    public static final class Holder {
        public static final ZalleRioConfig INSTANCE = new ZalleRioConfig();
    }

    public static final class Companion {
        public static final ZalleRioConfig instance = Holder.INSTANCE;
    }

    ZalleRioConfig() {
    }
}
