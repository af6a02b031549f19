package com.dorsaza.upos.uapi.device.scanner;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side that writes the scan result into a parcel and sends it to the remote listener under
 * code 1.
 */
class OnScannedListener$Stub$Proxy implements OnScannedListener
{
    public static OnScannedListener sDefaultImpl;
    private IBinder mRemote;
    
    OnScannedListener$Stub$Proxy(final IBinder mRemote) {
        this.mRemote = mRemote;
    }
    
    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }
    
    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.uapi.device.scanner.OnScannedListener";
    }
    
    @Override
    public void onScanResult(final int resultCode, final byte[] barCode) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        final Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.dorsaza.upos.uapi.device.scanner.OnScannedListener");
            obtain.writeInt(resultCode);
            obtain.writeByteArray(barCode);
            // When the remote side does not handle the call and a default is set, the default
            // receives it locally and no reply is read.
            if (!this.mRemote.transact(1, obtain, obtain2, 0) && OnScannedListener$Stub.getDefaultImpl() != null) {
                OnScannedListener$Stub.getDefaultImpl().onScanResult(resultCode, barCode);
                return;
            }
            obtain2.readException();
        }
        finally {
            // Both parcels are recycled on every path, including the early return and any
            // exception.
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
