/*
 * Turns each IATMDevice_Service call into one binder transaction on a remote IBinder and turns the
 * reply back into a Java result. Each method takes two pooled parcels, writes the interface token
 * and then its arguments in a fixed order, and calls transact with the method's code from
 * IATMDevice_Service$Stub. The Stub's onTransact must read the arguments in that same order and
 * write the reply in the order read here. If transact returns false and a fallback has been stored
 * through IATMDevice_Service$Stub.setDefaultImpl, the same call goes to that fallback instead.
 * Both parcels are recycled in every case, including the early return.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.IBinder;

/**
 * IATMDevice_Service$Stub.asInterface creates this class only when the binder has no local
 * interface, so each call here crosses a process boundary.
 */
class IATMDevice_Service$Stub$Proxy implements IATMDevice_Service
{
    /**
     * Every transaction goes through this binder; it is set once in the constructor, and asBinder
     * hands back the same object.
     */
    private IBinder remote;
    IATMDevice_Service$Stub$Proxy(IBinder remote)
    {
        this.remote = remote;
    }
    @Override public android.os.IBinder asBinder()
    {
        return this.remote;
    }
    /**
     * Returns the same token string that each method writes first; the Stub's enforceInterface
     * checks the incoming token against its own descriptor.
     */
    public java.lang.String getInterfaceDescriptor()
    {
        return "com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service";
    }
    /**打开设备*/
    @Override public int CDM_OpenConnect(java.lang.String path, long TimeOut) throws android.os.RemoteException
    {
        // Both parcels come from a pool and must not be used after the finally block recycles
        // them.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
            // The token must come first because the receiving side checks it before it reads any
            // argument.
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            // The path is written before the timeout, and the Stub reads readString then readLong
            // in that order; swapping the two writes would make the Stub misread both values.
            _data.writeString(path);
            _data.writeLong(TimeOut);
            // Flags of 0 make this a two-way call, so transact blocks until the remote side has
            // filled the reply.
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_CDM_OpenConnect, _data, _reply, 0);
            // A false status means the remote side did not handle this code; a stored fallback
            // then answers with the original arguments. With no fallback, execution goes on to
            // read the reply as usual.
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                return IATMDevice_Service$Stub.getDefaultImpl().CDM_OpenConnect(path, TimeOut);
            }
            // The reply starts with an exception header, so readException must run before readInt.
            // It rethrows an exception the remote side recorded, and in that case no result is
            // read.
            _reply.readException();
            _result = _reply.readInt();
        }
        finally {
            // This runs on every path, including the fallback return and a thrown exception, so no
            // parcel stays out of the pool.
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    /**关闭设备*/
    @Override public int CDM_CloseConnect() throws android.os.RemoteException
    {
        // With no arguments, only the interface token goes into the request.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            // The reply holds only the exception header and one int, read in that order below.
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_CDM_CloseConnect, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                return IATMDevice_Service$Stub.getDefaultImpl().CDM_CloseConnect();
            }
            _reply.readException();
            _result = _reply.readInt();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    /**获取冠字号状态*/
    @Override public int CDM_GetSNRStatus() throws android.os.RemoteException
    {
        // Same pattern as the other no-argument calls: token only, then one int back.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            // The fallback check below applies here in the same way as in every other method.
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_CDM_GetSNRStatus, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                return IATMDevice_Service$Stub.getDefaultImpl().CDM_GetSNRStatus();
            }
            _reply.readException();
            _result = _reply.readInt();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    /**重置出钞机*/
    @Override public int CDM_Init() throws android.os.RemoteException
    {
        // No arguments are sent; the remote side returns only an int status.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_CDM_Init, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                return IATMDevice_Service$Stub.getDefaultImpl().CDM_Init();
            }
            _reply.readException();
            _result = _reply.readInt();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    /**主动查询状态*/
    @Override public int CDM_GetStatus() throws android.os.RemoteException
    {
        // Token only; the result is one int read after the exception header.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_CDM_GetStatus, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                return IATMDevice_Service$Stub.getDefaultImpl().CDM_GetStatus();
            }
            _reply.readException();
            _result = _reply.readInt();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    /**重置钞箱信息*/
    @Override public void ResetCassetteInf() throws android.os.RemoteException
    {
        // Returns no value, yet it still waits for a reply, so the caller blocks until the remote
        // side finishes.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_ResetCassetteInf, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                // The fallback returns nothing, so the method returns right after calling it and
                // never reads the reply.
                IATMDevice_Service$Stub.getDefaultImpl().ResetCassetteInf();
                return;
            }
            // This is the only read for a void call: it surfaces a remote exception and otherwise
            // finishes the call.
            _reply.readException();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }
    /**加锁操作*/
    @Override public int CDM_Lock() throws android.os.RemoteException
    {
        // Token only; one int comes back.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_CDM_Lock, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                return IATMDevice_Service$Stub.getDefaultImpl().CDM_Lock();
            }
            _reply.readException();
            _result = _reply.readInt();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    /**解锁操作*/
    @Override public int CDM_Unlock() throws android.os.RemoteException
    {
        // Same layout as the lock call: token out, one int back.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_CDM_Unlock, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                return IATMDevice_Service$Stub.getDefaultImpl().CDM_Unlock();
            }
            _reply.readException();
            _result = _reply.readInt();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    /**增加现金数量*/
    @Override public int CDM_AddCash(int CassetteNo) throws android.os.RemoteException
    {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            // The cassette number goes out as a single int, which the Stub reads with readInt
            // before it calls the implementation.
            _data.writeInt(CassetteNo);
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_CDM_AddCash, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                return IATMDevice_Service$Stub.getDefaultImpl().CDM_AddCash(CassetteNo);
            }
            _reply.readException();
            _result = _reply.readInt();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    /**读取钞箱ID信息*/
    @Override public int CDM_GetCassetteID(com.dorsaza.upos.sdk.atm.cashservice.bean.CASSETTEID[] CassetteID, int[] Reason) throws android.os.RemoteException
    {
        // This call returns data in two ways: an int status and two arrays that it fills in place.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            // Only the array length is sent, with -1 standing for null, and none of the elements;
            // the Stub builds a new array of that length. Example: a 4-element CassetteID array
            // sends 4, and the implementation receives a new CASSETTEID[4] whose entries are all
            // null.
            if ((CassetteID==null)) {
                _data.writeInt(-1);
            }
            else {
                _data.writeInt(CassetteID.length);
            }
            // Reason is sent with its contents, so the values the caller puts in are visible to
            // the implementation before it overwrites them.
            _data.writeIntArray(Reason);
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_CDM_GetCassetteID, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                return IATMDevice_Service$Stub.getDefaultImpl().CDM_GetCassetteID(CassetteID, Reason);
            }
            // The read order is exception header, then the status, then the filled typed array,
            // then Reason, which is the order the Stub writes them.
            _reply.readException();
            _result = _reply.readInt();
            // The returned elements are copied into the caller's own array using CREATOR, so the
            // caller reads the results from the array it passed in rather than from the return
            // value.
            _reply.readTypedArray(CassetteID, com.dorsaza.upos.sdk.atm.cashservice.bean.CASSETTEID.CREATOR);
            // Reason is overwritten in place with the values the implementation left in its copy.
            _reply.readIntArray(Reason);
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    /**读钞箱的具体信息*/
    @Override public int CDM_GetCassetteInfo(com.dorsaza.upos.sdk.atm.cashservice.bean.CASSETTEINFO[] pCInfo, int[] Reason) throws android.os.RemoteException
    {
        // Uses the same in-place array layout as CDM_GetCassetteID, with CASSETTEINFO elements
        // instead.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            // Only the length goes out (-1 for null); the remote side starts from an array of that
            // length whose entries are all null.
            if ((pCInfo==null)) {
                _data.writeInt(-1);
            }
            else {
                _data.writeInt(pCInfo.length);
            }
            // Reason goes out with its contents, and the Stub reads it with createIntArray.
            _data.writeIntArray(Reason);
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_CDM_GetCassetteInfo, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                return IATMDevice_Service$Stub.getDefaultImpl().CDM_GetCassetteInfo(pCInfo, Reason);
            }
            _reply.readException();
            _result = _reply.readInt();
            // The filled entries are copied back into pCInfo, so the caller's array holds the
            // result after the call.
            _reply.readTypedArray(pCInfo, com.dorsaza.upos.sdk.atm.cashservice.bean.CASSETTEINFO.CREATOR);
            // Reason is read last, matching the Stub's write order.
            _reply.readIntArray(Reason);
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    /**吐钞*/
    @Override public int CDM_Dispense(int decompound, int currency, com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashDispenseListener mListener) throws android.os.RemoteException
    {
        // The two int arguments come first, then the listener binder; the Stub reads them in the
        // same order.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            _data.writeInt(decompound);
            _data.writeInt(currency);
            // The listener goes out as its binder so the remote side can call it back later; a
            // null listener is sent as a null binder.
            _data.writeStrongBinder((((mListener!=null))?(mListener.asBinder()):(null)));
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_CDM_Dispense, _data, _reply, 0);
            // The fallback gets the original listener object, not its binder.
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                return IATMDevice_Service$Stub.getDefaultImpl().CDM_Dispense(decompound, currency, mListener);
            }
            // The int result is read after the exception header.
            _reply.readException();
            _result = _reply.readInt();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    /**清除计数器*/
    @Override public void CDM_ClearCounters() throws android.os.RemoteException
    {
        // Returns no value: token out, exception header back.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_CDM_ClearCounters, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                // The fallback is called and the method returns without touching the reply.
                IATMDevice_Service$Stub.getDefaultImpl().CDM_ClearCounters();
                return;
            }
            // The only reply content for this call is the exception header.
            _reply.readException();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }
    /**获取SIU状态*/
    @Override public int SIU_GetStatus() throws android.os.RemoteException
    {
        // Token only; one int comes back.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_SIU_GetStatus, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                return IATMDevice_Service$Stub.getDefaultImpl().SIU_GetStatus();
            }
            _reply.readException();
            _result = _reply.readInt();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    /**设备门状态查询*/
    @Override public int SIU_GetDoorStatus(int DeviceId) throws android.os.RemoteException
    {
        // One int argument, the device id, goes out after the token.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            // The Stub reads exactly one int here.
            _data.writeInt(DeviceId);
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_SIU_GetDoorStatus, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                return IATMDevice_Service$Stub.getDefaultImpl().SIU_GetDoorStatus(DeviceId);
            }
            _reply.readException();
            _result = _reply.readInt();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    /**设置灯光状态*/
    @Override public int SIU_SetLight(int LightID, int Status) throws android.os.RemoteException
    {
        // LightID is written before Status, and the Stub passes them to the implementation in the
        // same positions.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            // The first int is the light id.
            _data.writeInt(LightID);
            // The second int is the status value.
            _data.writeInt(Status);
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_SIU_SetLight, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                return IATMDevice_Service$Stub.getDefaultImpl().SIU_SetLight(LightID, Status);
            }
            _reply.readException();
            _result = _reply.readInt();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    /**获取灯光状态*/
    @Override public int SIU_GetLight(int LightID) throws android.os.RemoteException
    {
        // One int out, one int back.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            // The light id is the only argument.
            _data.writeInt(LightID);
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_SIU_GetLight, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                return IATMDevice_Service$Stub.getDefaultImpl().SIU_GetLight(LightID);
            }
            _reply.readException();
            _result = _reply.readInt();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    /**打开摄像头*/
    @Override public int CAM_StartMonitor(int channelId) throws android.os.RemoteException
    {
        // The channel id is the only argument; one int comes back.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            // The Stub reads this value with readInt before it dispatches.
            _data.writeInt(channelId);
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_CAM_StartMonitor, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                return IATMDevice_Service$Stub.getDefaultImpl().CAM_StartMonitor(channelId);
            }
            _reply.readException();
            _result = _reply.readInt();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    /**关闭摄像头*/
    @Override public int CAM_StopMonitor(int channelId) throws android.os.RemoteException
    {
        // Same layout as the start call: one int out, one int back.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            // The channel id is the only argument.
            _data.writeInt(channelId);
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_CAM_StopMonitor, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                return IATMDevice_Service$Stub.getDefaultImpl().CAM_StopMonitor(channelId);
            }
            _reply.readException();
            _result = _reply.readInt();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    /**加载PIN密钥*/
    @Override public int PINPAD_LoadKey(int key_index, java.lang.String pindata) throws android.os.RemoteException
    {
        // The int index goes out before the string, in the order the Stub reads them.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            // The key index is the first argument.
            _data.writeInt(key_index);
            // The string is written as given; a null string is carried as null to the Stub's
            // readString.
            _data.writeString(pindata);
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_PINPAD_LoadKey, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                return IATMDevice_Service$Stub.getDefaultImpl().PINPAD_LoadKey(key_index, pindata);
            }
            _reply.readException();
            _result = _reply.readInt();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    /**写日志*/
    @Override public int WriteLog(int level, java.lang.String MsgStr) throws android.os.RemoteException
    {
        // The int level goes out before the message string.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            // The level is the first argument.
            _data.writeInt(level);
            // The message is written as given; a null message arrives as null on the other side.
            _data.writeString(MsgStr);
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_WriteLog, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                return IATMDevice_Service$Stub.getDefaultImpl().WriteLog(level, MsgStr);
            }
            _reply.readException();
            _result = _reply.readInt();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    /**设置日志属性*/
    @Override public void SetLogInfo(int Mode, java.lang.String Folder, java.lang.String Prefix, int Size, int Files) throws android.os.RemoteException
    {
        // Returns no value, but it still waits for the reply before returning.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            // The five values are matched by position, not by name: Mode, Folder, Prefix, Size,
            // Files. The fourth value written (Size) becomes the implementation's fourth
            // parameter, whatever that parameter is called.
            _data.writeInt(Mode);
            _data.writeString(Folder);
            _data.writeString(Prefix);
            _data.writeInt(Size);
            _data.writeInt(Files);
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_SetLogInfo, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                // The fallback receives the same five values in the same order.
                IATMDevice_Service$Stub.getDefaultImpl().SetLogInfo(Mode, Folder, Prefix, Size, Files);
                return;
            }
            // For a void call, only the exception header is read.
            _reply.readException();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }
    /**获取日志*/
    @Override public void CDM_GetActiveLog(int level, java.lang.String Date, com.dorsaza.upos.sdk.atm.cashservice.aidl.OnActiveLogListener mListener) throws android.os.RemoteException
    {
        // The call returns at once with no data; anything the remote side produces later reaches
        // the listener binder sent here.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            _data.writeInt(level);
            _data.writeString(Date);
            // The listener goes out as its binder, or as a null binder when no listener is given.
            _data.writeStrongBinder((((mListener!=null))?(mListener.asBinder()):(null)));
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_CDM_GetActiveLog, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                // The fallback gets the original listener object and the same level and date.
                IATMDevice_Service$Stub.getDefaultImpl().CDM_GetActiveLog(level, Date, mListener);
                return;
            }
            _reply.readException();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }
    /**钞箱回收操作*/
    @Override public void CDM_CashRecover(com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashRecoverListener listener) throws android.os.RemoteException
    {
        // The listener is the only argument; the remote side gets only its binder.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            // A null listener is sent as a null binder.
            _data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_CDM_CashRecover, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                IATMDevice_Service$Stub.getDefaultImpl().CDM_CashRecover(listener);
                return;
            }
            // The reply carries only the exception header.
            _reply.readException();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }
    /**获取用户取现状态*/
    @Override public int CDM_CashGettedStatus(com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashGettedLinstener listener, int status) throws android.os.RemoteException
    {
        // Unlike the other listener calls, the listener comes before the int here, and the Stub
        // reads the binder first, then the int.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            // The listener binder is written before the status value.
            _data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
            // The status int follows the binder, matching the Stub's read order.
            _data.writeInt(status);
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_CDM_CashGettedStatus, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                return IATMDevice_Service$Stub.getDefaultImpl().CDM_CashGettedStatus(listener, status);
            }
            _reply.readException();
            // The int result follows the exception header.
            _result = _reply.readInt();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    /**关闭设备告警*/
    @Override public void close_deviceAlarm(java.lang.String mModuleName, java.lang.String mswitch_on, java.lang.String MsgStr, com.dorsaza.upos.sdk.atm.cashservice.aidl.OnAlarmListerner mListener) throws android.os.RemoteException
    {
        // Three strings, then the listener binder, in the order the Stub reads them.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            _data.writeString(mModuleName);
            _data.writeString(mswitch_on);
            _data.writeString(MsgStr);
            // The listener goes last; null becomes a null binder.
            _data.writeStrongBinder((((mListener!=null))?(mListener.asBinder()):(null)));
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_close_deviceAlarm, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                // The fallback receives the three strings and the listener object unchanged.
                IATMDevice_Service$Stub.getDefaultImpl().close_deviceAlarm(mModuleName, mswitch_on, MsgStr, mListener);
                return;
            }
            // A void call, so the exception header is all that is read.
            _reply.readException();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }
    /**获取底层设备信息*/
    @Override public android.os.Bundle getATMDevInfo() throws android.os.RemoteException
    {
        // The reply carries a presence flag before the Bundle so that a null result can be sent.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        android.os.Bundle _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            // No arguments are sent besides the token.
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_getATMDevInfo, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                return IATMDevice_Service$Stub.getDefaultImpl().getATMDevInfo();
            }
            _reply.readException();
            // Any nonzero flag means a Bundle follows and is rebuilt with Bundle.CREATOR; a 0 flag
            // means the remote side returned null. Example: the Stub writes 1 and then the bundle,
            // so this branch reads it.
            if ((0!=_reply.readInt())) {
                _result = android.os.Bundle.CREATOR.createFromParcel(_reply);
            }
            else {
                // A 0 flag gives a null result without reading anything more.
                _result = null;
            }
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    /**操作出钞系统*/
    @Override public java.lang.String operationCDMSystem(java.lang.String operation_cmd, java.lang.String data) throws android.os.RemoteException
    {
        // Two strings go out and one string comes back.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            // The command string is written before the data string.
            _data.writeString(operation_cmd);
            _data.writeString(data);
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_operationCDMSystem, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                return IATMDevice_Service$Stub.getDefaultImpl().operationCDMSystem(operation_cmd, data);
            }
            _reply.readException();
            // This can be null when the remote side returned null, so callers must allow for it.
            _result = _reply.readString();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    /**
     * Writes OrderNo, then checkOut, then the listener binder; the Stub reads them in that order.
     */
    @Override public int Cash_GetSNR(java.lang.String OrderNo,int checkOut,OnCashSNRListener listener) throws android.os.RemoteException
    {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            // The order number string is the first argument.
            _data.writeString(OrderNo);
            // The int follows the string.
            _data.writeInt(checkOut);
            // A null listener is sent as a null binder.
            _data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_Cash_GetSNR, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                return IATMDevice_Service$Stub.getDefaultImpl().Cash_GetSNR(OrderNo,checkOut,listener);
            }
            // The int result follows the exception header.
            _reply.readException();
            _result = _reply.readInt();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    /**
     * The listener is the only argument, sent as its binder; one int comes back.
     */
    @Override public int Get_DevStatus(OnDevStatusListener listener) throws android.os.RemoteException
    {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            // A null listener is sent as a null binder.
            _data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_Get_DevStatus, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                return IATMDevice_Service$Stub.getDefaultImpl().Get_DevStatus(listener);
            }
            _reply.readException();
            // The status int is read after the exception header.
            _result = _reply.readInt();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    /**
     * One int and two strings go out in that order; one int comes back.
     */
    @Override public int CAM_StartMonitorExc(int channelId,java.lang.String channel_param,java.lang.String file_name) throws android.os.RemoteException
    {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service");
            // The channel id comes first.
            _data.writeInt(channelId);
            // The two strings follow in the order the Stub reads them.
            _data.writeString(channel_param);
            _data.writeString(file_name);
            boolean _status = this.remote.transact(IATMDevice_Service$Stub.TRANSACTION_CAM_StartMonitorExc, _data, _reply, 0);
            if (!_status && IATMDevice_Service$Stub.getDefaultImpl() != null) {
                return IATMDevice_Service$Stub.getDefaultImpl().CAM_StartMonitorExc(channelId,channel_param,file_name);
            }
            _reply.readException();
            // The int result follows the exception header.
            _result = _reply.readInt();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    /**
     * This fallback is shared by every proxy instance because it is static. In the code shown it
     * is assigned only by IATMDevice_Service$Stub.setDefaultImpl, which sets it only while it is
     * still null, and it is read through getDefaultImpl whenever a transaction returns false.
     */
    public static IATMDevice_Service sDefaultImpl;
}
