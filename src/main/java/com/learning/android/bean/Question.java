/*
 * Holds a question's id, text, read count and the Teacher it was addressed to, exposed through
 * getters only.
 */
package com.learning.android.bean;

/**
 * A question asked to a teacher (askto).
 */
public class Question {
    private String id;
    private String question;
    private String count_read;
    private Teacher askto;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getCount_read() {
        return count_read;
    }

    public Teacher getAskto() {
        return askto;
    }
}
