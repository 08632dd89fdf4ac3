/*
 * Holds a post's cover as a list of image strings and a style string, both stored and returned as
 * given.
 */
package com.learning.android.bean;

import java.util.List;

public class PostCover {
    private List<String> image;
    private String       style;

    public List<String> getImage() {
        return image;
    }

    public String getStyle() {
        return style;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
