/*
 * No-op OnDialListener that ignores every connect result and has no binder.
 */
package com.dorsaza.upos.uapi.device.modem;

import android.os.IBinder;

public class OnDialListener$Default implements OnDialListener {
   @Override
   public IBinder asBinder() {
      return null;
   }

   @Override
   public void onConnectResult(int result) {
   }
}
