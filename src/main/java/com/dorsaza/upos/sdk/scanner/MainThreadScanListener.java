/*
 * Wraps another OnScanListener so that each scan result is posted to the main looper's Handler and
 * delivered there, not on the calling thread.
 */
package com.dorsaza.upos.sdk.scanner;

import android.os.Handler;
import android.os.Looper;

public class MainThreadScanListener implements OnScanListener {
  OnScanListener listener;
  private Handler handler;

  public MainThreadScanListener(OnScanListener listener) {
    this.listener = listener;
    handler = new Handler(Looper.getMainLooper());
  }

  @Override
  public void onScanResult(int status, byte[] data) {
    handler.post(new ScanResultRunnable(this, status, data));
  }
}
