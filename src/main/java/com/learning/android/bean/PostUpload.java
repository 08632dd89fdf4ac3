package com.learning.android.bean;

/**
 * One block of a post as sent in the "content" parameter; the field names are the wire format.
 * sort is 1 for the cover, then 2 onwards.
 */
public class PostUpload {
    private String type;
    private String url;
    private int sort;
    private String body;
    private Extra extra;

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }
}
