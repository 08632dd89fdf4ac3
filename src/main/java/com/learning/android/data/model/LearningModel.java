/*
 * Loads the learning screen's data as RxJava Observables. It covers paged article lists, exercise
 * categories, the latest subject history, banners and a coin payment, each built with the e
 * builder and emitted on the Android main thread. The setters store pid, tag1 and tag2, which
 * later requests send. Category and article responses refill mNameList, tagMap and mMenuTitle
 * through parseTags. Later article and category requests then add those names as extra parameters.
 * loadMore and refresh move the shared page counter before each article fetch.
 */
package com.learning.android.data.model;

import android.text.TextUtils;

import com.learning.android.bean.Article;
import com.learning.android.bean.ArticlePage;
import com.learning.android.bean.Banner;
import com.learning.android.bean.ExercisesCategory;
import com.learning.android.bean.ExercisesCategoryPage;
import com.learning.android.bean.LearningPage;
import com.learning.android.bean.SubjectHistory;
import com.learning.android.bean.TagsPage;
import com.learning.android.bean.parser.BannerListParser;
import com.learning.android.bean.parser.SubjectHistoryListParser;
import com.subcontracting.core.a.e.a_2;
import com.subcontracting.core.b.l;
import com.subcontracting.core.b.p;
import com.tiny.volley.core.request.c;
import com.tiny.volley.core.request.e;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func2;

public class LearningModel {
    private String pid;
    private String tag1;
    private String tag2;

    private String mMenuTitle;

    /**
     * page starts at 1. loadMore raises it and refresh sets it back to 1, while pagesize stays 20.
     */
    private int page = 1;
    private int pagesize = 20;

    /**
     * Stays null until getExercisesCategories emits a page, because only that pipeline assigns it.
     */
    private List<ExercisesCategory> mCurrentCategories;
    /**
     * Keys are tag names taken from responses. Nothing here clears the map, so an entry from an
     * earlier response stays until a later response brings the same name.
     */
    private Map<String, List<String>> tagMap = new HashMap<>();
    /**
     * Holds tag names in the order of the response's name_list, keeping only names whose value
     * list passed the check in parseTags.
     */
    private List<String> mNameList = new ArrayList<>();

