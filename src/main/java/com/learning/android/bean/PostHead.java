package com.learning.android.bean;

/**
 * Header of the post editor: the title, the cover upload and the cover preview URL.
 */
public class PostHead {
    private String title;
    private PhotoContent content;
    private String coverUrl;

    public String getTitle() {
        return title;
    }

    public PhotoContent getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
