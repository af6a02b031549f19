/*
 * Client side of OnTaskStaListener: getWiFiProbeOfSta packs its two strings and long into a Parcel
 * and makes a blocking transaction on the wrapped IBinder. When the transaction is not handled, it
 * replays the call on a process-wide default implementation.
 */
package com.dorsaza.upos.uapi.device.wifiprobe;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class OnTaskStaListener$Stub$Proxy implements OnTaskStaListener {
        /**
         * Fallback shared by all proxies of this interface, set through
         * OnTaskStaListener$Stub.setDefaultImpl.
         */
        public static OnTaskStaListener sDefaultImpl;
        private IBinder binder;

        OnTaskStaListener$Stub$Proxy(IBinder iBinder) {
            this.binder = iBinder;
        }

        @Override
        public IBinder asBinder() {
            return this.binder;
        }

        public String getInterfaceDescriptor() {
            return "com.dorsaza.upos.uapi.device.wifiprobe.OnTaskStaListener";
        }

        @Override
        public void getWiFiProbeOfSta(String string, String string2, long l) throws RemoteException {
            Parcel parcel = Parcel.obtain();
            Parcel parcel2 = Parcel.obtain();
            try {
                parcel.writeInterfaceToken("com.dorsaza.upos.uapi.device.wifiprobe.OnTaskStaListener");
                // The order string, string, long must match the reads in the stub; swapping the
                // two string writes would swap the values received.
                parcel.writeString(string);
                parcel.writeString(string2);
                parcel.writeLong(l);
                if (!this.binder.transact(OnTaskStaListener$Stub.TRANSACTION_getWiFiProbeOfSta, parcel, parcel2, 0) && OnTaskStaListener$Stub.getDefaultImpl() != null) {
                    OnTaskStaListener$Stub.getDefaultImpl().getWiFiProbeOfSta(string, string2, l);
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
