/*
 * Submits a choice answer or a note for a question by id, and formats answer indices for display.
 * Selected indices are sorted and joined with commas, either as numbers or through
 * SingleChoiceLayout.alphabet. Correct keys arrive as numeric strings and are mapped through the
 * same table. mSubject only holds the current Subject for callers.
 */
package com.learning.android.data.model;

import com.learning.android.bean.Subject;
import com.learning.android.ui.view.SingleChoiceLayout;
import com.subcontracting.core.a.e.a_2;
import com.subcontracting.core.b.l;
import com.tiny.volley.core.request.c;
import com.tiny.volley.core.request.e;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ChoiceModel {

    private Subject mSubject;

    public ChoiceModel() { }

    /**
     * answer subject
     */
    public Observable<String> answer(String id,String answer) {
        // The answer string is sent exactly as given; nothing here formats or checks it.
        c<String> request = e.a(String.class)
                                         .a(1)
                                         .a("http://app.example/api/v1/cms/answer")
                                         .a("token" ,
                                                    l.a("token"))
                                         .a("id" , id)
                                         .a("answer", answer)
                                         .b();

        // Null responses and those with a null d field are dropped, and the result is delivered on
        // the main thread.
        return a_2.a.a(request)
                       .filter( response -> response != null && response.d != null)
                       .map( response -> response.b())
                       .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * get my answer from list
     */
    public String getMyAnswer(List<Integer> answers) {
        // Sorts the caller's list in place before joining, e.g. [3, 1, 2] becomes "1,2,3" and the
        // list itself ends up as [1, 2, 3]; no items gives no text.
        int size = answers.size();
        Collections.sort(answers);
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < size ; ++ i) {
            data.append(answers.get(i));
            // A separator follows every item except the last.
            if (i < size - 1) {
                data.append(",");
            }
        }
        return data.toString();
    }

    /**
     * get my answer from list as letters
     */
    public String getMyAnswerEn(List<Integer> answers) {
        // Same sorting and separators as getMyAnswer, but each index selects an entry of
        // SingleChoiceLayout.alphabet, so an index past the table's end throws
        // ArrayIndexOutOfBoundsException.
        int size = answers.size();
        Collections.sort(answers);
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < size ; ++ i) {
            data.append(SingleChoiceLayout.alphabet[answers.get(i)]);
            if (i < size - 1) {
                data.append(",");
            }
        }
        return data.toString();
    }

    /**
     * get right key for list
     */
    public String getRightKey(String[] answerKeys) {
        // Keys keep their given order without sorting; each must parse as an integer, or
        // NumberFormatException is thrown, and must fall inside alphabet.
        StringBuilder data = new StringBuilder();
        int size = answerKeys.length;

        for (int i = 0; i < size; ++ i) {
            data.append(SingleChoiceLayout.alphabet[Integer.parseInt(answerKeys[i])]);
            if (i < size - 1) {
                data.append(",");
            }
        }
        return data.toString();
    }

    public Subject getSubject() {
        return mSubject;
    }

    public void setSubject(Subject subject) {
        mSubject = subject;
    }

    /**
     * 提交笔记
     */
    public Observable<String> noteSubmit(String id, String note) {
        // Same request shape as answer, with the note text in place of the answer.
        c<String> request = e.a(String.class)
                                         .a(1)
                                         .a("http://app.example/api/v1/cms/note")
                                         .a("token" ,
                                            l.a("token"))
                                         .a("id" , id)
                                         .a("note", note)
                                         .b();

        return a_2.a.a(request)
                       .filter( response -> response != null && response.d != null)
                       .map( response -> response.b())
                       .observeOn(AndroidSchedulers.mainThread());
    }
}
