/*
 * Wraps a single int counter, total_click, which is zero until set.
 */
package com.learning.android.bean;

public class ExercisesExtra {
    private int total_click;

    public int getTotal_click() {
        return total_click;
    }

    public void setTotal_click(int total_click) {
        this.total_click = total_click;
    }
}
