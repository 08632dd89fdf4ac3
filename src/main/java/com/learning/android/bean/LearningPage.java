/*
 * Groups the subject history list with an ExercisesCategoryPage. Both are plain fields that are
 * null until set and are returned as given.
 */
package com.learning.android.bean;

import java.util.List;

public class LearningPage {
    private List<SubjectHistory>   histories;
    private ExercisesCategoryPage categoryPage;

    public ExercisesCategoryPage getCategoryPage() {
        return categoryPage;
    }

    public List<SubjectHistory> getHistories() {
        return histories;
    }

    public void setCategoryPage(ExercisesCategoryPage categoryPage) {
        this.categoryPage = categoryPage;
    }

    public void setHistories(List<SubjectHistory> histories) {
        this.histories = histories;
    }
}
