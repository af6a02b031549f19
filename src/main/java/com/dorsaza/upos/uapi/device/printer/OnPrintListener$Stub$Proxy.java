/*
 * Forwards print results to a remote binder as a synchronous transaction, rethrowing any remote
 * exception; unhandled calls go to the fallback listener when one is set.
 */
package com.dorsaza.upos.uapi.device.printer;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class OnPrintListener$Stub$Proxy implements OnPrintListener {
  public static OnPrintListener sDefaultImpl;
  private IBinder remote;
  OnPrintListener$Stub$Proxy(IBinder iBinder) { remote = iBinder; }
  public IBinder asBinder() { return remote; }
  public String getInterfaceDescriptor() { return "com.dorsaza.upos.uapi.device.printer.OnPrintListener"; }

  public void onPrintResult(int result) throws RemoteException {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.dorsaza.upos.uapi.device.printer.OnPrintListener");
      // Only the int result follows the token, matching the stub's single readInt.
      data.writeInt(result);
      // A false result from transact means the remote side did not handle the code.
      if (!remote.transact(OnPrintListener$Stub.TRANSACTION_onPrintResult, data, reply, 0) && OnPrintListener$Stub.getDefaultImpl() != null) {
        OnPrintListener$Stub.getDefaultImpl().onPrintResult(result);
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
