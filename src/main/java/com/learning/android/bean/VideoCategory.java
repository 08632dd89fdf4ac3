package com.learning.android.bean;

/**
 * A video filter choice of the picker, which shows toString(); code is its 1-based position.
 */
public class VideoCategory {
    private String name;
    private int code;

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return name;
    }
}
