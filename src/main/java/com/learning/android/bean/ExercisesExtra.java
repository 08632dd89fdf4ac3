package com.learning.android.bean;

/**
 * The total_read accessors read and write the total_click field.
 */
public class ExercisesExtra {
    private int total_click;

    public int getTotal_read() {
        return total_click;
    }

    public void setTotal_read(int total_click) {
        this.total_click = total_click;
    }
}
