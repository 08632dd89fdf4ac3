/*
 * Groups a list of ExercisesCategory entries with a TagsPage. Both are plain fields, read and
 * replaced through getters and setters, and null until set.
 */
package com.learning.android.bean;

import java.util.List;

public class ExercisesCategoryPage {
    private List<ExercisesCategory> list;
    private TagsPage tags;

    public List<ExercisesCategory> getList() {
        return list;
    }

    public TagsPage getTags() {
        return tags;
    }

    public void setList(List<ExercisesCategory> list) {
        this.list = list;
    }

    public void setTags(TagsPage tags) {
        this.tags = tags;
    }
}
