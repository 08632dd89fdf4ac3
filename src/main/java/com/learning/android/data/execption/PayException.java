/*
 * Unchecked exception whose getMessage returns the text the constructor stored in its private
 * field, not the superclass message.
 */
package com.learning.android.data.execption;

/**
 * 功能描述：支付异常，有{@link PayException#getMessage()}返回异常信息
 */

public class PayException extends RuntimeException {
    /**
     * 异常说明
     */
    private String msg;

    public PayException(String message) {
        this.msg = message;
    }

    @Override
    public String getMessage() {
        return this.msg;
    }
}
