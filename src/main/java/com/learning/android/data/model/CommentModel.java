/*
 * Loads paged comments for a target given by id and type, posts new comments with an optional
 * quote and photo, and likes single comments. id, type and quoteId come from setters and are read
 * each time a request is built, so they must be set before refresh, loadMore or commit. Each
 * observable drops null results and delivers on the Android main thread. A separate in-memory list
 * holds at most one chosen photo for the caller.
 */
package com.learning.android.data.model;

import com.learning.android.bean.CommentPage;
import com.learning.android.bean.Extra;
import com.learning.android.bean.PhotoContent;
import com.subcontracting.core.a.e.a_2;
import com.subcontracting.core.b.l;
import com.tiny.volley.core.request.c;
import com.tiny.volley.core.request.e;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * 发表评论
 */

public class CommentModel {

    private String id;
    private String quoteId; /* 回复评论id */
    private int type = 0;

    /**
     * Comment page cursor, counted from 1. refresh sets it back to 1, and loadMore adds one first,
     * so the first loadMore fetches page 2.
     */
    private int page = 1;
    private int pagesize = 20;
    private List<PhotoContent> content = new ArrayList<>();

    private Observable<CommentPage> getCommentList() {
        final c<CommentPage> request = e.
            a(CommentPage.class).
            a(1).
            a("http://service.example/api/v1/qz/comment").
            a("token", l.a("token")).
            a("id", id).
            a("type", type).
            a("page", page).
            a("pagesize", pagesize).
            b();
        return a_2.a.
            a(request).
            filter(response -> response != null && response.d != null).
            map(response -> response.b()).
            observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Clearing first keeps at most one photo, so a second call replaces the first.
     */
    public void addPhoto(String path) {
        content.clear();
        final PhotoContent photoContent = new PhotoContent();
        photoContent.setResourcePath(path);
        content.add(photoContent);
    }

    /**
     * Uses the id argument rather than the id field, so liking a comment leaves the target set by
     * setId unchanged.
     */
    public Observable<String> commentPraise(String id) {
        final c<String> request = e.
            a(String.class).
            a(1).
            a("http://service.example/api/v1/qz/commentlike").
            a("token", l.a("token")).
            a("id", id).
            b();
        return a_2.a.
            a(request).
            filter(response -> response != null && response.d != null).
            map(response -> response.b()).
            observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * quote_id is always sent, and it is null when setQuoteId was never called. The content list
     * is not read here, so the photo must be passed in directly.
     */
    public Observable<String> commit(String text, PhotoContent photo) {
        final e builder = e.
            a(String.class).
            a(1).
            a("http://service.example/api/v1/qz/commentpost").
            a("token", l.a("token")).
            a("id", id).
            a("type", type).
            a("content", text).
            a("quote_id", quoteId);
        // Without a photo, no url or extra is sent. With one, url carries its key and extra is
        // built from its width and height.
        if(photo != null) {
            final Extra extra = new Extra();
            extra.setWidth(photo.getWidth());
            extra.setHeight(photo.getHeight());
            builder.a("url", photo.getKey());
            builder.a("extra", com.tiny.volley.utils.a_2.a(extra));
        }
        final c<String> request = builder.b();
        return a_2.a.
            a(request).
            filter(response -> response != null && response.d != null).
            map(response -> response.b()).
            observeOn(AndroidSchedulers.mainThread());
    }

    public void deletePhoto() {
        content.clear();
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the live list, so later addPhoto or deletePhoto calls change what the caller holds.
     */
    public List<PhotoContent> getPhotoContents() {
        return content;
    }

    public int getType() {
        return type;
    }

    public Observable<CommentPage> loadMore() {
        page++;
        return getCommentList();
    }

    public Observable<CommentPage> refresh(Action0 action) {
        page = 1;
        return getCommentList().
            doOnNext(commentPage -> action.call());
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuoteId(String id) {
        this.quoteId = id;
    }

    public void setType(int type) {
        this.type = type;
    }

}
