// Stand-in for a payment SDK's pay call (outside code that can't be had).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * No payment service can be had, so every payment comes back unpaid (resultStatus "6001", the
 * user cancelled). There is no switch to make it pay.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "payment unavailable");
        result.put("result", "");
        return result;
    }
}
