/*
 * Holds one exercise question, the user's answer state and its statistics, and makes it Parcelable
 * so it can be passed between screens. Only my_answer, result, favorite and note have setters;
 * they carry the user's state, and the rest is read-only. writeToParcel and the Parcel constructor
 * walk all fifteen fields in one fixed order with matching Parcel methods, and the nested
 * ImageSubject is parcelled in place.
 */
package com.learning.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One question. type is 1 single or 2 multiple choice. answer and my_answer hold 0-based option
 * indices ("2", "0,2"); result is -1 unanswered, 0 wrong, 1 answered/right.
 */
public class Subject implements Parcelable {
    private String id;
    private int type;
    private String type_description;
    private String stem;
    /**
     * Each option's 0-based position is the index that answer and my_answer use, so "0,2" picks
     * the first and third options.
     */
    private List<String> option;
    private ImageSubject images;
    private String answer;
    private String my_answer;
    /**
     * A new Subject() starts at 0, so -1 has to be set explicitly to mark a question as
     * unanswered.
     */
    private int result;
    private int favorite;
    private String note;
    private String analy;
    /**
     * The statistics are strings, so a rate such as count_correct over count_total needs parsing
     * first.
     */
    private String count_favorite;
    private String count_correct;
    private String count_total;

    public Subject() {
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getType_description() {
        return type_description;
    }

    public String getStem() {
        return stem;
    }

    public List<String> getOption() {
        return option;
    }

    public ImageSubject getImages() {
        return images;
    }

    public String getAnswer() {
        return answer;
    }

    public String getMy_answer() {
        return my_answer;
    }

    public int getResult() {
        return result;
    }

    public int getFavorite() {
        return favorite;
    }

    public String getNote() {
        return note;
    }

    public String getAnaly() {
        return analy;
    }

    public String getCount_favorite() {
        return count_favorite;
    }

    public String getCount_correct() {
        return count_correct;
    }

    public String getCount_total() {
        return count_total;
    }

    public void setMy_answer(String my_answer) {
        this.my_answer = my_answer;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected Subject(Parcel in) {
        id = in.readString();
        type = in.readInt();
        type_description = in.readString();
        stem = in.readString();
        // createStringArrayList pairs with writeStringList and rebuilds option as an ArrayList. A
        // null list that was written reads back as null.
        option = in.createStringArrayList();
        // The ImageSubject class loader lets Parcel find that class's CREATOR. writeParcelable
        // stores the class name first, and a null images value reads back as null.
        images = in.readParcelable(ImageSubject.class.getClassLoader());
        answer = in.readString();
        my_answer = in.readString();
        result = in.readInt();
        favorite = in.readInt();
        note = in.readString();
        analy = in.readString();
        count_favorite = in.readString();
        count_correct = in.readString();
        count_total = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeString(type_description);
        dest.writeString(stem);
        dest.writeStringList(option);
        dest.writeParcelable(images, flags);
        dest.writeString(answer);
        dest.writeString(my_answer);
        dest.writeInt(result);
        dest.writeInt(favorite);
        dest.writeString(note);
        dest.writeString(analy);
        dest.writeString(count_favorite);
        dest.writeString(count_correct);
        dest.writeString(count_total);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Subject> CREATOR = new Parcelable.Creator<Subject>() {
        @Override
        public Subject createFromParcel(Parcel in) {
            return new Subject(in);
        }

        @Override
        public Subject[] newArray(int size) {
            return new Subject[size];
        }
    };
}
