package com.dorsaza.upos.uapi.device.facecamera;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL callback that receives the image of a detected face.
 */
public interface OnDetectedListener extends IInterface {
    void onDetected(Bundle imgBundle) throws RemoteException;
}
