/*
 * Loads the circle tag tree from the server and builds the circle page model from it. getTagList
 * posts with type 1 and parses the reply through TagListParser. getCircleList maps that result,
 * splitting child tags into followed circles and recommendations. follow posts a cid with a cancel
 * flag.
 */
package com.learning.android.data.model;

import com.learning.android.bean.CirclePage;
import com.learning.android.bean.Tag;
import com.learning.android.bean.parser.TagListParser;
import com.subcontracting.core.a.e.a_2;
import com.subcontracting.core.b.l;
import com.subcontracting.core.b.p;
import com.tiny.volley.core.request.c;
import com.tiny.volley.core.request.e;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class CircleModel {

    public CircleModel() { }

    /**
     * get the tag list from server
     */
    public Observable<List<Tag>> getTagList() {
        // Built with e.a() plus TagListParser instead of a result class, so the reply is turned
        // into a Tag list.
        c<List<Tag>> request = e.a()
                                 .a(1)
                                 .a("https://app.example/api/v1/qz/columnlist")
                                 .a(new TagListParser())
                                 .a("token" ,
                                    l.a("token"))
                                 .a("type", 1)
                                 .b();

        return a_2.a.a(request)
                       .filter( response -> response != null && response.d != null)
                       .map( response -> response.b())
                       .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * follow circle
     * @param cid circle id
     * @param cancel cancel
     */
    public Observable<String> follow(String cid, int cancel) {
        // cancel is sent as given; this method does not interpret its value.
        c<String> request = e.a(String.class)
                                         .a(1)
                                         .a("http://app.example/api/v1/qz/columnfavorite")
                                         .a("token" ,
                                            l.a("token"))
                                         .a("cid" , cid)
                                         .a("cancel" , cancel)
                                         .b();

        return a_2.a.a(request)
                       .filter( response -> response != null && response.d != null)
                       .map( response -> response.b())
                       .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * get circle page list
     */
    public Observable<CirclePage> getCircleList() {
        // The split runs on the main thread, because map is applied after getTagList's observeOn.
        return getTagList().map(new Func1<List<Tag>, CirclePage>() {
            @Override
            public CirclePage call(List<Tag> tags) {
                CirclePage page = new CirclePage();
                List<Tag> myCircleList = new ArrayList<>();
                List<Tag> circleTagList = new ArrayList<>();
                // Only the second level is used: top-level tags act as groups and are never added
                // themselves, and their children are split by favorite.
                for (Tag tag : tags) {
                    if (p.a(tag.getChild())) {
                        List<Tag> cTags = tag.getChild();
                        if (p.a(cTags)) {
                            for (Tag ct : cTags) {
                                // favorite equal to 1 marks a followed circle; any other value
                                // makes the tag a recommendation candidate.
                                if (ct.getFavorite() == 1) {
                                    myCircleList.add(ct);
                                } else {
                                    circleTagList.add(ct);
                                }
                            }
                        }
                    }
                }
                // The followed list is always set, even when empty.
                page.setMyCircleList(myCircleList);
                // If p.a rejects the candidate list, the recommended list is left unset on the
                // page.
                if (p.a(circleTagList)) {
                    if (circleTagList.size() > 10) {
                        // Capped at the first ten in server order, e.g. 15 candidates give the
                        // first 10; subList returns a view backed by circleTagList.
                        page.setRecommendCircleList(circleTagList.subList(0, 10));
                    } else {
                        page.setRecommendCircleList(circleTagList);
                    }
                }
                return page;
            }
        });
    }
}
