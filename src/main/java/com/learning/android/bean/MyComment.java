/*
 * Holds one comment by a user on an article: the comment's id and content, the article's id, title
 * and summary, the post time, and the related User and Photo. It is plain getters and setters with
 * no checks.
 */
package com.learning.android.bean;

public class MyComment {
    private String id;
    private String arc_id;
    private String content;
    /**
     * Stored as a long with no conversion; this class fixes no time unit for it.
     */
    private long posttime;
    private String arc_title;
    private String arc_summary;
    /**
     * user and photo are nested objects that stay null unless their setters are called.
     */
    private User user;
    private Photo photo;

    public String getArc_id() {
        return arc_id;
    }

    public String getArc_summary() {
        return arc_summary;
    }

    public String getArc_title() {
        return arc_title;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public Photo getPhoto() {
        return photo;
    }

    public long getPosttime() {
        return posttime;
    }

    public User getUser() {
        return user;
    }

    public void setArc_id(String arc_id) {
        this.arc_id = arc_id;
    }

    public void setArc_summary(String arc_summary) {
        this.arc_summary = arc_summary;
    }

    public void setArc_title(String arc_title) {
        this.arc_title = arc_title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public void setPosttime(long posttime) {
        this.posttime = posttime;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
