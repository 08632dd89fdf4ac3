/*
 * Holds order data: amount and order number as Strings, an order_str string, and time_pay as a
 * long. Each is set and read unchanged.
 */
package com.learning.android.bean;

public class OrderInfo {

    /**
     * amount is text, so parse it before computing with it.
     */
    private String amount;
    private String order_no;
    private String order_str;
    private long time_pay;

    public String getAmount() {
        return amount;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getOrder_str() {
        return order_str;
    }

    public long getTime_pay() {
        return time_pay;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOrder_str(String order_str) {
        this.order_str = order_str;
    }

    public void setTime_pay(long time_pay) {
        this.time_pay = time_pay;
    }
}
