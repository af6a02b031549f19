package com.dorsaza.upos.sdk.scanner;

import com.dorsaza.upos.sdk.SdkListener;

/**
 * Used for asynchronous callback scanning result.
 */
public interface OnScanListener  extends SdkListener {
  /**
   * Handling the scanning result callback for scanner manager.
   * @param resultCode if a valid barcode is scanned, resultCode is 0. Other values indicate scanning error.
   * @param barcode the barcode data.
   */
  void onScanResult(int resultCode, byte[] barcode);
}
