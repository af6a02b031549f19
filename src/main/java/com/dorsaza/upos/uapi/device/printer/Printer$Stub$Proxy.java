/*
 * Client-side binder proxy that turns each Printer call into a transaction on a remote IBinder.
 * Each method obtains a request and a reply Parcel, writes the interface token and its arguments
 * in the order Printer$Stub.onTransact reads them, and sends the matching TRANSACTION_ code. It
 * then reads an exception marker and any int result from the reply. When transact returns false
 * and a default implementation was registered through Printer$Stub.setDefaultImpl, the call is
 * re-run on that local object instead; both parcels are recycled in a finally block either way.
 */
package com.dorsaza.upos.uapi.device.printer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class Printer$Stub$Proxy implements Printer {
    /**
     * Fallback shared by every proxy in the process; Printer$Stub.setDefaultImpl fills it at most
     * once and Printer$Stub.getDefaultImpl reads it.
     */
    public static Printer sDefaultImpl;
    /**
     * Binder of the remote service: every call transacts on it and asBinder hands it back.
     */
    private IBinder mRemote;

    Printer$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    /**
     * Same string that Printer$Stub attaches and checks with enforceInterface, so the two sides
     * must agree on it.
     */
    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.uapi.device.printer.Printer";
    }

    @Override
    public int initPrinter() throws RemoteException {
        int _rval;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The token lets Printer$Stub.onTransact check that the caller speaks this interface
            // before any argument is read.
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.device.printer.Printer");
            // transact returns false when the remote did not handle the code; only then, and only
            // if a default implementation is registered, is the call answered locally. In every
            // other case the reply is parsed.
            if (this.mRemote.transact(Printer$Stub.TRANSACTION_initPrinter, _data, _reply, 0) || Printer$Stub.getDefaultImpl() == null) {
                // Rethrows an exception the service wrote into the reply; it must be read before
                // the int, because the stub writes its no-exception header before the result.
                _reply.readException();
                _rval = _reply.readInt();
            } else {
                _rval = Printer$Stub.getDefaultImpl().initPrinter();
            }
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact throws
            // RemoteException.
            _reply.recycle();
            _data.recycle();
        }
        return _rval;
    }

    @Override
    public void setConfig(Bundle config) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.device.printer.Printer");
            // A leading 1 or 0 tells the stub whether a Bundle follows; a null config is sent as a
            // lone 0 and arrives at the service as null.
            if (config != null) {
                _data.writeInt(1);
                config.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            if (this.mRemote.transact(Printer$Stub.TRANSACTION_setConfig, _data, _reply, 0) || Printer$Stub.getDefaultImpl() == null) {
                // Void calls still read the reply so that an exception raised by the service
                // surfaces here.
                _reply.readException();
                return;
            }
            Printer$Stub.getDefaultImpl().setConfig(config);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int startPrint(OnPrintListener listener) throws RemoteException {
        int _rval;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.device.printer.Printer");
            // The listener travels as its binder, or as null; the stub turns it back into an
            // OnPrintListener so the service can call back through it.
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            if (this.mRemote.transact(Printer$Stub.TRANSACTION_startPrint, _data, _reply, 0) || Printer$Stub.getDefaultImpl() == null) {
                _reply.readException();
                _rval = _reply.readInt();
            } else {
                _rval = Printer$Stub.getDefaultImpl().startPrint(listener);
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _rval;
    }

    @Override
    public int getStatus() throws RemoteException {
        int _rval;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.device.printer.Printer");
            if (this.mRemote.transact(Printer$Stub.TRANSACTION_getStatus, _data, _reply, 0) || Printer$Stub.getDefaultImpl() == null) {
                _reply.readException();
                _rval = _reply.readInt();
            } else {
                _rval = Printer$Stub.getDefaultImpl().getStatus();
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _rval;
    }

    @Override
    public int appendPrnStr(String prnStr, int fontSize, boolean isBold) throws RemoteException {
        int _result;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.device.printer.Printer");
            // Writes the string, the font size and the bold flag in the order the stub reads them;
            // swapping the two writeInt calls would silently swap the size and the flag.
            _data.writeString(prnStr);
            _data.writeInt(fontSize);
            // Booleans go over the wire as ints: true becomes 1 and false 0. The stub decodes with
            // != 0, so 1 reads back as bold.
            int _result2 = isBold ? 1 : 0;
            _data.writeInt(_result2);
            if (this.mRemote.transact(Printer$Stub.TRANSACTION_appendPrnStr, _data, _reply, 0) || Printer$Stub.getDefaultImpl() == null) {
                _reply.readException();
                _result = _reply.readInt();
            } else {
                _result = Printer$Stub.getDefaultImpl().appendPrnStr(prnStr, fontSize, isBold);
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public int appendImage(Bitmap bitmap) throws RemoteException {
        int _rval;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.device.printer.Printer");
            // Same presence marker as in setConfig: 1 followed by the bitmap's own parcel form, or
            // just 0 for null.
            if (bitmap != null) {
                _data.writeInt(1);
                bitmap.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            if (this.mRemote.transact(Printer$Stub.TRANSACTION_appendImage, _data, _reply, 0) || Printer$Stub.getDefaultImpl() == null) {
                _reply.readException();
                _rval = _reply.readInt();
            } else {
                _rval = Printer$Stub.getDefaultImpl().appendImage(bitmap);
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _rval;
    }

    @Override
    public void feedPaper(int step, int unit) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.device.printer.Printer");
            // step is written before unit, matching the stub's feedPaper(data.readInt(),
            // data.readInt()), since Java evaluates arguments left to right.
            _data.writeInt(step);
            _data.writeInt(unit);
            if (this.mRemote.transact(Printer$Stub.TRANSACTION_feedPaper, _data, _reply, 0) || Printer$Stub.getDefaultImpl() == null) {
                _reply.readException();
                return;
            }
            Printer$Stub.getDefaultImpl().feedPaper(step, unit);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void cutPaper() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.device.printer.Printer");
            // No arguments follow the token, so the request carries only the interface check.
            if (this.mRemote.transact(Printer$Stub.TRANSACTION_cutPaper, _data, _reply, 0) || Printer$Stub.getDefaultImpl() == null) {
                _reply.readException();
                return;
            }
            Printer$Stub.getDefaultImpl().cutPaper();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int appendScript(String functionName, String params) throws RemoteException {
        int _rval;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.device.printer.Printer");
            // functionName goes first, then params; the stub reads two strings in that same order.
            _data.writeString(functionName);
            _data.writeString(params);
            if (this.mRemote.transact(Printer$Stub.TRANSACTION_appendScript, _data, _reply, 0) || Printer$Stub.getDefaultImpl() == null) {
                _reply.readException();
                _rval = _reply.readInt();
            } else {
                _rval = Printer$Stub.getDefaultImpl().appendScript(functionName, params);
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _rval;
    }

    @Override
    public int setPrnTplText(String templateText) throws RemoteException {
        int _rval;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.device.printer.Printer");
            // The template text is the only argument and is read back with a single readString on
            // the service side.
            _data.writeString(templateText);
            if (this.mRemote.transact(Printer$Stub.TRANSACTION_setPrnTplText, _data, _reply, 0) || Printer$Stub.getDefaultImpl() == null) {
                _reply.readException();
                _rval = _reply.readInt();
            } else {
                _rval = Printer$Stub.getDefaultImpl().setPrnTplText(templateText);
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _rval;
    }
}
