/*
 * Couples an Integer resId with a selection flag. Because resId is boxed, getResId returns null
 * until setResId is called, and unboxing that null throws.
 */
package com.learning.android.bean;

public class GalleryPhoto {
    Integer resId;
    boolean isSelected;

    public Integer getResId() {
        return resId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setResId(Integer resId) {
        this.resId = resId;
    }
}
