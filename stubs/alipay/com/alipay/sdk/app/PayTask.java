// Plain stand-in for the Alipay payment SDK (a payment service that can't run here): lets the app's code run.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

/** Payment through the Alipay app, which is not here: every payment answers unpaid. */
public class PayTask {
    /** resultStatus of a payment the user did not complete. */
    public static final String STATUS_NOT_PAID = "6001";

    public PayTask(Activity activity) {}

    /** Returns resultStatus "6001", memo "支付未完成" (payment not completed) and an empty result. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_NOT_PAID);
        result.put("memo", "支付未完成");
        result.put("result", "");
        return result;
    }
}
