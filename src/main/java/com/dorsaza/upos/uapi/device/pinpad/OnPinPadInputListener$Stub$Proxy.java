/*
 * Forwards listener callbacks to a remote binder object: each call packs its arguments into a
 * parcel, makes a synchronous transaction and rethrows any exception the remote side reported. An
 * unhandled transaction is redirected to the shared fallback listener when one is set.
 */
package com.dorsaza.upos.uapi.device.pinpad;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class OnPinPadInputListener$Stub$Proxy implements OnPinPadInputListener {
  /**
   * Fallback listener shared by every proxy of this interface; the stub's setDefaultImpl fills it.
   */
  public static OnPinPadInputListener sDefaultImpl;
  private IBinder remote;
  OnPinPadInputListener$Stub$Proxy(IBinder iBinder) { remote = iBinder; }
  public IBinder asBinder() { return remote; }
  public String getInterfaceDescriptor() { return "com.dorsaza.upos.uapi.device.pinpad.OnPinPadInputListener"; }

  public void onInputResult(int result, byte[] value) throws RemoteException {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.dorsaza.upos.uapi.device.pinpad.OnPinPadInputListener");
      data.writeInt(result);
      // Token, int, then byte array: the stub reads in this same order.
      data.writeByteArray(value);
      // A false result from transact means the remote side did not handle the code, and flag 0
      // makes the call wait for a reply.
      if (!remote.transact(OnPinPadInputListener$Stub.TRANSACTION_onInputResult, data, reply, 0) && OnPinPadInputListener$Stub.getDefaultImpl() != null) {
        OnPinPadInputListener$Stub.getDefaultImpl().onInputResult(result, value);
      } else {
        reply.readException();
      }
      return;
    } finally {
      reply.recycle();
      data.recycle();
    }
  }

  public void onSendKey(byte key) throws RemoteException {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.dorsaza.upos.uapi.device.pinpad.OnPinPadInputListener");
      data.writeByte(key);
      if (!remote.transact(OnPinPadInputListener$Stub.TRANSACTION_onSendKey, data, reply, 0) && OnPinPadInputListener$Stub.getDefaultImpl() != null) {
        OnPinPadInputListener$Stub.getDefaultImpl().onSendKey(key);
      } else {
        reply.readException();
      }
      return;
    } finally {
      reply.recycle();
      data.recycle();
    }
  }
}
