/*
 * Lets a designer be passed as a Parcelable extra while carrying no fields. writeToParcel writes
 * nothing and CREATOR returns a fresh Designer without reading the Parcel, so the receiver always
 * gets a new, empty instance.
 */
package com.kika.kikaguide.moduleBussiness.theme.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A theme's designer, handed to the theme detail screen as the "key_designer" extra. */
public class Designer implements Parcelable {
    public Designer() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Designer> CREATOR = new Creator<Designer>() {
        @Override
        public Designer createFromParcel(Parcel in) {
            return new Designer();
        }

        @Override
        public Designer[] newArray(int size) {
            return new Designer[size];
        }
    };
}
