/*
 * Carries a keyboard sound's fields and lets Android pass it between screens through a Parcel,
 * which CREATOR turns back into a new Sound. A Parcel is read back by position, so writeToParcel
 * and the Parcel constructor must keep the same order: type, name, pkgName, icon, preview,
 * download_url, then isDownloading. Adding a field means adding it at the same place in both
 * methods.
 */
package com.kika.kikaguide.moduleBussiness.sound.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A keyboard sound, handed to the sound screen as the "key_sound" extra. type 2, 3, 4 and 5 as
 * the sound preview reads them (5: a sound downloaded from download_url).
 */
public class Sound implements Parcelable {
    public int type;
    public String name;
    public String pkgName;
    public String icon;
    public String preview;
    public String download_url;
    public boolean isDownloading;

    public Sound() {
    }

    protected Sound(Parcel in) {
        type = in.readInt();
        name = in.readString();
        pkgName = in.readString();
        icon = in.readString();
        preview = in.readString();
        download_url = in.readString();
        // The flag travels as an int, written as 1 for true and 0 for false, and any non-zero
        // value reads back as true.
        isDownloading = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(pkgName);
        dest.writeString(icon);
        dest.writeString(preview);
        dest.writeString(download_url);
        dest.writeInt(isDownloading ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Sound> CREATOR = new Creator<Sound>() {
        @Override
        public Sound createFromParcel(Parcel in) {
            return new Sound(in);
        }

        @Override
        public Sound[] newArray(int size) {
            return new Sound[size];
        }
    };
}
