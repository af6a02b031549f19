/*
 * Client side of the update service interface. Each method writes the interface token and its
 * arguments into a Parcel, sends it to the remote Binder under a numbered transaction, and reads
 * back the status and, for int methods, one result. The write order in each method must match the
 * read order in the stub's onTransact for the same code. When the remote reports the code as
 * unhandled and a default implementation has been registered, the call goes to that object
 * instead. Every method takes both Parcels from the pool and recycles them in a finally block.
 */
package com.garvanex.update;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IAppUpdate$Stub$Proxy implements IAppUpdate {
    /**
     * Fallback shared by every proxy instance in the process. The stub's setDefaultImpl sets it
     * once and refuses to replace a non-null value, and getDefaultImpl reads it.
     */
    public static IAppUpdate sDefaultImpl;
    /**
     * Binder of the remote object; every transact call goes through it, and asBinder hands it
     * back.
     */
    private IBinder mRemote;

    /**
     * The stub's asInterface creates this when the Binder does not resolve to a local IAppUpdate
     * in this process.
     */
    IAppUpdate$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    public IBinder asBinder() {
        return this.mRemote;
    }

    /**
     * Same string as the stub's DESCRIPTOR and the token each method writes. All three must stay
     * identical or the stub's enforceInterface rejects the call.
     */
    public String getInterfaceDescriptor() {
        return "com.garvanex.update.IAppUpdate";
    }

    public void checkUpdate(String packageName, IUpdateCallback callback) throws RemoteException {
        // Both Parcels are recycled in the finally block, so neither may be touched after the
        // method returns.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The token must come first, because the stub's enforceInterface reads it before any
            // argument.
            _data.writeInterfaceToken("com.garvanex.update.IAppUpdate");
            _data.writeString(packageName);
            IBinder iBinder = null;
            if (callback != null) {
                // A null callback is sent as a null Binder rather than dereferenced.
                iBinder = callback.asBinder();
            }
            _data.writeStrongBinder(iBinder);
            // Flags 0 makes a blocking two-way call. If the remote handled the code, or no
            // fallback exists, readException checks the reply and rethrows any remote exception
            // here. Only an unhandled code with a registered fallback reaches the delegate call
            // below.
            if (this.mRemote.transact(IAppUpdate$Stub.TRANSACTION_checkUpdate, _data, _reply, 0) || IAppUpdate$Stub.getDefaultImpl() == null) {
                _reply.readException();
                return;
            }
            // Fallback path: the same arguments go to the default implementation, and the reply
            // Parcel is left unread.
            IAppUpdate$Stub.getDefaultImpl().checkUpdate(packageName, callback);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public void download(String packageName, boolean silent, IUpdateCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.garvanex.update.IAppUpdate");
            _data.writeString(packageName);
            // Booleans travel as int 1 or 0, and the stub treats any non-zero value as true.
            _data.writeInt(silent ? 1 : 0);
            IBinder iBinder = null;
            if (callback != null) {
                iBinder = callback.asBinder();
            }
            _data.writeStrongBinder(iBinder);
            if (this.mRemote.transact(IAppUpdate$Stub.TRANSACTION_download, _data, _reply, 0) || IAppUpdate$Stub.getDefaultImpl() == null) {
                _reply.readException();
                return;
            }
            IAppUpdate$Stub.getDefaultImpl().download(packageName, silent, callback);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public void install(String packageName, IUpdateCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.garvanex.update.IAppUpdate");
            _data.writeString(packageName);
            IBinder iBinder = null;
            if (callback != null) {
                iBinder = callback.asBinder();
            }
            _data.writeStrongBinder(iBinder);
            if (this.mRemote.transact(IAppUpdate$Stub.TRANSACTION_install, _data, _reply, 0) || IAppUpdate$Stub.getDefaultImpl() == null) {
                _reply.readException();
                return;
            }
            IAppUpdate$Stub.getDefaultImpl().install(packageName, callback);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public void checkUpdate_v2(String minVersion, String maxVersion, IUpdateCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.garvanex.update.IAppUpdate");
            // minVersion is written before maxVersion, and the stub passes them in that order as
            // its first and second strings.
            _data.writeString(minVersion);
            IBinder iBinder = null;
            _data.writeString(maxVersion);
            if (callback != null) {
                iBinder = callback.asBinder();
            }
            _data.writeStrongBinder(iBinder);
            if (this.mRemote.transact(IAppUpdate$Stub.TRANSACTION_checkUpdate_v2, _data, _reply, 0) || IAppUpdate$Stub.getDefaultImpl() == null) {
                _reply.readException();
                return;
            }
            IAppUpdate$Stub.getDefaultImpl().checkUpdate_v2(minVersion, maxVersion, callback);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * The second and third strings go out in the slots the stub reads and passes on as its second
     * and third arguments. Only position, not parameter name, links the two sides.
     */
    public void download_v2(String packageName, String minVersion, String maxVersion, boolean silent, IUpdateCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.garvanex.update.IAppUpdate");
            _data.writeString(packageName);
            _data.writeString(minVersion);
            _data.writeString(maxVersion);
            _data.writeInt(silent ? 1 : 0);
            IBinder iBinder = null;
            if (callback != null) {
                iBinder = callback.asBinder();
            }
            _data.writeStrongBinder(iBinder);
            if (this.mRemote.transact(IAppUpdate$Stub.TRANSACTION_download_v2, _data, _reply, 0) || IAppUpdate$Stub.getDefaultImpl() == null) {
                _reply.readException();
                return;
            }
            IAppUpdate$Stub.getDefaultImpl().download_v2(packageName, minVersion, maxVersion, silent, callback);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public void install_v2(String packageName, String minVersion, String maxVersion, IUpdateCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.garvanex.update.IAppUpdate");
            _data.writeString(packageName);
            _data.writeString(minVersion);
            _data.writeString(maxVersion);
            IBinder iBinder = null;
            if (callback != null) {
                iBinder = callback.asBinder();
            }
            _data.writeStrongBinder(iBinder);
            if (this.mRemote.transact(IAppUpdate$Stub.TRANSACTION_install_v2, _data, _reply, 0) || IAppUpdate$Stub.getDefaultImpl() == null) {
                _reply.readException();
                return;
            }
            IAppUpdate$Stub.getDefaultImpl().install_v2(packageName, minVersion, maxVersion, callback);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Unlike the void methods, the int methods test for the unhandled case first. With a fallback
     * they return its value; otherwise they read the status and then the one int the stub writes
     * after writeNoException.
     */
    public int download_checkNetworkType(String packageName, String minVersion, String maxVersion, boolean checkNetwork, boolean installSilent, IUpdateCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.garvanex.update.IAppUpdate");
            _data.writeString(packageName);
            _data.writeString(minVersion);
            _data.writeString(maxVersion);
            // The two flags follow the strings in this order, matching the two readInt calls in
            // the stub's download_checkNetworkType case.
            _data.writeInt(checkNetwork ? 1 : 0);
            _data.writeInt(installSilent ? 1 : 0);
            IBinder iBinder = null;
            if (callback != null) {
                iBinder = callback.asBinder();
            }
            _data.writeStrongBinder(iBinder);
            if (!this.mRemote.transact(IAppUpdate$Stub.TRANSACTION_download_checkNetworkType, _data, _reply, 0)) {
                if (IAppUpdate$Stub.getDefaultImpl() != null) {
                    int download_checkNetworkType = IAppUpdate$Stub.getDefaultImpl().download_checkNetworkType(packageName, minVersion, maxVersion, checkNetwork, installSilent, callback);
                    return download_checkNetworkType;
                }
            }
            // Also reached when the remote did not handle the code and no fallback is set. The
            // status is read before the int because the stub writes them in that order.
            _reply.readException();
            int _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends four strings, then one flag, then the callback, which is the layout the stub's
     * download_mini case reads back.
     */
    public int download_mini(String packageName, String minVersion, String maxVersion, String postfix, boolean silent, IUpdateCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.garvanex.update.IAppUpdate");
            _data.writeString(packageName);
            _data.writeString(minVersion);
            _data.writeString(maxVersion);
            _data.writeString(postfix);
            _data.writeInt(silent ? 1 : 0);
            IBinder iBinder = null;
            if (callback != null) {
                iBinder = callback.asBinder();
            }
            _data.writeStrongBinder(iBinder);
            if (!this.mRemote.transact(IAppUpdate$Stub.TRANSACTION_download_mini, _data, _reply, 0)) {
                if (IAppUpdate$Stub.getDefaultImpl() != null) {
                    int download_mini = IAppUpdate$Stub.getDefaultImpl().download_mini(packageName, minVersion, maxVersion, postfix, silent, callback);
                    return download_mini;
                }
            }
            _reply.readException();
            int _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Same layout as download_mini without the flag. The stub handles this code in its own branch
     * before its switch, reading in the same order.
     */
    public int install_mini(String packageName, String minVersion, String maxVersion, String postfix, IUpdateCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.garvanex.update.IAppUpdate");
            _data.writeString(packageName);
            _data.writeString(minVersion);
            _data.writeString(maxVersion);
            _data.writeString(postfix);
            IBinder iBinder = null;
            if (callback != null) {
                iBinder = callback.asBinder();
            }
            _data.writeStrongBinder(iBinder);
            if (!this.mRemote.transact(IAppUpdate$Stub.TRANSACTION_install_mini, _data, _reply, 0)) {
                if (IAppUpdate$Stub.getDefaultImpl() != null) {
                    int install_mini = IAppUpdate$Stub.getDefaultImpl().install_mini(packageName, minVersion, maxVersion, postfix, callback);
                    return install_mini;
                }
            }
            _reply.readException();
            int _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
