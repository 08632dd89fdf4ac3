/*
 * Holds two lists of Tag objects for the circle screen: myCircleList and recommendCircleList. Both
 * are stored and returned unchanged, and each stays null until its setter is called.
 */
package com.learning.android.bean;

import java.util.List;

public class CirclePage {
    private List<Tag> myCircleList;
    private List<Tag> recommendCircleList;

    public List<Tag> getMyCircleList() {
        return myCircleList;
    }

    public List<Tag> getRecommendCircleList() {
        return recommendCircleList;
    }

    public void setMyCircleList(List<Tag> myCircleList) {
        this.myCircleList = myCircleList;
    }

    public void setRecommendCircleList(List<Tag> recommendCircleList) {
        this.recommendCircleList = recommendCircleList;
    }
}
