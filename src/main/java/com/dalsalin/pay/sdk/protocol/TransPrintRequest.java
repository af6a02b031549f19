/*
 * Asks for a receipt to be printed for a transaction ID, carrying a payment or settlement result
 * and optionally an electronic-signature Bitmap. parse converts to and from JSON with fastjson,
 * and the Bitmap is recycled when the request object is finalized.
 */
package com.dalsalin.pay.sdk.protocol;

import android.graphics.Bitmap;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

public class TransPrintRequest extends BaseRequest {
    /**
     * Signature width and height constants; this class does not scale or check the bitmap against
     * them.
     */
    public static final int ESIGNATURE_WIDTH = 237;
    public static final int ESIGNATURE_HEIGHT = 79;
    public String transId; //交易ID
    public TransActionResult transActionResult;    //支付结果数据
    public SettleActionResult settleActionResult;  //结账结果数据
    public Parcelable bitmapData;   //电子签名，对应Bitmap

    public static TransPrintRequest parse(String strData){
        if(strData == null) {
            return null;
        }
        return JSON.parseObject(strData, TransPrintRequest.class);
    }

    public static String parse(TransPrintRequest transPrintRequest){
        return JSON.toJSONString(transPrintRequest);
    }

    public TransPrintRequest() {

    }

    public TransPrintRequest(Bitmap bitmap) {
        // A null bitmap leaves bitmapData null, same as the no-argument constructor.
        if(bitmap == null) {
            return;
        }
        bitmapData = bitmap;
    }

    @Override
    protected void finalize() throws Throwable {
        // The request takes over the bitmap: once this object is collected the bitmap is recycled
        // and can no longer be drawn, so callers must not keep using it on their own.
        if(bitmapData != null && bitmapData instanceof Bitmap) {
            Bitmap bm = (Bitmap)bitmapData;
            if(!bm.isRecycled()) {
                bm.recycle();
            }
        }
        super.finalize();
    }

    public SettleActionResult getSettleActionResult() {
        return settleActionResult;
    }

    public TransActionResult getTransActionResult() {
        return transActionResult;
    }

    public String getTransId() {
        return transId;
    }

    public void setSettleActionResult(SettleActionResult settleActionResult) {
        this.settleActionResult = settleActionResult;
    }

    public void setTransActionResult(TransActionResult transActionResult) {
        this.transActionResult = transActionResult;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }
}
