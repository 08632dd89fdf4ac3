/*
 * Builds token-carrying requests about one post and returns each as an Observable that drops a
 * null reply or null data, unwraps getResult and delivers on the Android main thread. getPostAll
 * zips the post request with the first page of comments into one PostAll. The post request also
 * collects the post's image URLs into the list that getPostPhotos hands out. Praise state and like
 * count are plain fields that the caller sets and reads, and no request here changes them. setId
 * has to come before getPostDetail, getCommentList, getPostAll or praise, because each of them
 * reads the id field when it is called.
 */
package com.learning.android.data.model;

import android.text.TextUtils;

import com.learning.android.bean.CommentPage;
import com.learning.android.bean.Photo;
import com.learning.android.bean.Post;
import com.learning.android.bean.PostAll;
import com.learning.android.bean.PostItem;
import com.subcontracting.core.a.e.RequestClient;
import com.subcontracting.core.b.ListUtils;
import com.subcontracting.core.b.Prefs;
import com.tiny.volley.core.request.Request;
import com.tiny.volley.core.request.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;

public class PostDetailModel {

    /**
     * Post id sent by getPostDetail, getCommentList and praise; commnetPraise and follow send the
     * id argument they are given instead.
     */
    private String id;
    /**
     * No method changes page or pagesize, so getCommentList always asks for page 1 with 20
     * comments.
     */
    private int page = 1;
    private int pagesize = 20;
    /**
     * Only stored for the caller through setPraised and isPraised; praise does not update it, and
     * neither does any other request.
     */
    private boolean isPraised;
    private int likedCountNum;
    private List<String> mPostPhotos = new ArrayList<>();

    /**
     * Sends the given comment id with the stored token. If the reply or its data is null, filter
     * lets the stream complete without emitting anything.
     */
    public Observable<String> commnetPraise(String id) {
        Request<String> request = RequestBuilder.of(String.class)
                .setMethod(1)
                .setUrl("https://api.example/api/v1/qz/commentlike")
                .addParam("token", Prefs.get("token"))
                .addParam("id", id)
                .build();
        return RequestClient.client.request(request)
                .filter(result -> {
                    return result != null && result.data != null;
                })
                .map(result -> result.getResult())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * cancel is passed through unchanged as a request parameter; this method gives it no meaning
     * of its own.
     */
    public Observable<String> follow(String id, String cancel) {
        Request<String> request = RequestBuilder.of(String.class)
                .setMethod(1)
                .setUrl("https://api.example/api/v1/user/follow")
                .addParam("token", Prefs.get("token"))
                .addParam("id", id)
                .addParam("cancel", cancel)
                .build();
        return RequestClient.client.request(request)
                .filter(result -> {
                    return result != null && result.data != null;
                })
                .map(result -> result.getResult())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The request is built when this method runs, so id, page and pagesize are read at that moment
     * rather than at subscription.
     */
    public Observable<CommentPage> getCommentList() {
        Request<CommentPage> request = RequestBuilder.of(CommentPage.class)
                .setMethod(1)
                .setUrl("https://api.example/api/v1/qz/comment")
                .addParam("token", Prefs.get("token"))
                .addParam("id", id)
                .addParam("page", page)
                .addParam("pagesize", pagesize)
                .build();
        return RequestClient.client.request(request)
                .filter(result -> {
                    return result != null && result.data != null;
                })
                .map(result -> result.getResult())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public String getId() {
        return id;
    }

    public int getLikedCountNum() {
        return likedCountNum;
    }

    /**
     * zip emits a PostAll only after both the post and the comment page have emitted. If either
     * filter drops its reply, zip completes with nothing, and an error in either request fails the
     * combined stream.
     */
    public Observable<PostAll> getPostAll() {
        return Observable
                .zip(getPostDetail(), getCommentList(), new Func2<Post, CommentPage, PostAll>() {
                    @Override
                    public PostAll call(Post post, CommentPage commentPage) {
                        PostAll postAll = new PostAll();
                        postAll.setPost(post);
                        postAll.setCommentPage(commentPage);
                        return postAll;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Post> getPostDetail() {
        Request<Post> request = RequestBuilder.of(Post.class)
                .setMethod(1)
                .setUrl("https://api.example/api/v1/qz/article")
                .addParam("token", Prefs.get("token"))
                .addParam("id", id)
                .build();
        return RequestClient.client.request(request)
                .filter(result -> result != null && result.data != null)
                .map(result -> result.getResult())
                .doOnNext(post -> {
                    // Clearing first keeps URLs from an earlier load from piling up in the shared
                    // list.
                    mPostPhotos.clear();
                    List<PostItem> postItemList = post.getContent();
                    if (ListUtils.isNotEmpty(postItemList)) {
                        for (PostItem postItem : postItemList) {
                            String type = postItem.getType();
                            // Only image items count, and an image whose photo is null or has an
                            // empty URL is skipped. For content [text, image with URL A, image
                            // with no photo], the list becomes [A].
                            if (type.equals("image")) {
                                Photo photo = postItem.getPhoto();
                                if (photo != null && !TextUtils.isEmpty(photo.getUrl())) {
                                    mPostPhotos.add(photo.getUrl());
                                }
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the live list, which each getPostDetail call refills.
     */
    public List<String> getPostPhotos() {
        return mPostPhotos;
    }

    public boolean isPraised() {
        return isPraised;
    }

    /**
     * Likes the post named by the id field; the caller is left to update isPraised and
     * likedCountNum.
     */
    public Observable<String> praise() {
        Request<String> request = RequestBuilder.of(String.class)
                .setMethod(1)
                .setUrl("https://api.example/api/v1/qz/articlelike")
                .addParam("token", Prefs.get("token"))
                .addParam("id", id)
                .build();
        return RequestClient.client.request(request)
                .filter(result -> {
                    return result != null && result.data != null;
                })
                .map(result -> result.getResult())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikedCountNum(int likedCountNum) {
        this.likedCountNum = likedCountNum;
    }

    public void setPraised(boolean praised) {
        isPraised = praised;
    }
}
