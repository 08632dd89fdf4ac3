/*
 * Copies two entries out of the payment SDK's result map when it is constructed.
 */
package com.learning.android.bean;

import java.util.Map;

/**
 * The payment SDK's result map; resultStatus "9000" means paid.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> raw) {
        // A null map leaves both fields null instead of throwing, and a map that lacks a key gives
        // null for that field.
        if (raw != null) {
            resultStatus = raw.get("resultStatus");
            result = raw.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
