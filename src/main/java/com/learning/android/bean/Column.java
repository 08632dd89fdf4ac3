/*
 * Holds a home column's id and name and makes it Parcelable, and ColmunListParser builds lists of
 * it from JSON. The Parcel constructor and writeToParcel must both keep id before name.
 */
package com.learning.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A home column.
 */
public class Column implements Parcelable {
    private String id;
    private String name;

    public Column() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads id, then name, the order writeToParcel writes them. Both are strings, so swapping them
     * would not fail but would mislabel the column.
     */
    protected Column(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Column> CREATOR = new Parcelable.Creator<Column>() {
        @Override
        public Column createFromParcel(Parcel in) {
            return new Column(in);
        }

        @Override
        public Column[] newArray(int size) {
            return new Column[size];
        }
    };
}
