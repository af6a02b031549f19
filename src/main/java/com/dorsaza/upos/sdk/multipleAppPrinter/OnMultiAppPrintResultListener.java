package com.dorsaza.upos.sdk.multipleAppPrinter;

import com.dorsaza.upos.sdk.SdkListener;

/**
 * <br> You need to set the print listener
 *
 */

public interface OnMultiAppPrintResultListener extends SdkListener {

    /**
     * Print result
     *
     * @param retCode Result code
     */
    public void onPrintResult(int retCode);
}
