/*
 * Holds an author's name, which is the only author value a wallpaper parcel carries.
 */
package com.bralerix.data.model.wallpaper;

/** A wallpaper's author. */
public class Author {
    private String name;

    public Author(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
