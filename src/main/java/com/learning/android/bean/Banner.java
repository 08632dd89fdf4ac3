/*
 * Carries one banner entry as four strings and makes it Parcelable, and BannerListParser builds
 * lists of it from JSON. The Parcel constructor reads id, image, url and title in the order
 * writeToParcel writes them, and CREATOR hands the rebuilt instances to Android.
 */
package com.learning.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One banner of the learning header: image is the picture URL, url an optional link opened on a
 * click, title an optional caption.
 */
public class Banner implements Parcelable {
    private String id;
    private String image;
    private String url;
    private String title;

    public Banner() {
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Must read exactly as many strings, in the same order, as writeToParcel writes. All four
     * fields are strings, so a reordering would silently swap values such as image and url instead
     * of failing.
     */
    protected Banner(Parcel in) {
        id = in.readString();
        image = in.readString();
        url = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(image);
        dest.writeString(url);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Banner> CREATOR = new Parcelable.Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };
}
