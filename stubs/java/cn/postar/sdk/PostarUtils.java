/* Stand-in for the Postar payment SDK (cn.postar.sdk): card payment through the terminal's payment app. */
package cn.postar.sdk;

import android.content.Context;

import cn.postar.sdk.callback.DefaultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The payment app answers "not paid" (status "0") unless a test set the next answer with
 * {@link #setNextAnswer}. Every payment asked for is kept for the test to read.
 */
public class PostarUtils {
    private static String appId;
    private static String nextAnswer;
    private static String lastOrderNo;
    private static String lastAmount;

    public static synchronized void init(String appId, String appKey, String publicKey) {
        PostarUtils.appId = appId;
    }

    /** true once init has been called. */
    public static synchronized boolean checkBind(Context context) {
        return appId != null;
    }

    /** The JSON the payment app gives to the next cardPay, e.g. {"status":"1"}. */
    public static synchronized void setNextAnswer(String json) {
        nextAnswer = json;
    }

    public static synchronized String getLastOrderNo() {
        return lastOrderNo;
    }

    public static synchronized String getLastAmount() {
        return lastAmount;
    }

    public static void cardPay(Context context, String amount, String remark, String orderNo, DefaultCallback callback) {
        callback.onStart();
        String answer;
        synchronized (PostarUtils.class) {
            if (appId == null) {
                answer = null;
            } else {
                lastOrderNo = orderNo;
                lastAmount = amount;
                answer = nextAnswer != null ? nextAnswer : unpaid(orderNo);
                nextAnswer = null;
            }
        }
        if (answer == null) {
            callback.onFailed("-1", "支付组件未初始化");
        } else {
            callback.onResponse("0", answer);
        }
        callback.onEnd();
    }

    private static String unpaid(String orderNo) {
        try {
            return new JSONObject().put("status", "0").put("message", "未支付").put("order_no", orderNo).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
