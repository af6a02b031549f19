/*
 * Client-side proxy that marshals each ModemDriver call into a binder transaction on the remote
 * IBinder and unmarshals the reply. Each method writes the interface token and then its arguments,
 * and transacts with the code from ModemDriver$Stub. It then either delegates to the shared static
 * default implementation, when the remote does not handle the code, or reads the reply. Both
 * parcels are recycled in finally, including on early returns and exceptions. The argument order
 * written here must match the read order in ModemDriver$Stub.onTransact.
 */
package com.dorsaza.upos.uapi.device.modem;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ModemDriver$Stub$Proxy implements ModemDriver {
   // Local fallback used when the remote side does not handle a transaction
   public static ModemDriver sDefaultImpl;
   private IBinder remote;

   ModemDriver$Stub$Proxy(IBinder remote) {
      this.remote = remote;
   }

   @Override
   public IBinder asBinder() {
      return this.remote;
   }

   @Override
   public void clrBuffer() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      try {
         data.writeInterfaceToken("com.dorsaza.upos.uapi.device.modem.ModemDriver");
         // A false return means the remote did not handle this code; with a default set, the call
         // runs locally instead of reading the reply.
         if(!this.remote.transact(ModemDriver$Stub.TRANSACTION_clrBuffer, data, reply, 0) && ModemDriver$Stub.getDefaultImpl() != null) {
            ModemDriver$Stub.getDefaultImpl().clrBuffer();
         } else {
            reply.readException();
         }
      } finally {
         reply.recycle();
         data.recycle();
      }
   }

   @Override
   public int connect(DialParam param, OnDialListener listener) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      int result;

      try {
         data.writeInterfaceToken("com.dorsaza.upos.uapi.device.modem.ModemDriver");
         IBinder listenerBinder = null;
         // Nullable objects are preceded by a presence flag: 1 followed by the fields, or a lone 0
         // that the stub turns back into null.
         if(param != null) {
            data.writeInt(1);
            param.writeToParcel(data, 0);
         } else {
            data.writeInt(0);
         }

         if(listener != null) {
            listenerBinder = listener.asBinder();
         }

         // The listener travels as a binder, so the service can call onConnectResult back into
         // this process; a null listener writes a null binder.
         data.writeStrongBinder(listenerBinder);
         if(!this.remote.transact(ModemDriver$Stub.TRANSACTION_connect, data, reply, 0) && ModemDriver$Stub.getDefaultImpl() != null) {
            result = ModemDriver$Stub.getDefaultImpl().connect(param, listener);
            return result;
         }

         reply.readException();
         result = reply.readInt();
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   @Override
   public void disconnect() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      try {
         data.writeInterfaceToken("com.dorsaza.upos.uapi.device.modem.ModemDriver");
         if(!this.remote.transact(ModemDriver$Stub.TRANSACTION_disconnect, data, reply, 0) && ModemDriver$Stub.getDefaultImpl() != null) {
            ModemDriver$Stub.getDefaultImpl().disconnect();
         } else {
            reply.readException();
         }
      } finally {
         reply.recycle();
         data.recycle();
      }
   }

   public String getInterfaceDescriptor() {
      return "com.dorsaza.upos.uapi.device.modem.ModemDriver";
   }

   @Override
   public void initModem(Bundle bundle) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      try {
         data.writeInterfaceToken("com.dorsaza.upos.uapi.device.modem.ModemDriver");
         // Same presence flag as in connect: 1 then the Bundle contents, or 0 for null.
         if(bundle != null) {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
         } else {
            data.writeInt(0);
         }

         if(!this.remote.transact(ModemDriver$Stub.TRANSACTION_initModem, data, reply, 0) && ModemDriver$Stub.getDefaultImpl() != null) {
            ModemDriver$Stub.getDefaultImpl().initModem(bundle);
         } else {
            reply.readException();
         }
      } finally {
         reply.recycle();
         data.recycle();
      }
   }

   @Override
   public boolean isConnected() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      try {
         data.writeInterfaceToken("com.dorsaza.upos.uapi.device.modem.ModemDriver");
         if(!this.remote.transact(ModemDriver$Stub.TRANSACTION_isConnected, data, reply, 0) && ModemDriver$Stub.getDefaultImpl() != null) {
            return ModemDriver$Stub.getDefaultImpl().isConnected();
         }

         reply.readException();
         // The stub encodes the boolean as 1 or 0, so any non-zero int reads as true.
         return reply.readInt() != 0;
      } finally {
         reply.recycle();
         data.recycle();
      }
   }

   @Override
   public int recv(byte[] buffer) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      int result;

      try {
         data.writeInterfaceToken("com.dorsaza.upos.uapi.device.modem.ModemDriver");
         // Only the buffer size is sent; the remote side fills the buffer
         if(buffer == null) {
            data.writeInt(-1);
         } else {
            // Example: a 512-byte buffer sends 512, and the stub allocates 512 bytes for the
            // service to fill; null sends -1 and the stub passes null.
            data.writeInt(buffer.length);
         }

         if(!this.remote.transact(ModemDriver$Stub.TRANSACTION_recv, data, reply, 0) && ModemDriver$Stub.getDefaultImpl() != null) {
            return ModemDriver$Stub.getDefaultImpl().recv(buffer);
         }

         reply.readException();
         // The count comes before the array because the stub writes the result first and the array
         // after it.
         result = reply.readInt();
         // readByteArray copies the returned bytes into the caller's own buffer, so received data
         // arrives in place rather than as a new array.
         reply.readByteArray(buffer);
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   @Override
   public int send(byte[] buffer) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
         try {
            data.writeInterfaceToken("com.dorsaza.upos.uapi.device.modem.ModemDriver");
            // writeByteArray records the length and the bytes, and a null array as -1, which the
            // stub's createByteArray turns back into null.
            data.writeByteArray(buffer);
            if(!this.remote.transact(ModemDriver$Stub.TRANSACTION_send, data, reply, 0) && ModemDriver$Stub.getDefaultImpl() != null) {
                ModemDriver defaultImpl = ModemDriver$Stub.getDefaultImpl();
                return defaultImpl.send(buffer);
            }
            reply.readException();
            return  reply.readInt();

         } finally {
               reply.recycle();
               data.recycle();
         }
   }
}
