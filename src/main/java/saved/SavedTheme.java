/*
 * Marks a theme as saved by reporting TYPE_SAVED (4) as its type.
 */
package saved;

import theme.Theme;

/** A theme the user saved to "my themes", kept by the theme configuration. */
public class SavedTheme extends Theme {
    @Override
    public int getType() {
        return TYPE_SAVED;
    }
}
