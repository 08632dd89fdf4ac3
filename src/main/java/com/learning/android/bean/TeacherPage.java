/*
 * Wraps a page's list of Teacher entries, and getList returns null if no list was set.
 */
package com.learning.android.bean;

import java.util.List;

public class TeacherPage {
    private List<Teacher> list;

    public List<Teacher> getList() {
        return list;
    }
}
