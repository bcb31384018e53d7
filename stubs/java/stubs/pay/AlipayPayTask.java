package stubs.pay;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's payment (a billing service, not rebuilt): PaymentManager's PayTask call
 * goes through it. Alipay can't be reached here (under Robolectric the SDK's PayTask.payV2 answers
 * at once with resultStatus 5000, its repeat-request guard reading the emulated clock), so this
 * answers unpaid (4000, payment failed). Only a test's own call sets {@link #paid}.
 */
public final class AlipayPayTask {

    /** Set by a test only: payments answer paid (9000). */
    public static volatile boolean paid = false;

    public AlipayPayTask(Activity activity) {
    }

    /** Alipay's answer to an order string: resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "4000");
        result.put("result", paid ? orderInfo : "");
        result.put("memo", "");
        return result;
    }
}
