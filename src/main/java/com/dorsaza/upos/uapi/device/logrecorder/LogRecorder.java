/*
 * Binder interface of a log recorder service; every call can throw RemoteException because it may
 * cross processes through LogRecorder$Stub and its proxy.
 */
package com.dorsaza.upos.uapi.device.logrecorder;

import android.os.IInterface;
import android.os.RemoteException;

public interface LogRecorder extends IInterface {
    //打开日志记录
    int openRecorder() throws RemoteException;
    //关闭日志记录
    int closeRecorder() throws RemoteException;
    //获取日志保存路径
    String getLogFilePath() throws RemoteException;
    //获取日志记录器状态
    int getStatus() throws RemoteException;
}
