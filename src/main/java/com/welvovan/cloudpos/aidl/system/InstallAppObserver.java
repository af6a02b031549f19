/*
 * Defines a binder callback that reports the outcome of an app installation: success with a
 * package name, or failure with an int code and a message. The Stub receives these reports and the
 * Proxy sends them. The receiving side subclasses Stub and implements both methods. The notifying
 * side wraps the receiver's binder with asInterface and calls the Proxy, which marshals the
 * arguments after the interface token and transacts with the matching code. Because flags are 0,
 * each call blocks until the receiver's method returns.
 */
package com.welvovan.cloudpos.aidl.system;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallAppObserver extends IInterface {

  public static abstract class Stub extends Binder implements InstallAppObserver {
    private static final String DESCRIPTOR = "com.welvovan.cloudpos.aidl.system.InstallAppObserver";
    /**
     * These codes must match between onTransact and the Proxy: onInstallFinished uses 1 and
     * onInstallError uses 2.
     */
    static final int TRANSACTION_onInstallError = 2;
    static final int TRANSACTION_onInstallFinished = 1;

    /**
     * Construct the stub and attach it to the interface.
     */
    public Stub() {
      // Attaching under the descriptor lets asInterface in the same process return this object
      // itself rather than a Proxy.
      this.attachInterface(this, "com.welvovan.cloudpos.aidl.system.InstallAppObserver");
    }

    /**
     * Cast an IBinder object into an InstallAppObserver interface, generating a
     * proxy if needed.
     */
    public static InstallAppObserver asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      // A non-null local interface means the observer lives in this process, so calls go to it
      // directly without marshalling.
      IInterface iin = obj.queryLocalInterface("com.welvovan.cloudpos.aidl.system.InstallAppObserver");
      if ((iin != null) && (iin instanceof InstallAppObserver)) {
        return (InstallAppObserver) iin;
      }
      return new Proxy(obj);
    }

    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, android.os.Parcel reply, int flags) throws RemoteException {
      switch (code) {
        default:
          // Codes not listed here fall through to Binder's default handling.
          return super.onTransact(code, data, reply, flags);
        case TRANSACTION_onInstallError:
          // The token check must come first because the Proxy wrote the token before the
          // arguments.
          data.enforceInterface("com.welvovan.cloudpos.aidl.system.InstallAppObserver");
          // Arguments are read in the order the Proxy wrote them: the int error code, then the
          // message.
          onInstallError(data.readInt(), data.readString());
          // Even void calls write the no-exception marker, because the Proxy always calls
          // readException.
          reply.writeNoException();
          return true;

        case TRANSACTION_onInstallFinished:
          data.enforceInterface("com.welvovan.cloudpos.aidl.system.InstallAppObserver");
          onInstallFinished(data.readString());
          reply.writeNoException();
          return true;

        // Answers the platform's descriptor query so that a remote side can confirm which
        // interface this binder implements.
        case INTERFACE_TRANSACTION:
          reply.writeString("com.welvovan.cloudpos.aidl.system.InstallAppObserver");
          return true;
      }
    }

    private static class Proxy implements InstallAppObserver {
      private IBinder mRemote;

      Proxy(IBinder remote) {
        this.mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return mRemote;
      }

      /**
       * Get the Interface Descriptor.
       */
      public String getInterfaceDescriptor() {
        return "com.welvovan.cloudpos.aidl.system.InstallAppObserver";
      }

      @Override
      public void onInstallError(int errorcode, String errMsg) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.welvovan.cloudpos.aidl.system.InstallAppObserver");
          // The error code is written before the message, matching the order in which onTransact
          // reads them.
          data.writeInt(errorcode);
          data.writeString(errMsg);
          this.mRemote.transact(TRANSACTION_onInstallError, data, reply, 0);
          // If the receiver's handler threw, the exception it reported is rethrown here to the
          // notifying caller.
          reply.readException();
        } finally {
          // Both pooled Parcels are recycled in finally, so a failed transact does not leak them.
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void onInstallFinished(String pkgName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.welvovan.cloudpos.aidl.system.InstallAppObserver");
          data.writeString(pkgName);
          // The package name is the only argument, read back with readString in onTransact.
          this.mRemote.transact(TRANSACTION_onInstallFinished, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
  /**
   * The receiver implements these in a Stub subclass; senders call them through the Proxy, and
   * either may throw RemoteException when the binder call fails.
   */
  public void onInstallError(int errorcode, String errMsg) throws RemoteException;
  public void onInstallFinished(String pkgName) throws RemoteException;
}
