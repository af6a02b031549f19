package com.dorsaza.upos.uapi.device.facecamera;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface of the device service's face camera; each detected face comes back through
 * the OnDetectedListener.
 */
public interface FaceCamera extends IInterface {
    int initCamera(Bundle params) throws RemoteException;

    int startFaceDetect(OnDetectedListener listener) throws RemoteException;

    int stopFaceDetect() throws RemoteException;
}
