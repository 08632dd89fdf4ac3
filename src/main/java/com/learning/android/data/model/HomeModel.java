/*
 * Supplies home-screen data: the column list, the top-level categories, and the posts of one
 * selected column. getExercisesCategories passes its list through getTutorId, which takes out the
 * first category with style 100 and hands that category's id to l.a and m.a under "tutor_id".
 * getPostListByColumn reads column when called, so setColumn must come first, or column.getId()
 * throws on a null column.
 */
package com.learning.android.data.model;

import com.learning.android.bean.Column;
import com.learning.android.bean.ExercisesCategory;
import com.learning.android.bean.ExercisesCategoryPage;
import com.learning.android.bean.Post;
import com.learning.android.bean.PostListPage;
import com.learning.android.bean.parser.ColmunListParser;
import com.subcontracting.core.a.d.m;
import com.subcontracting.core.a.e.a_2;
import com.subcontracting.core.b.l;
import com.subcontracting.core.b.p;
import com.tiny.volley.core.request.c;
import com.tiny.volley.core.request.e;

import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class HomeModel {

    /**
     * Set by setColumn and read only by getPostListByColumn.
     */
    private Column column;

    /**
     * Nothing in this class changes these values, so column post requests always ask for page 1
     * with 20 items.
     */
    private int page = 1;
    private int pagesize = 20;

    /**
     * 获取导师的ID
     */
    final List<ExercisesCategory> getTutorId(List<ExercisesCategory> list){
        // The list is scanned only when p.a(list) returns true. Otherwise it is returned
        // untouched.
        if(p.a(list)){
            Iterator<ExercisesCategory> iterator = list.iterator();
            while (iterator.hasNext()){
                ExercisesCategory item = iterator.next();
                // 导师分类：保存其ID并从列表中移除
                if(item.getStyle() == 100){
                    String id = item.getId();
                    l.a("tutor_id", id);
                    m.a("tutor_id",id);
                    iterator.remove();
                    break;
                }
            }
        }

        // The same list instance is returned, changed in place.
        return list;
    }

    /**
     * 获取所有的专栏列表
     */
    public Observable<List<Column>> getColumn(){
        // A ColmunListParser is passed instead of a bean class, and the type parameter is fixed at
        // 0.
        c<List<Column>> request = e.a()
                .a(1)
                .a("https://app.example/api/v1/qz/columnlist")
                .a(new ColmunListParser())
                .a("token", l.a("token"))
                .a("type", 0)
                .b();
        return a_2.a.a(request)
                .filter(wrapper -> wrapper != null  && wrapper.d != null)
                .map(wrapper -> wrapper.b())
                .filter(list -> p.a(list))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void setColumn(Column column){
        this.column = column;
    }

    /**
     * 主页面的各种类型列表
     */
    public Observable<List<ExercisesCategory>> getExercisesCategories(){
        c<ExercisesCategoryPage> request = e.a(ExercisesCategoryPage.class)
                .a(1)
                .a("https://app.example/api/v1/cms/category")
                .a("token", l.a("token"))
                .a("pid", 0)
                .b();
        // Only null wrappers are filtered before the list is read, and the tutor category is
        // removed before subscribers receive the list.
        return a_2.a.a(request)
                .filter(wrapper -> wrapper!=null)
                .map(wrapper -> wrapper.b())
                .map(page -> page.getList())
                .map(list -> getTutorId(list))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<Post>> getPostListByColumn(){
        // column.getId() is called here, when the request is built.
        c<PostListPage> request = e.a(PostListPage.class)
                .a(1)
                .a("https://app.example/api/v1/qz/articlelist")
                .a("token", l.a("token"))
                .a("id", column.getId())
                .a("group", "column")
                .a("page", page)
                .a("pagesize", pagesize)
                .b();
        return a_2.a.a(request)
                .filter(wrapper -> wrapper!=null && wrapper.d!=null)
                .map(wrapper -> wrapper.b())
                .filter(page ->page!=null)
                .map(page ->page.getList())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
