package com.learning.android.bean;

/**
 * Image size sent as JSON in the "extra" request parameter and in PostUpload.extra.
 */
public class Extra {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
