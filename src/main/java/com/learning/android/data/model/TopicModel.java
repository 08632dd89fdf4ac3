/*
 * Loads one topic's question page for the category in cid and keeps it in mSubjectPage. From that
 * page it derives answer-sheet counts, HTML summaries, titles, a resume position and a correct
 * rate. getTopicListWithCache first asks mACache for the text under "topic_cache_" plus cid. When
 * none comes back, it falls through to getTopicListAndCache, which requests the page and passes it
 * to mACache under the same key. cache sets the page's last id, which getLastIndex later matches
 * to resume at that subject. setCid and setRestart must come before a load, and every method that
 * reads mSubjectPage needs a load to have emitted first.
 */
package com.learning.android.data.model;

import android.text.TextUtils;

import com.learning.android.bean.ExercisesCategory;
import com.learning.android.bean.Subject;
import com.learning.android.bean.SubjectPage;
import com.subcontracting.core.BaseApplication;
import com.subcontracting.core.a.a.a_2;
import com.subcontracting.core.b.l;
import com.subcontracting.core.b.p;
import com.tiny.volley.core.request.c;
import com.tiny.volley.core.request.e;
import com.tiny.volley.core.response.b_2;

import java.text.DecimalFormat;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TopicModel {

    /**
     * Null until getTopicList emits or getTopicListWithCache converts stored text, so methods that
     * read it throw NullPointerException before that.
     */
    private SubjectPage mSubjectPage;
    private String cid;
    /**
     * Sent as restart=1 or 0, and read when getTopicList builds its request, so it must be set
     * before that call.
     */
    private boolean restart = false;
    /**
     * Incremented only by addCompleteNum and never reset here; getFinishDialogContent subtracts it
     * from the total it is given.
     */
    private int completeNum;
    /**
     * Built once from BaseApplication.gContext; every call on it in this class uses the key from
     * getCacheKey.
     */
    private a_2 mACache;
    public TopicModel() {
        mACache = a_2.a(BaseApplication.gContext);
    }

    /**
     * Built from cid at call time, so a setCid between a load and cache() moves later calls to
     * another key; a null cid gives "topic_cache_null".
     */
    private String getCacheKey() {
        return "topic_cache_" + cid;
    }

    public void addCompleteNum() {
        completeNum++;
    }

    /**
     * setLast runs as soon as cache is called, not on subscribe, so the page held here changes
     * even if the returned Observable is never subscribed.
     */
    public Observable<String> cache(final String id) {
        mSubjectPage.setLast(id);
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // No scheduler is applied, so the mACache call runs on the subscribing thread, and
                // any exception from it or the conversion reaches onError instead of propagating.
                try {
                    mACache.a(getCacheKey(),com.tiny.volley.utils.a_2.a(mSubjectPage));
                    subscriber.onNext("success");
                    subscriber.onCompleted();
                }catch (Exception e){
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 题目收藏
     * @param isMark true为收藏 false为取消收藏
     */
    public Observable<String> favorite(String id,boolean isMark) {
        // cancel is the inverse of isMark: marking sends cancel=0, unmarking sends cancel=1.
        c request = e.a(String.class)
                .a(1)
                .a("https://api.example/api/v1/cms/favorite")
                .a("token", l.a("token"))
                .a("id",id)
                .a("cancel", isMark?0:1)
                .b();
        // A null response is filtered out, leaving an Observable that completes with no value;
        // otherwise its b() value is delivered on the main thread.
        return com.subcontracting.core.a.e.a_2.a.a(request).filter(new Func1<b_2<String>, Boolean>() {
            @Override
            public Boolean call(b_2<String> response) {
                return response != null;
            }
        }).map(new Func1<b_2<String>, String>() {
            @Override
            public String call(b_2<String> stringData) {
                return stringData.b();
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    public String getAnswerSheetTitle() {
        return getAnswerSheetTitle(mSubjectPage.getList());
    }

    /**
     * A subject counts as answered only when my_answer is non-empty and result is not -1, and as
     * right when my_answer also equals answer exactly. For example, 10 subjects with 6 answered
     * and 4 right give the figures 10, 6, 4 unanswered and 4.
     */
    public String getAnswerSheetTitle(List<Subject> data){
        int totalNum = data.size();
        int answerNum = 0;
        int rightNum = 0;
        for (Subject subject : data) {
            if (!TextUtils.isEmpty(subject.getMy_answer()) && subject.getResult() != -1) {
                answerNum++;
                if(subject.getMy_answer().equals(subject.getAnswer())){
                    rightNum++;
                }
            }
        }
        // The unanswered figure is derived as totalNum minus answerNum rather than counted.
        final String html = "<font color='#df000000'>共</font><font color='#00a0ea'>" + totalNum +
                "</font><font color='#df000000'>题，已答</font><font color='#00a0ea'>" + answerNum +
                "</font><font color='#df000000'>题，未答</font><font color='#f34a3e'>" + (totalNum - answerNum) +
                "</font><font color='#df000000'>题，答对</font><font color='#3eb78a'>" + rightNum +
                "</font><font color='#df000000'>题</font>";
        return html;
    }

    public String getCid() {
        return cid;
    }

    public int getCompleteNum() {
        return completeNum;
    }

    /**
     * The 1.0f factor makes this a float division, so 2 right of 3 gives 0.6666667, formatted as
     * "0.67". An empty list yields NaN or Infinity rather than an exception, and the decimal
     * separator follows the default locale.
     */
    public String getCorrectRate(int rightNum) {
        int allSubject = mSubjectPage.getList().size();
        DecimalFormat df = new DecimalFormat("0.00");
        float rate = 1.0f * rightNum / allSubject;
        return df.format(rate);
    }

    public List<Subject> getData() {
        return mSubjectPage.getList();
    }

    /**
     * The pending count is allSubjectNum minus completeNum, so 20 and 5 give 15; passedTime is
     * inserted unchanged.
     */
    public String getFinishDialogContent(int allSubjectNum, String passedTime) {
        final String html = "<font color='#000000'>还有</font><font color='#F34A3E'>" + (allSubjectNum - completeNum) +
                "</font><font color='#000000'>道题未做,已经用时</font><font color='#1b82d2'>" + passedTime + "</font>";
        return html;
    }

    /**
     * Returns the index of the first subject whose id equals the page's last id, as set by cache.
     * When p.a rejects the list or nothing matches it returns 0, the same as a match at the start.
     */
    public int getLastIndex() {
        List<Subject> subjectList = mSubjectPage.getList();
        if (p.a(subjectList)) {
            String lastId = mSubjectPage.getLast();
            int size = subjectList.size();
            for (int i = 0; i < size; i++) {
                Subject subject = subjectList.get(i);
                if (subject.getId().equals(lastId)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Applies the same answered-and-equal test as getAnswerSheetTitle, so both agree on the right
     * count for the held page.
     */
    public int getRightCount() {
        List<Subject> subjectList = mSubjectPage.getList();
        int size = subjectList.size();
        int rightNum = 0;
        for (Subject subject : subjectList) {
            if (!TextUtils.isEmpty(subject.getMy_answer()) && subject.getResult() != -1) {
                if(subject.getMy_answer().equals(subject.getAnswer())){
                    rightNum++;
                }
            }
        }
        return rightNum;
    }

    /**
     * Empty when the page has no category; otherwise the category name is returned as is.
     */
    public String getSubTitle() {
        String title="";
        ExercisesCategory category = mSubjectPage.getCategory();
        if (category != null) {
            title = category.getName();
        }
        return title;
    }

    /**
     * 顶部标题，取分类路径的倒数第二级
     */
    public String getTitle() {
        String title="";
        ExercisesCategory category = mSubjectPage.getCategory();
        if (category != null) {
            // String.split drops trailing empty strings, so "a/b/c" gives "b", "a/b/" gives "a", a
            // path with no slash gives itself, and "/a" gives "".
            String[] path = category.getPath().split("/");
            int len = path.length;
            if(len>=2){
                title = path[len-2];
            }else{
                title = path[0];
            }
        }
        return title;
    }

    public Observable<SubjectPage> getTopicList() {
        return getTopicList("");
    }

    /**
     * The request reads cid and restart when this method runs, not on subscribe; the no-argument
     * form sends an empty nolist.
     */
    public Observable<SubjectPage> getTopicList(String noList) {
        c request = e.a(SubjectPage.class)
                .a(1)
                .a("https://api.example/api/v1/cms/question")
                .a("token", l.a("token"))
                .a("cid",cid)
                .a("restart",restart?1:0)
                .a("nolist",noList)
                .b();

        // A null response ends the stream without a page and leaves mSubjectPage unchanged.
        return  com.subcontracting.core.a.e.a_2.a.a(request).filter(new Func1<b_2<SubjectPage>, Boolean>() {
            @Override
            public Boolean call(b_2<SubjectPage> subjectPageData) {
                return subjectPageData != null;
            }
        }).map(new Func1<b_2<SubjectPage>, SubjectPage>() {
            @Override
            public SubjectPage call(b_2<SubjectPage> subjectPageData) {
                return subjectPageData.b();
            }
        }).doOnNext(new Action1<SubjectPage>() {
            @Override
            public void call(SubjectPage subjectPageData) {
                // Runs before observeOn, on the thread the response arrives on, so mSubjectPage is
                // already replaced when main-thread subscribers see the page.
                mSubjectPage = subjectPageData;
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This doOnNext sits after getTopicList's observeOn, so its mACache calls run on the main
     * thread, after mSubjectPage has already been replaced.
     */
    public Observable<SubjectPage> getTopicListAndCache(){
        return getTopicList("").doOnNext(new Action1<SubjectPage>() {
            @Override
            public void call(SubjectPage subjectPage) {
                // mACache.b is called with the key before mACache.a receives the converted page
                // under it.
                mACache.b(getCacheKey());
                mACache.a(getCacheKey(), com.tiny.volley.utils.a_2.a(subjectPage));

            }
        });
    }

    /**
     * While mACache.a returns non-empty text, no request is made, so setRestart has no effect on
     * this path.
     */
    public Observable<SubjectPage> getTopicListWithCache(){
        return Observable.create(new Observable.OnSubscribe<SubjectPage>(){
            @Override
            public void call(Subscriber<? super SubjectPage> subscriber) {
                try{
                    String subjectPageData = mACache.a(getCacheKey());
                    // Empty text, or any exception in this block, ends the inner Observable with
                    // no item, and that is what triggers switchIfEmpty's fallback to a fresh load.
                    if(TextUtils.isEmpty(subjectPageData)){
                        //没有cache数据
                        subscriber.onCompleted();
                    }else{
                        // A null result from the conversion would still be emitted, so
                        // switchIfEmpty would not fall back.
                        subscriber.onNext(mSubjectPage = com.tiny.volley.utils.a_2.a(subjectPageData, SubjectPage.class));
                        subscriber.onCompleted();
                    }
                }catch (Exception e){
                    subscriber.onCompleted();
                }
            }
        })
        .switchIfEmpty(getTopicListAndCache())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Changes the key and the cid of later requests but leaves mSubjectPage as it was.
     */
    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setRestart(boolean restart){
        this.restart = restart;
    }
}
