/*
 * Holds one city row together with its pinyin search keys and makes it Parcelable. Values enter
 * only through the six-argument constructor, which the Parcel constructor reuses, so both paths
 * share one assignment order. number has no getter and is only carried through parcelling.
 */
package com.learning.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of the city table. firstPY is the section key (a letter); the pinyin fields serve the
 * city search.
 */
public class City implements Parcelable {
    private String province;
    private String city;
    private String number;
    private String firstPY;
    private String allPY;
    private String allFirstPY;

    /**
     * The arguments are six positional strings of one type, so swapping two of them at a call site
     * still compiles and silently mixes up the fields.
     */
    public City(String province, String city, String number, String firstPY, String allPY, String allFirstPY) {
        this.province = province;
        this.city = city;
        this.number = number;
        this.firstPY = firstPY;
        this.allPY = allPY;
        this.allFirstPY = allFirstPY;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getFirstPY() {
        return firstPY;
    }

    public String getAllPY() {
        return allPY;
    }

    public String getAllFirstPY() {
        return allFirstPY;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected City(Parcel in) {
        // Java evaluates arguments left to right, so the six reads land in province, city, number,
        // firstPY, allPY and allFirstPY, the order writeToParcel writes them.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(number);
        dest.writeString(firstPY);
        dest.writeString(allPY);
        dest.writeString(allFirstPY);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
