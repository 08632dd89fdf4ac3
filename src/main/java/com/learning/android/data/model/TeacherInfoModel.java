/*
 * Loads a teacher's profile together with a page of questions addressed to that teacher, then
 * pages through more questions. request() zips the question-list and teacher streams into one
 * TeacherInfoPage, and the teacher stream stores its result in mTeacher, which getTargetPrice and
 * getTid read. Call setAskto and setCid before refresh or loadMore, since their values are sent as
 * request parameters. The page counter is shared: refresh resets it to 1 and loadMore advances it.
 */
package com.learning.android.data.model;

import com.learning.android.bean.Question;
import com.learning.android.bean.QuestionPage;
import com.learning.android.bean.Teacher;
import com.learning.android.bean.TeacherInfoPage;
import com.subcontracting.core.a.e.a_2;
import com.subcontracting.core.b.l;
import com.tiny.volley.core.request.e;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func2;

public class TeacherInfoModel {

    private String askto;
    private Teacher mTeacher;
    private String cid;
    private int page = 1;
    private int pagesize = 20;

    /**
     * The page value is read when this method is called, so callers must set page first. Responses
     * that are null or have a null d field are dropped silently, so nothing is emitted for them.
     */
    private Observable<List<Question>> getQuestionList() {
        return a_2.a.a(e.a(QuestionPage.class)
                .a(1)
                .a("https://learning-app.example/api/v1/ask/questionlist")
                .a("token", l.a("token"))
                .a("cid", cid)
                .a("askto", askto)
                .a("page", page)
                .a("pagesize", pagesize)
                .b())
                .filter(response -> response != null && response.d != null)
                .map(response -> response.b())
                .map(questionPage -> questionPage.getList())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<Teacher> getTeacherInfo() {
        return a_2.a.a(e.a(Teacher.class)
                .a(1)
                .a("https://learning-app.example/api/v1/ask/teacher")
                .a("token", l.a("token"))
                .a("id", askto)
                .b())
                .filter(response -> response != null && response.d != null)
                .map(response -> response.b())
                .doOnNext(teacher -> mTeacher = teacher)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<TeacherInfoPage> request() {
        // zip emits only when both streams emit, so if either response is filtered out, no
        // TeacherInfoPage is produced.
        return Observable.zip(getQuestionList(), getTeacherInfo(),
                new Func2<List<Question>, Teacher, TeacherInfoPage>() {
                    @Override
                    public TeacherInfoPage call(List<Question> questions, Teacher teacher) {
                        TeacherInfoPage page = new TeacherInfoPage();
                        page.setQuestions(questions);
                        page.setTeacher(teacher);
                        return page;
                    }
                });
    }

    /**
     * Throws NullPointerException until a teacher has been loaded, and NumberFormatException if
     * the coin string is not an integer.
     */
    public int getTargetPrice() {
        return Integer.parseInt(mTeacher.getCoin());
    }

    public String getTid() {
        return mTeacher.getId();
    }

    public void setAskto(String askto) {
        this.askto = askto;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public Observable<TeacherInfoPage> refresh(Action0 action0) {
        this.page = 1;
        // The callback runs only after the combined page arrives, not when the request starts.
        return request().doOnNext(teacherInfoPage -> action0.call());
    }

    public Observable<List<Question>> loadMore() {
        // The page is incremented before the request is built, so the first loadMore after a
        // refresh asks for page 2. The counter is not rolled back if that request fails.
        ++page;
        return getQuestionList();
    }
}
