/*
 * Proxy through which a dial result reaches a listener in another process. onConnectResult sends
 * the int as one transaction and waits for the reply. It falls back to the static sDefaultImpl
 * only when the remote leaves the code unhandled.
 */
package com.dorsaza.upos.uapi.device.modem;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class OnDialListener$Stub$Proxy implements OnDialListener {
   // Local fallback used when the remote side does not handle a transaction
   public static OnDialListener sDefaultImpl;
   private IBinder remote;

   OnDialListener$Stub$Proxy(IBinder remote) {
      this.remote = remote;
   }

   @Override
   public IBinder asBinder() {
      return this.remote;
   }

   public String getInterfaceDescriptor() {
      return "com.dorsaza.upos.uapi.device.modem.OnDialListener";
   }

   @Override
   public void onConnectResult(int result) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      try {
         data.writeInterfaceToken("com.dorsaza.upos.uapi.device.modem.OnDialListener");
         data.writeInt(result);
         if(!this.remote.transact(OnDialListener$Stub.TRANSACTION_onConnectResult, data, reply, 0) && OnDialListener$Stub.getDefaultImpl() != null) {
            OnDialListener$Stub.getDefaultImpl().onConnectResult(result);
         } else {
            // Rethrows any exception the listener's stub reported; there is no return value to
            // read.
            reply.readException();
         }
      } finally {
         reply.recycle();
         data.recycle();
      }
   }
}
