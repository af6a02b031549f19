/* Stand-in for the Postar payment SDK (cn.postar.sdk): callbacks of one card payment. */
package cn.postar.sdk.callback;

public interface DefaultCallback {
    void onStart();

    /** code and message of a payment that could not be made. */
    void onFailed(String code, String message);

    /** code and the payment app's JSON answer: {"status": "1" paid, "0" failed, "99" timed out, "message": ...}. */
    void onResponse(String code, String json);

    void onEnd();
}
