/*
 * Describes one profile menu entry by an image resource id and a text resource id. Its isFake flag
 * is false until setFake changes it.
 */
package com.learning.android.bean;

public class ProfileItem {
    private int     imageRes;
    private int     textRes;
    private boolean isFake;

    public int getImageRes() {
        return imageRes;
    }

    public int getTextRes() {
        return textRes;
    }

    public boolean isFake() {
        return isFake;
    }

    public void setFake(boolean fake) {
        isFake = fake;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setTextRes(int textRes) {
        this.textRes = textRes;
    }
}
