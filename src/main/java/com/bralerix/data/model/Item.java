package com.bralerix.data.model;

/** A row of the app's mixed lists (themes, titles, loading, ads, wallpapers); adapters pick the row by its kind. */
public interface Item {
}
