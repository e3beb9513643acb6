/*
 * Extends Theme with the DIY settings and reports TYPE_CUSTOM from getType, which lets callers
 * tell it apart from other themes.
 */
package customtheme;

import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import theme.Theme;

/**
 * A theme the user made on the DIY screen; kept by the theme configuration once saved. Besides its
 * colours ("colorTypedWord" background, "colorSuggested" key text, "colorKeyBorder",
 * "colorPopup") it has a key font, key opacity (0-255), background blur radius, sound and button
 * effect.
 */
public class CustomTheme extends Theme {
    public boolean isSaved;
    public String font;
    /**
     * Starts at the top of the 0-255 range, so a new theme keeps full key opacity until the user
     * lowers it.
     */
    public int keyOpacity = 255;
    public int blur;
    public Sound sound;
    public ButtonEffect buttonEffect;

    @Override
    public int getType() {
        return TYPE_CUSTOM;
    }

    /** What a key does when pressed; type 0 is none. */
    public static class ButtonEffect {
        public int id;
        public int type;
    }
}
