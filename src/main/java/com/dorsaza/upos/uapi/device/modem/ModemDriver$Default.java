/*
 * No-op ModemDriver: void methods do nothing, connect, send and recv return 0, isConnected returns
 * false and asBinder returns null. It can serve as the ModemDriver$Stub default; recv leaves the
 * buffer untouched and connect never calls the listener.
 */
package com.dorsaza.upos.uapi.device.modem;

import android.os.Bundle;
import android.os.IBinder;

public class ModemDriver$Default implements ModemDriver {
   @Override
   public IBinder asBinder() {
      return null;
   }

   @Override
   public void clrBuffer() {
   }

   @Override
   public int connect(DialParam param, OnDialListener listener) {
      return 0;
   }

   @Override
   public void disconnect() {
   }

   @Override
   public void initModem(Bundle bundle) {
   }

   @Override
   public boolean isConnected() {
      return false;
   }

   @Override
   public int recv(byte[] buffer) {
      return 0;
   }

   @Override
   public int send(byte[] buffer) {
      return 0;
   }
}
