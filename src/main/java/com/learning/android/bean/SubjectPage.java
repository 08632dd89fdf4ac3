package com.learning.android.bean;

import java.util.List;

/**
 * One page of subjects with their category. favorite is a String here, unlike Subject.favorite.
 * last is the id of the last-viewed subject, set on the client and kept in the cache.
 */
public class SubjectPage {
    private List<Subject> list;
    private String total;
    private String did;
    private String favorite;
    private ExercisesCategory category;
    private String last;

    public List<Subject> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    public String getDid() {
        return did;
    }

    public String getFavorite() {
        return favorite;
    }

    public ExercisesCategory getCategory() {
        return category;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }
}
