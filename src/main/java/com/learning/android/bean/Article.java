/*
 * Holds one article or video record and lets it travel between Android components as a Parcelable.
 * Only selected has a setter, so the other fields are set only through the Parcel constructor or
 * by reflection. writeToParcel and the Parcel constructor must handle the fields in the same order
 * with matching Parcel methods, and CREATOR is how Android rebuilds instances.
 */
package com.learning.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An article or a video. url is a path starting with "/" for articles and the video address for
 * videos; time_post is in seconds. selected is a UI flag.
 */
public class Article implements Parcelable {
    private String id;
    private String title;
    private String summary;
    private String cover;
    private String url;
    private String body;
    private String count_read;
    private long time_post;
    private boolean selected;

    /**
     * Declared alongside the protected Parcel constructor so that instances can still be built
     * with no arguments.
     */
    public Article() {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }

    public String getCount_read() {
        return count_read;
    }

    public long getTime_post() {
        return time_post;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected Article(Parcel in) {
        id = in.readString();
        title = in.readString();
        summary = in.readString();
        cover = in.readString();
        url = in.readString();
        body = in.readString();
        count_read = in.readString();
        time_post = in.readLong();
        // The flag travels as a byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(cover);
        dest.writeString(url);
        dest.writeString(body);
        dest.writeString(count_read);
        dest.writeLong(time_post);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name when unparcelling, and newArray supplies
     * typed arrays for parcelled arrays of Article.
     */
    public static final Parcelable.Creator<Article> CREATOR = new Parcelable.Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };
}
