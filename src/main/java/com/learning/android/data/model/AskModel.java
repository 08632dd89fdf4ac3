/*
 * Holds the state of a question being asked (target id, price and at most one photo) and posts the
 * question. commit sends the question text with tid and, when a photo is given, its key plus its
 * width and height encoded as an Extra.
 */
package com.learning.android.data.model;

import com.learning.android.bean.Extra;
import com.learning.android.bean.PhotoContent;
import com.subcontracting.core.b.l;
import com.tiny.volley.core.request.c;
import com.tiny.volley.core.request.e;
import com.tiny.volley.utils.a_2;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class AskModel {

    private List<PhotoContent> content = new ArrayList<>();
    private String tid;
    /**
     * Stored for callers only; commit does not send it.
     */
    private int price;

    public AskModel() { }

    /**
     * Clears first, so the list never holds more than one photo; only the path is set here.
     */
    public void addPhoto(String photo) {
        content.clear();
        PhotoContent pContent = new PhotoContent();
        pContent.setResourcePath(photo);
        content.add(pContent);
    }

    public Observable<String> commit(String question, PhotoContent resource) {
        e builder = e.a(String.class)
                                         .a(1)
                                         .a("http://app.example/api/v1/ask/ask")
                                         .a("token" ,
                                            l.a("token"))
                                         .a("id" ,
                                            tid)
                                         .a("question",question);

        // With no photo, image and extra are left out entirely; the image value is whatever getKey
        // returns, which PhotoWorkThread fills from its token reply.
        if (resource != null) {
            Extra extra = new Extra();
            extra.setWidth(resource.getWidth());
            extra.setHeight(resource.getHeight());

            builder.a("image" , resource.getKey());
            builder.a("extra" , a_2.a(extra));
        }
        c<String> request = builder.b();
        // Fully qualified because a_2 in this file already names the encoding utility.
        return com.subcontracting.core.a.e.a_2.a.a(request)
                       .filter( response -> response != null && response.d != null)
                       .map( response -> response.b())
                       .observeOn(AndroidSchedulers.mainThread());
    }

    public void deletePhoto() {
        content.clear();
    }

    /**
     * Returns the live list, so callers see later additions and clears and can change it.
     */
    public List<PhotoContent> getPhotoContents() {
        return content;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
