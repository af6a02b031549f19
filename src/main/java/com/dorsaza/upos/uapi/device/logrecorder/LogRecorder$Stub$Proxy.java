/*
 * Client-side proxy that turns each LogRecorder call into a binder transaction on the wrapped
 * remote IBinder. Every method follows one pattern: obtain request and reply parcels, write the
 * interface token, transact with the method's code from LogRecorder$Stub, then either delegate to
 * the static default implementation or unpack the reply. Both parcels are recycled in finally. The
 * default implementation is the static sDefaultImpl, set through LogRecorder$Stub.setDefaultImpl
 * and shared by all proxies of this interface.
 */
package com.dorsaza.upos.uapi.device.logrecorder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class LogRecorder$Stub$Proxy implements LogRecorder {
   // Local fallback used when the remote side does not handle a transaction
   public static LogRecorder sDefaultImpl;
   /**
    * Binder of the service; it is set once in the constructor, and asBinder returns it so the
    * proxy can be handed on to other binder calls.
    */
   private IBinder remote;

   LogRecorder$Stub$Proxy(IBinder remote) {
      this.remote = remote;
   }

   @Override
   public IBinder asBinder() {
      return this.remote;
   }

   @Override
   public int closeRecorder() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      int result;
      try {
         // The token lets the stub's enforceInterface reject parcels meant for a different
         // interface.
         data.writeInterfaceToken("com.dorsaza.upos.uapi.device.logrecorder.LogRecorder");
         // transact returns false when the remote did not handle the code, for example a service
         // whose onTransact lacks this method; only then, and only if a default is set, is the
         // call served locally.
         if(!this.remote.transact(LogRecorder$Stub.TRANSACTION_closeRecorder, data, reply, 0) && LogRecorder$Stub.getDefaultImpl() != null) {
            result = LogRecorder$Stub.getDefaultImpl().closeRecorder();
         } else {
            // readException rethrows an exception the stub reported; on success it consumes the
            // no-exception marker, so the int result is the next value.
            reply.readException();
            result = reply.readInt();
         }
      } finally {
         reply.recycle();
         data.recycle();
      }
      return result;
   }

   public String getInterfaceDescriptor() {
      return "com.dorsaza.upos.uapi.device.logrecorder.LogRecorder";
   }

   @Override
   public String getLogFilePath() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      String result;
      try {
         data.writeInterfaceToken("com.dorsaza.upos.uapi.device.logrecorder.LogRecorder");
         if(!this.remote.transact(LogRecorder$Stub.TRANSACTION_getLogFilePath, data, reply, 0) && LogRecorder$Stub.getDefaultImpl() != null) {
            result = LogRecorder$Stub.getDefaultImpl().getLogFilePath();
         } else {
            reply.readException();
            result = reply.readString();
         }
      } finally {
         reply.recycle();
         data.recycle();
      }
      return result;
   }

   @Override
   public int getStatus() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      int result;
      try {
         data.writeInterfaceToken("com.dorsaza.upos.uapi.device.logrecorder.LogRecorder");
         if(!this.remote.transact(LogRecorder$Stub.TRANSACTION_getStatus, data, reply, 0) && LogRecorder$Stub.getDefaultImpl() != null) {
            result = LogRecorder$Stub.getDefaultImpl().getStatus();
         } else {
            reply.readException();
            result = reply.readInt();
         }
      } finally {
         reply.recycle();
         data.recycle();
      }
      return result;
   }

   @Override
   public int openRecorder() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      int result;
      try {
         data.writeInterfaceToken("com.dorsaza.upos.uapi.device.logrecorder.LogRecorder");
         if(!this.remote.transact(LogRecorder$Stub.TRANSACTION_openRecorder, data, reply, 0) && LogRecorder$Stub.getDefaultImpl() != null) {
            result = LogRecorder$Stub.getDefaultImpl().openRecorder();
         } else {
            reply.readException();
            result = reply.readInt();
         }
      } finally {
         reply.recycle();
         data.recycle();
      }
      return result;
   }
}
