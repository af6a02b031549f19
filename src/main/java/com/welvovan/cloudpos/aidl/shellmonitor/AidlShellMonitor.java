/*
 * Defines a binder interface with three calls: run a command string and report success, trigger
 * recovery, and ask whether recovery is possible. It also holds the Stub that receives these calls
 * in the serving process and the Proxy that sends them from a client. A client gets a handle
 * through Stub.asInterface and calls a Proxy method, which writes the interface token and
 * arguments into a Parcel and transacts with a numeric code. Stub.onTransact switches on that
 * code, checks the token, calls the abstract implementation, and writes an exception marker and
 * any result back. Both sides must agree on the codes and on the field order in each Parcel.
 */
package com.welvovan.cloudpos.aidl.shellmonitor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AidlShellMonitor extends IInterface {

  public static abstract class Stub extends Binder implements AidlShellMonitor {
    private static final String DESCRIPTOR = "com.welvovan.cloudpos.aidl.shellmonitor.AidlShellMonitor";
    /**
     * These codes are the wire identifiers that onTransact matches and Proxy sends; changing one
     * on only one side would route calls to the wrong method or to super.onTransact.
     */
    static final int TRANSACTION_canRecovery = 3;
    static final int TRANSACTION_executeCmd = 1;
    static final int TRANSACTION_recovery = 2;

    /**
     * Construct the stub and attach it to the interface.
     */
    public Stub() {
      // Registering this object as the local interface under the descriptor lets asInterface in
      // the same process return it directly instead of wrapping it in a Proxy.
      this.attachInterface(this, "com.welvovan.cloudpos.aidl.shellmonitor.AidlShellMonitor");
    }

    /**
     * Cast an IBinder object into an AidlShellMonitor interface, generating a
     * proxy if needed.
     */
    public static AidlShellMonitor asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      // queryLocalInterface returns non-null only when the binder lives in this process and was
      // attached under the same descriptor, so local calls skip Parcel marshalling.
      IInterface iin = obj.queryLocalInterface("com.welvovan.cloudpos.aidl.shellmonitor.AidlShellMonitor");
      if ((iin != null) && (iin instanceof AidlShellMonitor)) {
        return (AidlShellMonitor) iin;
      }
      // Otherwise the binder belongs to another process, so every call goes through a Proxy that
      // marshals it.
      return new Proxy(obj);
    }

    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      int _result;
      switch (code) {
        default:
          return super.onTransact(code, data, reply, flags);
        // INTERFACE_TRANSACTION is the platform's descriptor query; answering it lets the other
        // side confirm which interface this binder implements.
        case INTERFACE_TRANSACTION:
          reply.writeString("com.welvovan.cloudpos.aidl.shellmonitor.AidlShellMonitor");
          return true;

        case TRANSACTION_executeCmd:
          // enforceInterface consumes the token the Proxy wrote first and throws SecurityException
          // on a mismatch, so it must run before the argument is read.
          data.enforceInterface("com.welvovan.cloudpos.aidl.shellmonitor.AidlShellMonitor");
          boolean result_executeCmd = this.executeCmd(data.readString());
          // The no-exception marker goes before the result because the Proxy calls readException
          // before readInt.
          reply.writeNoException();
          // Booleans travel as ints, 1 for true and 0 for false; the Proxy treats any nonzero
          // value as true.
          reply.writeInt(result_executeCmd ? 1 : 0);
          return true;

        case TRANSACTION_recovery:
          data.enforceInterface("com.welvovan.cloudpos.aidl.shellmonitor.AidlShellMonitor");
          recovery();
          reply.writeNoException();
          return true;

        case TRANSACTION_canRecovery:
          data.enforceInterface("com.welvovan.cloudpos.aidl.shellmonitor.AidlShellMonitor");
          boolean returnValue = canRecovery();
          reply.writeNoException();
          _result = returnValue ? 1 : 0;
          reply.writeInt(_result);
          return true;
      }
    }

    private static class Proxy implements AidlShellMonitor {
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
        return "com.welvovan.cloudpos.aidl.shellmonitor.AidlShellMonitor";
      }

      @Override
      public boolean canRecovery() throws RemoteException {
        // Parcels come from a pool and are recycled in finally, so they are returned even when
        // transact or readException throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean result = false;
        try {
          _data.writeInterfaceToken("com.welvovan.cloudpos.aidl.shellmonitor.AidlShellMonitor");
          this.mRemote.transact(TRANSACTION_canRecovery, _data, _reply, 0);
          // If the server wrote an exception instead of the no-exception marker, readException
          // rethrows it here and the method throws rather than returning.
          _reply.readException();
          int _result = _reply.readInt();
          result = _result != 0;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return result;
      }

      /**
       * Used to executeCmd.
       *
       * @return true, if successful
       */
      @Override
      public boolean executeCmd(String cmd) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean result = false;
        try {
          _data.writeInterfaceToken("com.welvovan.cloudpos.aidl.shellmonitor.AidlShellMonitor");
          // The command is written after the token, matching the order in which onTransact reads
          // them.
          _data.writeString(cmd);
          // Flags of 0 make this a blocking call that waits for the server's reply.
          this.mRemote.transact(TRANSACTION_executeCmd, _data, _reply, 0);
          _reply.readException();
          int _result = _reply.readInt();
          result = _result != 0;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return result;
      }

      @Override
      public void recovery() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.welvovan.cloudpos.aidl.shellmonitor.AidlShellMonitor");
          this.mRemote.transact(TRANSACTION_recovery, _data, _reply, 0);
          // Even with no return value the reply is read, so exceptions thrown by the server's
          // recovery reach the caller.
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
  /**
   * The serving side implements these in a Stub subclass; callers in other processes reach them
   * through the Proxy, and any of them may throw RemoteException when the binder call fails.
   */
  public boolean canRecovery() throws RemoteException;
  public boolean executeCmd(String cmd) throws RemoteException;
  public void recovery() throws RemoteException;
}
