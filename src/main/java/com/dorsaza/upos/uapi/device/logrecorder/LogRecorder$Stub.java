/*
 * Service-side base for LogRecorder: a service extends it and implements the four methods, and
 * onTransact decodes each incoming code, calls the matching method and writes the result back in
 * the order the proxy reads it. asInterface gives callers a LogRecorder for any binder, local or
 * remote. The transaction codes here are the contract shared with LogRecorder$Stub$Proxy, so both
 * sides must use the same numbers.
 */
package com.dorsaza.upos.uapi.device.logrecorder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LogRecorder$Stub extends Binder implements LogRecorder {
   /**
    * Codes 1 to 4 start at Binder's first call code; the proxy sends these exact numbers, so
    * renumbering must be done in both classes.
    */
   static final int TRANSACTION_closeRecorder = 3;
   static final int TRANSACTION_getLogFilePath = 4;
   static final int TRANSACTION_getStatus = 1;
   static final int TRANSACTION_openRecorder = 2;
   private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.logrecorder.LogRecorder";

   public LogRecorder$Stub() {
      // Registering this object under the descriptor makes queryLocalInterface return it, which
      // lets asInterface skip the proxy within the same process.
      this.attachInterface(this, "com.dorsaza.upos.uapi.device.logrecorder.LogRecorder");
   }

   public static LogRecorder asInterface(IBinder binder) {
      if(binder == null) {
         return null;
      } else {
         IInterface localInterface = binder.queryLocalInterface("com.dorsaza.upos.uapi.device.logrecorder.LogRecorder");
         // A local object is returned as is, so its methods are called directly; a remote binder
         // gets a new proxy on each call.
         return localInterface != null && localInterface instanceof LogRecorder?(LogRecorder)localInterface:new LogRecorder$Stub$Proxy(binder);
      }
   }

   public static LogRecorder getDefaultImpl() {
      return LogRecorder$Stub$Proxy.sDefaultImpl;
   }

   public static boolean setDefaultImpl(LogRecorder impl) {
      // The default can be set only once and never to null; later calls return false and leave the
      // first one in place.
      if(LogRecorder$Stub$Proxy.sDefaultImpl == null && impl != null) {
         LogRecorder$Stub$Proxy.sDefaultImpl = impl;
         return true;
      } else {
         return false;
      }
   }

   @Override
   public IBinder asBinder() {
      return this;
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if(code != TRANSACTION_getStatus) {
         if(code != TRANSACTION_openRecorder) {
            if(code != TRANSACTION_closeRecorder) {
               if(code != TRANSACTION_getLogFilePath) {
                  // INTERFACE_TRANSACTION is the interface descriptor query
                  if(code != INTERFACE_TRANSACTION) {
                     return super.onTransact(code, data, reply, flags);
                  } else {
                     reply.writeString("com.dorsaza.upos.uapi.device.logrecorder.LogRecorder");
                     return true;
                  }
               } else {
                  data.enforceInterface("com.dorsaza.upos.uapi.device.logrecorder.LogRecorder");
                  String logFilePath = this.getLogFilePath();
                  reply.writeNoException();
                  reply.writeString(logFilePath);
                  return true;
               }
            } else {
               data.enforceInterface("com.dorsaza.upos.uapi.device.logrecorder.LogRecorder");
               int result = this.closeRecorder();
               reply.writeNoException();
               reply.writeInt(result);
               return true;
            }
         } else {
            data.enforceInterface("com.dorsaza.upos.uapi.device.logrecorder.LogRecorder");
            int result = this.openRecorder();
            reply.writeNoException();
            reply.writeInt(result);
            return true;
         }
      } else {
         data.enforceInterface("com.dorsaza.upos.uapi.device.logrecorder.LogRecorder");
         int status = this.getStatus();
         reply.writeNoException();
         reply.writeInt(status);
         return true;
      }
   }
}
