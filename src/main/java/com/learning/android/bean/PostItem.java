package com.learning.android.bean;

/**
 * One content block of a post. type is "cover" (url), "image" (photo, content = caption) or
 * "text" (content).
 */
public class PostItem {
    private String type;
    private String url;
    private String content;
    private Photo photo;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public Photo getPhoto() {
        return photo;
    }
}
