package customtheme;

import theme.Theme;

/** A theme the user made on the DIY screen; kept by the theme configuration once saved. */
public class CustomTheme extends Theme {
    public boolean isSaved;

    @Override
    public int getType() {
        return TYPE_CUSTOM;
    }
}
