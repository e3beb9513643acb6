/*
 * One static value for the whole process; it is null at start and is not saved.
 */
package theme.creator.observer;

/**
 * The theme creator's working data: the online picture the DIY background was made from (null for
 * the user's own picture).
 */
public final class ThemeDataHolder {
    public static String imageUrl;
}
