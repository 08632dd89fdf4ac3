/*
 * Combines one Post with its CommentPage, so a post and a page of its comments can be passed
 * around together.
 */
package com.learning.android.bean;

public class PostAll {
    private CommentPage commentPage;
    private Post        post;

    public CommentPage getCommentPage() {
        return commentPage;
    }

    public Post getPost() {
        return post;
    }

    public void setCommentPage(CommentPage commentPage) {
        this.commentPage = commentPage;
    }

    public void setPost(Post post) {
        this.post = post;
    }
}
