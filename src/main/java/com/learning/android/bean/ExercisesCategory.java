package com.learning.android.bean;

import java.util.List;

/**
 * An exercise category. style picks the screen (see UIJumpUtil; 100 is the tutor root), path is
 * "a/b/c", coin is the price and bought is 1 once paid. expand and loadChild are UI flags.
 */
public class ExercisesCategory {
    private String id;
    private String name;
    private String logo;
    private String description;
    private String path;
    private int style;
    private int coin;
    private int bought;
    private int count;
    private ExercisesExtra extra;
    private List<ExercisesCategory> child;
    private boolean expand;
    private boolean loadChild;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getDescription() {
        return description;
    }

    public String getPath() {
        return path;
    }

    public int getStyle() {
        return style;
    }

    public int getCoin() {
        return coin;
    }

    public int getBought() {
        return bought;
    }

    public int getCount() {
        return count;
    }

    public ExercisesExtra getExtra() {
        return extra;
    }

    public List<ExercisesCategory> getChild() {
        return child;
    }

    public boolean isExpand() {
        return expand;
    }

    public boolean isLoadChild() {
        return loadChild;
    }

    public void setBought(int bought) {
        this.bought = bought;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setLoadChild(boolean loadChild) {
        this.loadChild = loadChild;
    }
}
