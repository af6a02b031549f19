package com.dorsaza.upos.sdk.utils.printer;

/**
 * Receives the print result of a text or template printed as a bitmap
 * (PrinterManager.setPrnTextToBitmap).
 */
public interface OnPrintTemplateListener {
    /**
     * @param ret the printer's result code, 0 when printed
     */
    void onPrint(int ret);
}
