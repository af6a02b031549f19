/*
 * Client side of OnSwitchListener: each swich call becomes a blocking Binder transaction on the
 * wrapped remote IBinder. When that transaction is not handled, the call falls back to a
 * process-wide default implementation.
 */
package com.dorsaza.upos.uapi.device.wifiprobe;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class OnSwitchListener$Stub$Proxy implements OnSwitchListener {
    /**
     * Shared by every proxy instance and written only through
     * OnSwitchListener$Stub.setDefaultImpl.
     */
    public static OnSwitchListener sDefaultImpl;
    private IBinder binder;

    OnSwitchListener$Stub$Proxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.uapi.device.wifiprobe.OnSwitchListener";
    }

    @Override
    public void swich(int n, String string) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.dorsaza.upos.uapi.device.wifiprobe.OnSwitchListener");
            // The write order, int then string, must match the reads in
            // OnSwitchListener$Stub.onTransact.
            parcel.writeInt(n);
            parcel.writeString(string);
            // Flags 0 make the caller wait for the reply; a false return with a fallback set
            // replays the call locally on that fallback.
            if (!this.binder.transact(OnSwitchListener$Stub.TRANSACTION_swich, parcel, parcel2, 0) && OnSwitchListener$Stub.getDefaultImpl() != null) {
                OnSwitchListener$Stub.getDefaultImpl().swich(n, string);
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
