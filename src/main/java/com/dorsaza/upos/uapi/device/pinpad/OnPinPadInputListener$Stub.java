/*
 * Receives listener transactions: a subclass implements both callbacks, and onTransact decodes
 * incoming parcels and calls them. asInterface returns the local object when in-process, otherwise
 * a proxy over the binder; the fallback listener lives on the proxy class.
 */
package com.dorsaza.upos.uapi.device.pinpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * PinPad密码输入状态，状态通知回调
 *
 */
public abstract class OnPinPadInputListener$Stub extends Binder implements OnPinPadInputListener
{
  private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.pinpad.OnPinPadInputListener";
  static final int TRANSACTION_onInputResult = 1;
  static final int TRANSACTION_onSendKey = 2;

  /**
   * Registering itself under the descriptor lets queryLocalInterface return this object in the
   * same process.
   */
  public OnPinPadInputListener$Stub() { this.attachInterface(this, "com.dorsaza.upos.uapi.device.pinpad.OnPinPadInputListener"); }

  public static OnPinPadInputListener asInterface(IBinder iBinder) {
    if (iBinder == null) return null;
    IInterface iin = iBinder.queryLocalInterface("com.dorsaza.upos.uapi.device.pinpad.OnPinPadInputListener");
    if (iin != null && iin instanceof OnPinPadInputListener) return (OnPinPadInputListener)iin;
    return new OnPinPadInputListener$Stub$Proxy(iBinder);
  }

  public static OnPinPadInputListener getDefaultImpl() { return OnPinPadInputListener$Stub$Proxy.sDefaultImpl; }

  /**
   * Stores the fallback only when none is set and the argument is non-null, returning false
   * otherwise, so this method never replaces a stored value.
   */
  public static boolean setDefaultImpl(OnPinPadInputListener onPinPadInputListener) {
    if (OnPinPadInputListener$Stub$Proxy.sDefaultImpl == null && onPinPadInputListener != null) {
      OnPinPadInputListener$Stub$Proxy.sDefaultImpl = onPinPadInputListener;
      return true;
    }
    return false;
  }

  public IBinder asBinder() { return this; }

  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code != TRANSACTION_onInputResult) {
      if (code != TRANSACTION_onSendKey) {
        // For INTERFACE_TRANSACTION the reply carries the descriptor without
        // any token check.
        if (code != INTERFACE_TRANSACTION) return super.onTransact(code, data, reply, flags);
        reply.writeString("com.dorsaza.upos.uapi.device.pinpad.OnPinPadInputListener");
        return true;
      }
      // The token check must come before reading arguments, which arrive in the order the proxy
      // wrote them.
      data.enforceInterface("com.dorsaza.upos.uapi.device.pinpad.OnPinPadInputListener");
      onSendKey(data.readByte());
    } else {
      data.enforceInterface("com.dorsaza.upos.uapi.device.pinpad.OnPinPadInputListener");
      onInputResult(data.readInt(), data.createByteArray());
    }
    // Lets the proxy's readException return normally.
    reply.writeNoException();
    return true;
  }
}