    private Observable<List<Article>> getArticleList() {
        e builder = e
                .a(ArticlePage.class)
                .a(1)
                .a("http://edu-service.example/api/v1/cms/article")
                .a("token", l.a("token"))
                .a("cid", pid)
                .a("tag1", tag1)
                .a("tag2", tag2)
                .a("page", page)
                .a("pagesize", pagesize);
        // Names from an earlier response become extra parameter keys. For example, with names
        // ["grade","subject"], tag1 "3" and tag2 "math", the request also carries grade=3 and
        // subject=math. With a single name, only tag1 is sent under it.
        if (p.a(mNameList)) {
            if (mNameList.size() >= 2) {
                builder.a(mNameList.get(0), tag1);
                builder.a(mNameList.get(1), tag2);
            } else {
                builder.a(mNameList.get(0), tag1);
            }
        }

        c<ArticlePage> request = builder.b();
        // Null responses are dropped before unwrapping. Tags are parsed as a side effect before
        // the list is taken out. Lists that fail the same p.a check used on mNameList are never
        // emitted.
        return a_2.a.a(request)
                .filter(response -> response != null)
                .map(response -> response.b())
                .doOnNext(page -> parseTags(page))
                .map(page -> page.getList())
                .filter(list -> p.a(list))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<List<SubjectHistory>> getLastSubject() {
        c<List<SubjectHistory>> request = e.a()
                .a(1)
                .a("http://edu-service.example/api/v1/cms/tests")
                .a(new SubjectHistoryListParser())
                .a("token", l.a("token"))
                .a("cid", 0)
                .b();

        return a_2.a.a(request)
                .filter(response -> response != null)
                .map(response -> response.b())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Each tag name is read by reflection as a public field of TagsPage. A name that has no such
     * field, or whose field cannot be read, only prints a stack trace and is skipped, so the loop
     * goes on with the next name.
     */
    private void parseTags(ArticlePage page) {
        TagsPage tags = page.getTags();
        if (tags != null) {
            List<String> name_list = tags.getName_list();
            if (p.a(name_list)) {
                // The list is cleared only once a new name_list passes the check. Otherwise the
                // previous names stay in use for the next requests.
                mNameList.clear();
                for (String name : name_list) {
                    try {
                        // each tag name is also a public field of TagsPage holding that tag's values
                        Field field = tags.getClass().getField(name);
                        List<String> list = (List<String>) field.get(tags);
                        if (p.a(list)) {
                            // Only the first value of the first usable tag fills the title, and
                            // only while the title is empty. A title set through setMenuTitle is
                            // therefore kept.
                            if (TextUtils.isEmpty(mMenuTitle)) {
                                mMenuTitle = list.get(0);
                            }
                            mNameList.add(name);
                            tagMap.put(name, list);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }


    }

    /**
     * Repeats the article overload for category responses, so a change to tag parsing has to be
     * made in both places.
     */
    private void parseTags(ExercisesCategoryPage page) {
        TagsPage tags = page.getTags();
        if (tags != null) {
            List<String> name_list = tags.getName_list();
            if (p.a(name_list)) {
                mNameList.clear();
                for (String name : name_list) {
                    try {
                        Field field = tags.getClass().getField(name);
                        List<String> list = (List<String>) field.get(tags);

                        if (p.a(list)) {
                            if (TextUtils.isEmpty(mMenuTitle)) {
                                mMenuTitle = list.get(0);
                            }
                            mNameList.add(name);
                            tagMap.put(name, list);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Sends a spend request with type 1 and the given tid. When the response or its d field is
     * null, the observable emits nothing.
     */
    public Observable<String> coinPay(String  tid) {
        final c<String> request = e
                .a(String.class)
                .a(1)
                .a("http://edu-service.example/api/v1/pay/spend")
                .a("token", l.a("token"))
                .a("type", 1)
                .a("tid", tid)
                .b();

        return a_2.a.a(request)
                .filter(responseData -> responseData != null && responseData.d != null)
                .map(responseData -> responseData.b())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LearningPage> getAll() {
        // Zip waits for one category page and one history list, then pairs them into a
        // LearningPage. If either source emits nothing, no page is produced. The category fetch
        // also updates mCurrentCategories and the tag state.
        return Observable.zip(getExercisesCategories(), getLastSubject(), new Func2<ExercisesCategoryPage, List<SubjectHistory>, LearningPage>() {
            @Override
            public LearningPage call(ExercisesCategoryPage exercisesCategoryPage, List<SubjectHistory> subjectHistories) {
                LearningPage learningPage = new LearningPage();
                learningPage.setCategoryPage(exercisesCategoryPage);
                learningPage.setHistories(subjectHistories);
                return learningPage;
            }
        });
    }

    /**
     * Unlike the other requests, this one carries no token and has no null filter before b() is
     * called.
     */
    public Observable<List<Banner>> getBannerAdv() {
        c<List<Banner>> request = e
                .a()
                .a(1)
                .a("http://edu-service.example/api/v1/system/ad")
                .a(new BannerListParser())
                .a("id", 1)
                .b();

        return a_2.a.a(request)
                .map(response -> response.b())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public List<ExercisesCategory> getData() {
        return mCurrentCategories;
    }

    /**
     * Sends pid, plus tag parameters keyed by names from a previous response, just as
     * getArticleList does.
     */
    public Observable<ExercisesCategoryPage> getExercisesCategories() {
        e builder = e
                .a(ExercisesCategoryPage.class)
                .a(1)
                .a("http://edu-service.example/api/v1/cms/category")
                .a("token", l.a("token"))
                .a("pid", pid);

        if (p.a(mNameList)) {
            if (mNameList.size() >= 2) {
                builder.a(mNameList.get(0), tag1);
                builder.a(mNameList.get(1), tag2);
            } else {
                builder.a(mNameList.get(0), tag1);
            }
        }

        c<ExercisesCategoryPage> request = builder.b();

        return a_2.a.a(request)
                .filter(response -> response != null)
                .map(response -> response.b())
                .doOnNext(page -> mCurrentCategories = page.getList())
                .doOnNext(page -> parseTags(page))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Needs an earlier category emission with a non-empty list, because it reads element 0
     * directly.
     */
    public ExercisesCategory getLastExercisesCategory() {
        return mCurrentCategories.get(0);
    }

    public String getMenuTitle() {
        return mMenuTitle;
    }

    public List<String> getNameList() {
        return mNameList;
    }

    public String getTag1() {
        return tag1;
    }

    public Map<String, List<String>> getTagMap() {
        return tagMap;
    }

    public Observable<List<Article>> loadMore() {
        // The page is raised before the request is built, so the first loadMore after refresh asks
        // for page 2. The counter stays raised even if that request emits nothing.
        page++;
        return getArticleList();
    }

    public Observable<List<Article>> refresh(Action0 action) {
        page = 1;
        // The action runs once for each emitted list, after any empty list has been filtered out.
        return getArticleList().doOnNext(list -> action.call());
    }

    public void setCid(String cid) {
        // The value is sent as cid for articles and as pid for categories.
        this.pid = cid;
    }

    public void setMenuTitle(String menuTitle) {
        mMenuTitle = menuTitle;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }
}
