/*
 * Holds a teacher's profile and counters as strings behind getters, with no setters.
 */
package com.learning.android.bean;

/**
 * A teacher. coin is the price as integer text; body is HTML.
 */
public class Teacher {
    private String id;
    private String name;
    private String title;
    private String info1;
    private String headimg;
    private String body;
    /**
     * Held as text, so a price check needs parsing, for example with Integer.parseInt, which
     * throws on null or on non-digit text.
     */
    private String coin;
    private String count_answer;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo1() {
        return info1;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getBody() {
        return body;
    }

    public String getCoin() {
        return coin;
    }

    public String getCount_answer() {
        return count_answer;
    }
}
