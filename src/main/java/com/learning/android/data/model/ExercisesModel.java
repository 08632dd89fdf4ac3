/*
 * Fetches exercise categories for a parent id and tag, and turns them into rows that pair each
 * category with its children. The no-argument getExercisesCategories reads the pid field set by
 * setPid, and both variants read the tag field, so the setters must run first. Wrapped rows live
 * in one reused list that getData also returns.
 */
package com.learning.android.data.model;

import a.a.b.c;

import com.learning.android.bean.ExercisesCategory;
import com.learning.android.bean.ExercisesCategoryPage;
import com.subcontracting.core.a.e.a_2;
import com.subcontracting.core.b.l;
import com.subcontracting.core.b.p;
import com.tiny.volley.core.request.e;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 *
 * 练习
 */

public class ExercisesModel {

    private String pid;
    private String tag;

    private List<c<ExercisesCategory>> mData = new ArrayList<>();

    /* 分类 */
    final List<c<ExercisesCategory>> wrapperResult(List<ExercisesCategory> categories) {

        // mData is cleared on each call, so any list handed out earlier by getData or by this
        // method is refilled in place rather than replaced.
        mData.clear();

        if(p.a(categories)) {

            for (ExercisesCategory category : categories) {
                // Each row holds the category together with its getChild result.
                c<ExercisesCategory> row = new c<>(category, category.getChild());
                mData.add(row);
            }
        }

        return mData;
    }

    public List<c<ExercisesCategory>> getData() {
        return mData;
    }

    public Observable<List<c<ExercisesCategory>>> getExercisesCategories() {
        // wrapperResult runs after the inner observeOn, so mData is rebuilt on the main thread.
        return getExercisesCategories(pid).
            map(this::wrapperResult);
    }

    public Observable<List<ExercisesCategory>> getExercisesCategories(String pid) {
        final com.tiny.volley.core.request.c<ExercisesCategoryPage> request = e.
            a(ExercisesCategoryPage.class).
            a(1).
            a("http://service.example/api/v1/cms/category").
            a("token", l.a("token")).
            a("pid", pid).
            a("tag1", tag).
            b();

        return a_2.a.
            a(request).
            filter(response -> response != null && response.d != null).
            map(response -> response.b()).
            map(page -> page.getList()).
            filter(list -> p.a(list)).
            observeOn(AndroidSchedulers.mainThread());
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
