/*
 * Callback for the final result code of a print job started through PrinterManager.startPrint.
 */
package com.dorsaza.upos.sdk.printer;

import com.dorsaza.upos.sdk.SdkListener;

public interface OnPrintResultListener extends SdkListener {
    /**
     * 打印结果回调
     */
    public void onPrintResult(int ret);
}
