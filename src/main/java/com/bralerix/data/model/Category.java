/*
 * Holds a category's key and display name, both filled from the server's JSON.
 */
package com.bralerix.data.model;

/** A theme category of the home's tabs, as the server lists it. */
public class Category {
    public String key;
    public String name;
}
