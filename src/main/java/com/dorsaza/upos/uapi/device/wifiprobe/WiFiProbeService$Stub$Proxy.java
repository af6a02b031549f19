/*
 * Client side of WiFiProbeService: each of its six methods becomes one blocking transaction on the
 * wrapped remote IBinder, using a transaction code taken from WiFiProbeService$Stub. Every call
 * writes the interface token first, then the listener's binder when the method takes one. After
 * the call it reads the reply for a remote exception. A transaction that returns false is replayed
 * on the default implementation when one has been set. Parcels are taken from the pool and
 * recycled in finally on every path.
 */
package com.dorsaza.upos.uapi.device.wifiprobe;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class WiFiProbeService$Stub$Proxy implements WiFiProbeService {
    /**
     * Process-wide fallback read through WiFiProbeService$Stub.getDefaultImpl; setDefaultImpl
     * writes it only while it is null.
     */
    public static WiFiProbeService sDefaultImpl;
    private IBinder binder;

    WiFiProbeService$Stub$Proxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public IBinder asBinder() {
        // Returns the remote binder, not this wrapper, so passing the proxy on to another process
        // hands over the original remote object.
        return this.binder;
    }

    @Override
    public void closeWifiStaProbe(OnSwitchListener listener) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.dorsaza.upos.uapi.device.wifiprobe.WiFiProbeService");
            // A null listener, or one whose asBinder returns null such as
            // OnSwitchListener$Default, is sent as a null binder; the stub's asInterface then
            // yields null, and the service method receives null.
            IBinder iBinder = listener != null ? listener.asBinder() : null;
            // A strong binder reference lets the receiving process make calls on the listener,
            // such as swich on an OnSwitchListener.
            parcel.writeStrongBinder(iBinder);
            // Code 2 (TRANSACTION_closeWifiStaProbe); flags 0 make this call wait until the remote
            // method returns.
            if (!this.binder.transact(WiFiProbeService$Stub.TRANSACTION_closeWifiStaProbe, parcel, parcel2, 0) && WiFiProbeService$Stub.getDefaultImpl() != null) {
                WiFiProbeService$Stub.getDefaultImpl().closeWifiStaProbe(listener);
                return;
            }
            // Rethrows on the caller's thread any exception the remote side wrote into the reply.
            parcel2.readException();
            return;
        } finally {
            // Released in reverse order of obtain, also when transact or readException throws.
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public void closeWifiStaProbeInfo(OnSwitchListener listener) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.dorsaza.upos.uapi.device.wifiprobe.WiFiProbeService");
            IBinder iBinder = listener != null ? listener.asBinder() : null;
            parcel.writeStrongBinder(iBinder);
            // Same framing as closeWifiStaProbe, but code 3 selects closeWifiStaProbeInfo on the
            // stub.
            if (!this.binder.transact(WiFiProbeService$Stub.TRANSACTION_closeWifiStaProbeInfo, parcel, parcel2, 0) && WiFiProbeService$Stub.getDefaultImpl() != null) {
                WiFiProbeService$Stub.getDefaultImpl().closeWifiStaProbeInfo(listener);
                return;
            }
            parcel2.readException();
            return;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.uapi.device.wifiprobe.WiFiProbeService";
    }

    @Override
    public void openWifiStaProbe(OnSwitchListener listener) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.dorsaza.upos.uapi.device.wifiprobe.WiFiProbeService");
            IBinder iBinder = listener != null ? listener.asBinder() : null;
            parcel.writeStrongBinder(iBinder);
            // Code 1 selects openWifiStaProbe in the stub's switch.
            if (!this.binder.transact(WiFiProbeService$Stub.TRANSACTION_openWifiStaProbe, parcel, parcel2, 0) && WiFiProbeService$Stub.getDefaultImpl() != null) {
                WiFiProbeService$Stub.getDefaultImpl().openWifiStaProbe(listener);
                return;
            }
            parcel2.readException();
            return;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public void registerStaCallback(OnTaskStaListener listener) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.dorsaza.upos.uapi.device.wifiprobe.WiFiProbeService");
            IBinder iBinder = listener != null ? listener.asBinder() : null;
            // The stub turns this binder back into an OnTaskStaListener with
            // OnTaskStaListener$Stub.asInterface before calling registerStaCallback.
            parcel.writeStrongBinder(iBinder);
            if (!this.binder.transact(WiFiProbeService$Stub.TRANSACTION_registerStaCallback, parcel, parcel2, 0) && WiFiProbeService$Stub.getDefaultImpl() != null) {
                WiFiProbeService$Stub.getDefaultImpl().registerStaCallback(listener);
                return;
            }
            parcel2.readException();
            return;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public void startGetStaProbeInfo() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            // No arguments follow the token; for code 6 the stub reads nothing after
            // enforceInterface.
            parcel.writeInterfaceToken("com.dorsaza.upos.uapi.device.wifiprobe.WiFiProbeService");
            if (!this.binder.transact(WiFiProbeService$Stub.TRANSACTION_startGetStaProbeInfo, parcel, parcel2, 0) && WiFiProbeService$Stub.getDefaultImpl() != null) {
                WiFiProbeService$Stub.getDefaultImpl().startGetStaProbeInfo();
                return;
            }
            parcel2.readException();
            return;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public void unregisterStaCallback(OnTaskStaListener listener) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.dorsaza.upos.uapi.device.wifiprobe.WiFiProbeService");
            IBinder iBinder = listener != null ? listener.asBinder() : null;
            parcel.writeStrongBinder(iBinder);
            // Code 5 selects unregisterStaCallback in the stub.
            if (!this.binder.transact(WiFiProbeService$Stub.TRANSACTION_unregisterStaCallback, parcel, parcel2, 0) && WiFiProbeService$Stub.getDefaultImpl() != null) {
                WiFiProbeService$Stub.getDefaultImpl().unregisterStaCallback(listener);
                return;
            }
            parcel2.readException();
            return;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }
}
