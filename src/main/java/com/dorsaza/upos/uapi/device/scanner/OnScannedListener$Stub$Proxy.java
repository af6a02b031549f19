/*
 * Client side of the scanner callback. Each onScanResult call packs the interface token, the
 * result code and the barcode bytes into a Parcel. It sends that Parcel through the held IBinder
 * as transaction onScanResult. If transact returns false and the Stub has a default implementation
 * registered, the call runs on that object locally instead.
 */
package com.dorsaza.upos.uapi.device.scanner;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class OnScannedListener$Stub$Proxy implements OnScannedListener
{
    /**
     * Set only through the Stub's setDefaultImpl and read through its getDefaultImpl.
     */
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
        final Parcel _data = Parcel.obtain();
        final Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.device.scanner.OnScannedListener");
            _data.writeInt(resultCode);
            _data.writeByteArray(barCode);
            if (!this.mRemote.transact(OnScannedListener$Stub.TRANSACTION_onScanResult, _data, _reply, 0) && OnScannedListener$Stub.getDefaultImpl() != null) {
                OnScannedListener$Stub.getDefaultImpl().onScanResult(resultCode, barCode);
                return;
            }
            // Rethrows any exception the receiving Stub wrote into the reply; on success the reply
            // carries nothing else.
            _reply.readException();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
