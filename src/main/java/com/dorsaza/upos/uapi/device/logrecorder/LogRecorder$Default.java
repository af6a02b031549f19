/*
 * No-op LogRecorder whose calls return 0 or null and which has no binder; it can serve as the
 * fallback given to LogRecorder$Stub.setDefaultImpl.
 */
package com.dorsaza.upos.uapi.device.logrecorder;

import android.os.IBinder;

public class LogRecorder$Default implements LogRecorder {
   @Override
   public IBinder asBinder() {
      return null;
   }

   @Override
   public int closeRecorder() {
      return 0;
   }

   @Override
   public String getLogFilePath() {
      return null;
   }

   @Override
   public int getStatus() {
      return 0;
   }

   @Override
   public int openRecorder() {
      return 0;
   }
}
