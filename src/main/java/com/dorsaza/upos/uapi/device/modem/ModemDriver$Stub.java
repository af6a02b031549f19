/*
 * Service-side base for ModemDriver: a service extends it and implements the seven driver methods.
 * onTransact decodes each transaction code, rebuilds the arguments, calls the method and writes
 * the result after the no-exception marker. asInterface hands callers either the local object or a
 * ModemDriver$Stub$Proxy, and the static default implementation is stored in the proxy class.
 * Transaction codes and argument order form the contract with the proxy.
 */
package com.dorsaza.upos.uapi.device.modem;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ModemDriver$Stub extends Binder implements ModemDriver {
   /**
    * Codes 1 to 7 follow Binder's first call code; the proxy sends these exact values, so both
    * classes must change together.
    */
   static final int TRANSACTION_clrBuffer = 7;
   static final int TRANSACTION_connect = 2;
   static final int TRANSACTION_disconnect = 4;
   static final int TRANSACTION_initModem = 1;
   static final int TRANSACTION_isConnected = 3;
   static final int TRANSACTION_recv = 6;
   static final int TRANSACTION_send = 5;
   private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.modem.ModemDriver";

   public ModemDriver$Stub() {
      this.attachInterface(this, "com.dorsaza.upos.uapi.device.modem.ModemDriver");
   }

   public static ModemDriver asInterface(IBinder binder) {
      if(binder == null) {
         return null;
      } else {
         IInterface localInterface = binder.queryLocalInterface("com.dorsaza.upos.uapi.device.modem.ModemDriver");
         // Within the same process the service object itself is returned, with no parceling; a
         // remote binder is wrapped in a new proxy.
         return localInterface != null && localInterface instanceof ModemDriver?(ModemDriver)localInterface:new ModemDriver$Stub$Proxy(binder);
      }
   }

   public static ModemDriver getDefaultImpl() {
      return ModemDriver$Stub$Proxy.sDefaultImpl;
   }

   public static boolean setDefaultImpl(ModemDriver impl) {
      // Only the first non-null implementation is stored; later calls return false.
      if(ModemDriver$Stub$Proxy.sDefaultImpl == null && impl != null) {
         ModemDriver$Stub$Proxy.sDefaultImpl = impl;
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
      // INTERFACE_TRANSACTION is the interface descriptor query
      if(code != INTERFACE_TRANSACTION) {
         switch(code) {
            case TRANSACTION_initModem: {
               data.enforceInterface("com.dorsaza.upos.uapi.device.modem.ModemDriver");
               // A zero flag means the caller passed null, so no Bundle is read at all.
               this.initModem(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
               reply.writeNoException();
               return true;
            }
            case TRANSACTION_connect: {
               data.enforceInterface("com.dorsaza.upos.uapi.device.modem.ModemDriver");
               // Arguments are read in the order the proxy wrote them: the flag and DialParam
               // fields, then the listener binder. asInterface turns a null binder into a null
               // listener and a remote one into an OnDialListener proxy.
               int result = this.connect(data.readInt() != 0
                     ? (DialParam)DialParam.CREATOR.createFromParcel(data) : null,
                     OnDialListener$Stub.asInterface(data.readStrongBinder()));
               reply.writeNoException();
               reply.writeInt(result);
               return true;
            }
            case TRANSACTION_isConnected: {
               data.enforceInterface("com.dorsaza.upos.uapi.device.modem.ModemDriver");
               int connected = this.isConnected() ? 1 : 0;
               reply.writeNoException();
               reply.writeInt(connected);
               return true;
            }
            case TRANSACTION_disconnect: {
               data.enforceInterface("com.dorsaza.upos.uapi.device.modem.ModemDriver");
               this.disconnect();
               reply.writeNoException();
               return true;
            }
            case TRANSACTION_send: {
               data.enforceInterface("com.dorsaza.upos.uapi.device.modem.ModemDriver");
               int result = this.send(data.createByteArray());
               reply.writeNoException();
               reply.writeInt(result);
               return true;
            }
            case TRANSACTION_recv: {
               data.enforceInterface("com.dorsaza.upos.uapi.device.modem.ModemDriver");
               int length = data.readInt();
               byte[] buffer = null;
               // A negative length, which the proxy sends for a null buffer, yields null;
               // otherwise a zero-filled array of that size is passed to recv to fill.
               if(length >= 0) {
                  buffer = new byte[length];
               }

               int result = this.recv(buffer);
               reply.writeNoException();
               reply.writeInt(result);
               // The whole array is sent back even if recv filled only part of it; the proxy
               // copies it into the caller's buffer.
               reply.writeByteArray(buffer);
               return true;
            }
            case TRANSACTION_clrBuffer: {
               data.enforceInterface("com.dorsaza.upos.uapi.device.modem.ModemDriver");
               this.clrBuffer();
               reply.writeNoException();
               return true;
            }
            default:
               return super.onTransact(code, data, reply, flags);
         }
      } else {
         reply.writeString("com.dorsaza.upos.uapi.device.modem.ModemDriver");
      }
       return true;
   }
}
