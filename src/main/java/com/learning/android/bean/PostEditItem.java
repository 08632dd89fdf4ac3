/*
 * Describes one block of a post being edited, either text or a picture, marked by type.
 */
package com.learning.android.bean;

public class PostEditItem {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_PIC = 1;

    private int type;

    private PhotoContent photoContent;
    private String textContent;

    public PhotoContent getPhotoContent() {
        return photoContent;
    }

    public String getTextContent() {
        return textContent;
    }

    public int getType() {
        return type;
    }

    /**
     * Setting a photo also switches type to TYPE_PIC. setTextContent leaves type alone and relies
     * on its default of TYPE_TEXT (0) or on setType.
     */
    public void setPhotoContent(PhotoContent photoContent) {
        this.type = TYPE_PIC;
        this.photoContent = photoContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public void setType(int type) {
        this.type = type;
    }
}
