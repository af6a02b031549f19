/*
 * Listener-side base for dial callbacks: an implementation extends it and implements
 * onConnectResult. When it is passed to ModemDriver.connect, its binder goes to the service.
 * Incoming transaction 1 is unpacked into one int and delivered to onConnectResult.
 */
package com.dorsaza.upos.uapi.device.modem;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnDialListener$Stub extends Binder implements OnDialListener {
   private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.modem.OnDialListener";
   static final int TRANSACTION_onConnectResult = 1;

   public OnDialListener$Stub() {
      // Attaching under the descriptor lets asInterface return this object directly when the
      // listener and its caller share a process.
      this.attachInterface(this, "com.dorsaza.upos.uapi.device.modem.OnDialListener");
   }

   public static OnDialListener asInterface(IBinder binder) {
      if(binder == null) {
         return null;
      } else {
         IInterface localInterface = binder.queryLocalInterface("com.dorsaza.upos.uapi.device.modem.OnDialListener");
         return localInterface != null && localInterface instanceof OnDialListener?(OnDialListener)localInterface:new OnDialListener$Stub$Proxy(binder);
      }
   }

   public static OnDialListener getDefaultImpl() {
      return OnDialListener$Stub$Proxy.sDefaultImpl;
   }

   public static boolean setDefaultImpl(OnDialListener impl) {
      // Set-once: a second non-null implementation, or a null one, is refused with false.
      if(OnDialListener$Stub$Proxy.sDefaultImpl == null && impl != null) {
         OnDialListener$Stub$Proxy.sDefaultImpl = impl;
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
      if(code != TRANSACTION_onConnectResult) {
         // INTERFACE_TRANSACTION is the interface descriptor query
         if(code != INTERFACE_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
         } else {
            reply.writeString("com.dorsaza.upos.uapi.device.modem.OnDialListener");
            return true;
         }
      } else {
         data.enforceInterface("com.dorsaza.upos.uapi.device.modem.OnDialListener");
         // The int is the value the service passed to onConnectResult on its side; the stub adds
         // no checks or mapping.
         this.onConnectResult(data.readInt());
         reply.writeNoException();
         return true;
      }
   }
}
