package com.learning.android.bean;

/**
 * Last progress in a category: answer of total subjects done.
 */
public class SubjectHistory {
    private String cid;
    private String path;
    private int answer;
    private int total;

    public String getCid() {
        return cid;
    }

    public String getPath() {
        return path;
    }

    public int getAnswer() {
        return answer;
    }

    public int getTotal() {
        return total;
    }
}
