package com.bralerix.menu.model;

/** An entry of the keyboard menu panels' rows (themes, fonts, actions). */
public interface Item {
}
