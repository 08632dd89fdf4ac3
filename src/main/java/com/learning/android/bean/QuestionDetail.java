/*
 * Bundles a question with its asker, the Teacher it was put to, the answer and counters, all
 * behind getters.
 */
package com.learning.android.bean;

/**
 * A question with its answer; replied is 0 while unanswered.
 */
public class QuestionDetail {
    private User user;
    private Teacher askto;
    private String question;
    private String answer;
    /**
     * An int flag, unlike the counters below, which are held as strings.
     */
    private int replied;
    /**
     * The counters arrive as text, so callers must parse them before doing any arithmetic.
     */
    private String count_like;
    private String count_read;

    public User getUser() {
        return user;
    }

    public Teacher getAskto() {
        return askto;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public int getReplied() {
        return replied;
    }

    public String getCount_like() {
        return count_like;
    }

    public String getCount_read() {
        return count_read;
    }
}
