/*
 * Holds the parsed theme list in one public field, which stays null until something fills it.
 */
package com.kika.kikaguide.moduleBussiness.theme.model;

import java.util.List;

/** The data of the server's theme list answer. */
public class ThemeList {
    public List<Theme> themeList;
}
