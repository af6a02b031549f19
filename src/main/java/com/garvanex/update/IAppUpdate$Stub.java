/*
 * Server side of the update service interface: a Binder subclass that registers itself under a
 * descriptor and decodes incoming transactions by numeric code. It calls the matching abstract
 * method on itself, then writes a no-exception status and, for int methods, the result. The static
 * asInterface chooses between this local object and a Proxy around a remote Binder. setDefaultImpl
 * and getDefaultImpl manage the single fallback the proxy uses. Codes and argument order here must
 * stay in step with the Proxy.
 */
package com.garvanex.update;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IAppUpdate$Stub extends Binder implements IAppUpdate {
    /**
     * Interface token; attachInterface, asInterface and every enforceInterface call rely on this
     * exact string.
     */
    private static final String DESCRIPTOR = "com.garvanex.update.IAppUpdate";
    /**
     * Transaction codes 1 to 9, one per interface method. The proxy sends these numbers, so
     * renumbering one side without the other sends calls to the wrong handler.
     */
    static final int TRANSACTION_checkUpdate = 1;
    static final int TRANSACTION_checkUpdate_v2 = 4;
    static final int TRANSACTION_download = 2;
    static final int TRANSACTION_download_checkNetworkType = 7;
    static final int TRANSACTION_download_mini = 8;
    static final int TRANSACTION_download_v2 = 5;
    static final int TRANSACTION_install = 3;
    static final int TRANSACTION_install_mini = 9;
    static final int TRANSACTION_install_v2 = 6;

    /**
     * Registering itself lets queryLocalInterface on this Binder return the object directly, so
     * same-process callers skip the Parcel round trip.
     */
    public IAppUpdate$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Example: a Binder from this process yields the stub itself, and a Binder from another
     * process has no local interface, so it is wrapped in a new Proxy. Null yields null.
     */
    public static IAppUpdate asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // The instanceof test also sends a local object registered under this descriptor but of
        // another type down the proxy path.
        if (iin == null || !(iin instanceof IAppUpdate)) {
            return new IAppUpdate$Stub$Proxy(obj);
        }
        return (IAppUpdate) iin;
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Platform query for the descriptor, answered without reading data.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        } else if (code == TRANSACTION_install_mini) {
            data.enforceInterface(DESCRIPTOR);
            String packageName = data.readString();
            String appName = data.readString();
            String filename = data.readString();
            String filepath = data.readString();
            int _result = install_mini(packageName, appName, filename, filepath, IUpdateCallback$Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            reply.writeInt(_result);
            return true;
        } else {
            // Shared by the three download cases that read a trailing flag. It starts false, so a
            // zero int leaves it false.
            boolean installSilent = false;
            switch (code) {
                case TRANSACTION_checkUpdate:
                    // enforceInterface checks the token the proxy wrote first and throws
                    // SecurityException on a mismatch, before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    checkUpdate(data.readString(), IUpdateCallback$Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_download:
                    data.enforceInterface(DESCRIPTOR);
                    String downloadPackageName = data.readString();
                    // Any non-zero int counts as true.
                    boolean silent = data.readInt() != 0;
                    download(downloadPackageName, silent, IUpdateCallback$Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_install:
                    data.enforceInterface(DESCRIPTOR);
                    install(data.readString(), IUpdateCallback$Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_checkUpdate_v2:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates the arguments left to right, so the first readString is the
                    // first string the proxy wrote.
                    checkUpdate_v2(data.readString(), data.readString(), IUpdateCallback$Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_download_v2:
                    data.enforceInterface(DESCRIPTOR);
                    String v2PackageName = data.readString();
                    String v2AppName = data.readString();
                    String v2Filename = data.readString();
                    if (data.readInt() != 0) {
                        installSilent = true;
                    }
                    download_v2(v2PackageName, v2AppName, v2Filename, installSilent, IUpdateCallback$Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_install_v2:
                    data.enforceInterface(DESCRIPTOR);
                    install_v2(data.readString(), data.readString(), data.readString(), IUpdateCallback$Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_download_checkNetworkType:
                    data.enforceInterface(DESCRIPTOR);
                    String netPackageName = data.readString();
                    String netAppName = data.readString();
                    String netFilename = data.readString();
                    // onlyWifi is read before installSilent, matching the proxy's order for its
                    // two flags.
                    boolean onlyWifi = data.readInt() != 0;
                    if (data.readInt() != 0) {
                        installSilent = true;
                    }
                    int netResult = download_checkNetworkType(netPackageName, netAppName, netFilename, onlyWifi, installSilent, IUpdateCallback$Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(netResult);
                    return true;
                case TRANSACTION_download_mini:
                    data.enforceInterface(DESCRIPTOR);
                    String miniPackageName = data.readString();
                    String miniAppName = data.readString();
                    String miniFilename = data.readString();
                    String miniFilepath = data.readString();
                    if (data.readInt() != 0) {
                        installSilent = true;
                    }
                    int miniResult = download_mini(miniPackageName, miniAppName, miniFilename, miniFilepath, installSilent, IUpdateCallback$Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(miniResult);
                    return true;
                default:
                    // Unknown codes go to Binder.onTransact, which returns false for codes it does
                    // not handle. The proxy takes that false as the signal to try the default
                    // implementation.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * Accepts only the first non-null implementation. It returns false if one is already set or
     * impl is null, so the fallback cannot be swapped through this method.
     */
    public static boolean setDefaultImpl(IAppUpdate impl) {
        if (IAppUpdate$Stub$Proxy.sDefaultImpl != null || impl == null) {
            return false;
        }
        IAppUpdate$Stub$Proxy.sDefaultImpl = impl;
        return true;
    }

    public static IAppUpdate getDefaultImpl() {
        return IAppUpdate$Stub$Proxy.sDefaultImpl;
    }
}
