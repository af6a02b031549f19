/*
 * Runs three exchanges with a remote service over AIDL: starting a payment, querying a payment
 * result and a plain data request. Each public method creates a fresh IAppInteractCallbackImpl and
 * binds it. In onBinded it either calls the matching service method or, if the binder is null or
 * the call throws, unbinds and reports failure. Payment and query answers come back later through
 * the impl's onPayReturned, which unbinds before forwarding. requestData instead reads the answer
 * as the call's return value on a worker thread.
 */
package com.dorsaza.tms.app.interact;

import android.content.Context;
import android.os.RemoteException;

import com.dorsaza.tms.aidl.IAppInteractService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App交互，包括调用支付，请求数据
 */
public class AppInteractHelper {
    
    private static final String TAG = "AppInteractHelper";
    
    /**
     * 支付状态监听
     */
    public static interface PayListener {
        
        /** 不确定支付方式 */
        public static final int PAY_TYPE_UNKNOWN = 0;
        /** 刷卡支付方式 */
        public static final int PAY_TYPE_CREDITCARD = 1;
        /** 扫码支付方式 */
        public static final int PAY_TYPE_QR = 2;
        
        /**
         * 小票生成后通知终端程序
         * @param payType - 支付类型，有刷卡或者扫码
         * @param billData - 小票的json格式
         */
        public String onBillGenerated(int payType, String billData);

        /**
         * 获取支付参数
         * @param payType - 支付类型，有刷卡或者扫码
         */
        public String getPayParamData(int payType);

        /**
         * 支付结束通知
         * @param resultCode - 0：支付失败 1：支付成功
         * @param payDataResult - 支付的结果json格式
         */
        public void onPayReturned(int resultCode, String payDataResult);
    }
    
    /**
     * A null context or listener returns silently with no callback. Results reach the listener
     * through the overridden callback methods below; being incoming binder calls, they may run off
     * the main thread.
     */
    public static void callPay(Context context, final PayListener listener) {
        if (context == null || listener == null) {
            return;
        }
        
        final IAppInteractCallbackImpl impl = new IAppInteractCallbackImpl(context) {
            
            @Override
            public void onPayReturned(int resultCode, String payDataResult) {
                // onPayReturned is the only callback that unbinds, so the connection stays open
                // through bill and parameter requests.
                this.unbindService();
                listener.onPayReturned(resultCode, payDataResult);
            }
            
            @Override
            public String onBillGenerated(int payType, String billData) {
                // The returned string goes back to the service as the result of its callback call.
                return listener.onBillGenerated(payType, billData);
            }

            @Override
            public String getPayParamData(int payType) {
                return listener.getPayParamData(payType);
            }
        };
        
        impl.bindService(new IAppInteractCallbackImpl.IAppInteractCallbackImpllListener() {
            
            @Override
            public void onBinded(IAppInteractService binder) {
                // Null means binding failed or the service object could not be obtained; the
                // caller gets result code 0 with the failure JSON.
                if (binder == null) {
                    impl.unbindService();
                    listener.onPayReturned(0, getBinderFailedResult());
                } else {
                    try {
                        // The impl is passed as the callback, so the payment outcome arrives later
                        // through onPayReturned, not from this call.
                        binder.callPay(context.getPackageName(), impl);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        
                        String msg = "-- callPay exception:"+e.toString();
                        impl.unbindService();
                        listener.onPayReturned(0, getBinderFailedResult());
                    }
                }
            }
        });
    }
    
    /**
     * Builds the fixed failure reply, a JSON object with state "00" and an error message. It is
     * used when the binder is null in all three flows and on RemoteException in callPay and
     * queryPayResult; it returns null only if building the JSON fails.
     */
    static String getBinderFailedResult() {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("state", "00");
            jobj.put("msg", "接口调用失败，接口服务端异常");
            return jobj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * 支付结果查询监听
     */
    public static interface PayResultListener {
        
        /**
         * 支付结果返回
         * @param transDataResult
         */
        public void onPayResultReturned(String transDataResult);
    }
    
    /**
     * 查询支付结果
     * @param context
     * @param transData - 扣款流水、退款流水json格式字符串
     */
    public static void queryPayResult(Context context, final String transData, final PayResultListener listener) {
        // Unlike requestData, transData is not checked, so a null value is passed on to the
        // service.
        if (context == null || listener == null) {
            return;
        }
        
        final IAppInteractCallbackImpl impl = new IAppInteractCallbackImpl(context) {
            
            @Override
            public void onPayReturned(int resultCode, String payDataResult) {
                // Only the result JSON is forwarded; resultCode is dropped.
                this.unbindService();
                listener.onPayResultReturned(payDataResult);
            }
        };
        
        impl.bindService(new IAppInteractCallbackImpl.IAppInteractCallbackImpllListener() {
            
            @Override
            public void onBinded(IAppInteractService binder) {
                if (binder == null) {
                    impl.unbindService();
                    listener.onPayResultReturned(getBinderFailedResult());
                } else {
                    try {
                        binder.queryPayResult(context.getPackageName(), transData, impl);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        
                        String msg = "-- callPay exception:"+e.toString();
                        impl.unbindService();
                        listener.onPayResultReturned(getBinderFailedResult());
                    }
                }
            }
        });
    }
    
    /**
     * 数据请求监听
     */
    public static interface RequestDataListener {
        
        /**
         * 请求数据返回
         * @param requestData - 输入的请求数据
         * @param result - 处理结果
         */
        public void onDataReturned(String requestData, String result);
    }
    
    /**
     * 请求数据
     * @param context
     * @param requestData - 请求参数
     * @param listener - 请求数据监听
     */
    public static void requestData(Context context, final String requestData, final RequestDataListener listener) {
        // A null requestData is rejected too, so nothing is sent and no callback fires.
        if (context == null || requestData == null || listener == null) {
            return;
        }
        
        // The base class is used as is; its callback methods do nothing, since this request needs
        // none.
        final IAppInteractCallbackImpl impl = new IAppInteractCallbackImpl(context);
        
        impl.bindService(new IAppInteractCallbackImpl.IAppInteractCallbackImpllListener() {
            
            @Override
            public void onBinded(final IAppInteractService binder) {
                // requestData returns its answer directly, so the call waits for the service. A
                // new thread keeps that wait off the thread that delivered onBinded, which for a
                // live connection is the main thread.
                new Thread() {
                    
                    public void run() {
                        String result = null;
                        if (binder == null) {
                            result = getBinderFailedResult();
                        } else {
                            try {
                                // If this throws, result stays null, so the listener gets null
                                // rather than the failure JSON.
                                result = binder.requestData(context.getPackageName(), requestData);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                                
                                String msg = "-- requestData exception:"+e.toString();
                            }
                        }
                        
                        // Unbinds in every case, then calls the listener on this worker thread
                        // with the original request echoed back.
                        impl.unbindService();
                        listener.onDataReturned(requestData, result);
                    };
                }.start();
            }
        });
    }
}
