package com.dorsaza.upos.uapi.device.printer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface of the device service's printer: a job is built with appendPrnStr/appendImage/appendScript and run by startPrint.
 */
public interface Printer extends IInterface {
    int initPrinter() throws RemoteException;

    void setConfig(Bundle config) throws RemoteException;

    int startPrint(OnPrintListener listener) throws RemoteException;

    int getStatus() throws RemoteException;

    int appendPrnStr(String prnStr, int fontSize, boolean isBold) throws RemoteException;

    int appendImage(Bitmap bitmap) throws RemoteException;

    void feedPaper(int step, int unit) throws RemoteException;

    void cutPaper() throws RemoteException;

    int appendScript(String functionName, String params) throws RemoteException;

    int setPrnTplText(String templateText) throws RemoteException;
}
