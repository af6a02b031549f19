/*
 * No-op listener: callbacks ignore their arguments, and asBinder returns null.
 */
package com.dorsaza.upos.uapi.device.pinpad;

import android.os.IBinder;

public class OnPinPadInputListener$Default implements OnPinPadInputListener {
  public void onInputResult(int result, byte[] value) {}

  public void onSendKey(byte key) {}

  public IBinder asBinder() { return null; }
}
