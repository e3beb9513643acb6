/*
 * Holds the tryout title row's type and time text, both fixed when the row is built.
 */
package com.bralerix.data.model.keyboard;

import com.bralerix.data.model.Multiple;

/** The tryout list's title row: its type and the time it was stamped with ("HH:mm"). */
public class TryoutKeyboardTitle implements Multiple {
    public final int type;
    public final String time;

    public TryoutKeyboardTitle(int type, String time) {
        this.type = type;
        this.time = time;
    }
}
