/*
 * Describes a question with a stem, an analysis text and a list of option strings, and implements
 * Parcelable so it can be passed between Android components. writeToParcel writes stem, analy and
 * option in that order, and the Parcel constructor reads them back in the same order.
 */
package com.learning.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ImageSubject implements Parcelable {
    private String stem;
    private String analy;
    private List<String> option;

    public ImageSubject() {
    }

    public String getAnaly() {
        return analy;
    }

    public List<String> getOption() {
        return option;
    }

    public String getStem() {
        return stem;
    }

    public void setAnaly(String analy) {
        this.analy = analy;
    }

    public void setOption(List<String> option) {
        this.option = option;
    }

    public void setStem(String stem) {
        this.stem = stem;
    }

    /**
     * The read order must match writeToParcel exactly; swapping one side only would put every
     * later value in the wrong field.
     */
    protected ImageSubject(Parcel in) {
        stem = in.readString();
        analy = in.readString();
        option = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stem);
        dest.writeString(analy);
        dest.writeStringList(option);
    }

    @Override
    public int describeContents() {
        // Returns zero because nothing in the parcel is a file descriptor.
        return 0;
    }

    /**
     * Parcelable requires this Creator to rebuild single instances and sized arrays.
     */
    public static final Parcelable.Creator<ImageSubject> CREATOR = new Parcelable.Creator<ImageSubject>() {
        @Override
        public ImageSubject createFromParcel(Parcel in) {
            return new ImageSubject(in);
        }

        @Override
        public ImageSubject[] newArray(int size) {
            return new ImageSubject[size];
        }
    };
}
