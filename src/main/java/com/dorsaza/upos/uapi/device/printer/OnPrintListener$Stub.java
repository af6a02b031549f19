/*
 * Receives print-result transactions and hands the decoded int to a subclass's onPrintResult;
 * asInterface returns the local object in-process or else wraps the binder in a proxy, and the
 * fallback listener is stored on the proxy class.
 */
package com.dorsaza.upos.uapi.device.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 打印回调接口
 */
public abstract class OnPrintListener$Stub extends Binder implements OnPrintListener
{
  private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.printer.OnPrintListener";
  static final int TRANSACTION_onPrintResult = 1;

  /**
   * Registering under the descriptor lets queryLocalInterface find this object in the same
   * process.
   */
  public OnPrintListener$Stub() { this.attachInterface(this, "com.dorsaza.upos.uapi.device.printer.OnPrintListener"); }

  public static OnPrintListener asInterface(IBinder iBinder) {
    if (iBinder == null) return null;
    IInterface iin = iBinder.queryLocalInterface("com.dorsaza.upos.uapi.device.printer.OnPrintListener");
    if (iin != null && iin instanceof OnPrintListener) return (OnPrintListener)iin;
    return new OnPrintListener$Stub$Proxy(iBinder);
  }

  public static OnPrintListener getDefaultImpl() { return OnPrintListener$Stub$Proxy.sDefaultImpl; }

  /**
   * Sets the fallback only if none is stored and the argument is non-null, returning whether it
   * was stored.
   */
  public static boolean setDefaultImpl(OnPrintListener onPrintListener) {
    if (OnPrintListener$Stub$Proxy.sDefaultImpl == null && onPrintListener != null) {
      OnPrintListener$Stub$Proxy.sDefaultImpl = onPrintListener;
      return true;
    }
    return false;
  }

  public IBinder asBinder() { return this; }

  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code != TRANSACTION_onPrintResult) {
      // For INTERFACE_TRANSACTION the reply carries the descriptor, with no
      // token check.
      if (code != INTERFACE_TRANSACTION) return super.onTransact(code, data, reply, flags);
      reply.writeString("com.dorsaza.upos.uapi.device.printer.OnPrintListener");
      return true;
    }
    // Rejects a parcel without the matching token before reading the result.
    data.enforceInterface("com.dorsaza.upos.uapi.device.printer.OnPrintListener");
    onPrintResult(data.readInt());
    // Lets the proxy's readException return normally.
    reply.writeNoException();
    return true;
  }
}
