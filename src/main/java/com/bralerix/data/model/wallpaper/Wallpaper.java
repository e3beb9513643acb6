/*
 * Holds a wallpaper's thumbnail, full image, author and lock flag; it is filled from JSON and
 * passed between screens as a Parcelable. The parcel holds four values in a fixed order: thumbnail
 * URL, image URL, author name, and the lock flag as an int. The Parcel constructor must read them
 * in that same order.
 */
package com.bralerix.data.model.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

/** A wallpaper as the server lists it; handed to screens as the "wallpaper" extra or argument. */
public class Wallpaper implements Parcelable {
    private String thumbUrl;
    private Content content;
    private Author author;
    /** locked wallpapers are unlocked by a rewarded ad */
    boolean lock;

    public String getThumbUrl() {
        return thumbUrl;
    }

    public Content getContent() {
        return content;
    }

    public Author getAuthor() {
        return author;
    }

    /** The full-size image. */
    public static class Content {
        private String imageUrl;

        public Content(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    protected Wallpaper(Parcel in) {
        thumbUrl = in.readString();
        // Content is always created, even from an empty or null URL, so a wallpaper read from a
        // parcel never has null content.
        content = new Content(in.readString());
        String authorName = in.readString();
        // A null name means no author was written, so author stays null instead of becoming an
        // Author with no name.
        author = authorName == null ? null : new Author(authorName);
        lock = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumbUrl);
        // A missing content or URL is written as an empty string.
        dest.writeString(content == null || content.imageUrl == null ? "" : content.imageUrl);
        dest.writeString(author == null ? null : author.getName());
        // Written as 1 or 0; the reader treats any value other than zero as locked.
        dest.writeInt(lock ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Wallpaper> CREATOR = new Creator<Wallpaper>() {
        @Override
        public Wallpaper createFromParcel(Parcel in) {
            return new Wallpaper(in);
        }

        @Override
        public Wallpaper[] newArray(int size) {
            return new Wallpaper[size];
        }
    };
}
