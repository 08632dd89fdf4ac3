/*
 * Holds a tag and its tree of sub-tags and makes it Parcelable, so a whole tree travels in one
 * Parcel. writeToParcel writes child with writeTypedList, which calls each child's own
 * writeToParcel. The Parcel constructor rebuilds the list through the same CREATOR, so the
 * recursion goes as deep as the tree. Only favorite and selected have setters.
 */
package com.learning.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A circle or interest tag; child holds its sub-tags. favorite is 1 when followed. selected is a
 * UI flag, parcelled with the rest.
 */
public class Tag implements Parcelable {
    private String id;
    private String pid;
    private String name;
    private String logo;
    private String description;
    private int favorite;
    private List<Tag> child;
    private boolean selected;

    public Tag() {
    }

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getDescription() {
        return description;
    }

    public int getFavorite() {
        return favorite;
    }

    public List<Tag> getChild() {
        return child;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected Tag(Parcel in) {
        id = in.readString();
        pid = in.readString();
        name = in.readString();
        logo = in.readString();
        description = in.readString();
        favorite = in.readInt();
        // Passes this class's own CREATOR, so each sub-tag is read by this same constructor. A
        // null child list that was written reads back as null.
        child = in.createTypedArrayList(CREATOR);
        // Read last, as a byte of 1 or 0, to match the position and form in which writeToParcel
        // writes it.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(pid);
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeString(description);
        dest.writeInt(favorite);
        dest.writeTypedList(child);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Tag> CREATOR = new Parcelable.Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };
}
