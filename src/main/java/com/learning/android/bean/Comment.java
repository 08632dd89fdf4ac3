package com.learning.android.bean;

/**
 * A comment on a post (type 0) or an article or video (type 1). posttime is in seconds; status 0
 * means deleted; liked 0 means not yet liked by the viewer. quote is the comment replied to, or
 * null.
 */
public class Comment {
    private String id;
    private int type;
    private String content;
    private long posttime;
    private int floor;
    private int like;
    private int liked;
    private int status;
    private User user;
    private Photo photo;
    private Comment quote;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public long getPosttime() {
        return posttime;
    }

    public int getFloor() {
        return floor;
    }

    public int getLike() {
        return like;
    }

    public int getLiked() {
        return liked;
    }

    public int getStatus() {
        return status;
    }

    public User getUser() {
        return user;
    }

    public Photo getPhoto() {
        return photo;
    }

    public Comment getQuote() {
        return quote;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }
}
