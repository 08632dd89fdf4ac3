/*
 * Pairs a text content with a selection flag. Both can be set freely, and isSelected is false
 * until setSelected changes it.
 */
package com.learning.android.bean;

public class ErrorItem {

    private String  content;
    private boolean isSelected;

    public String getContent() {
        return content;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
