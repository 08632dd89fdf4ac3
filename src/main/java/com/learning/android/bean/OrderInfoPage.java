/*
 * Wraps a page's list of OrderInfo entries, and getList returns null if no list was set.
 */
package com.learning.android.bean;

import java.util.List;

public class OrderInfoPage {
    private List<OrderInfo> list;

    public List<OrderInfo> getList() {
        return list;
    }
}
