/*
 * No-op print listener; asBinder returns null, so no binder backs it.
 */
package com.dorsaza.upos.uapi.device.printer;

import android.os.IBinder;

public class OnPrintListener$Default implements OnPrintListener {
  public void onPrintResult(int result) {}

  public IBinder asBinder() { return null; }
}
