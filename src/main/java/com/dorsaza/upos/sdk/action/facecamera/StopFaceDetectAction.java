/*
 * Stops face detection by calling FaceCamera.stopFaceDetect and keeping its return value in mRet.
 * If the engine or the FaceCamera is unavailable, mRet is set to -1 and stopFaceDetect is not
 * called.
 */
package com.dorsaza.upos.sdk.action.facecamera;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.facecamera.FaceCamera;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

/**
 * 停止人脸照片抓拍;
 * 
 * 
 */
public class StopFaceDetectAction extends Action {

	/** 用来调试的接口名称 */
	private final static String ACTION_NAME = "StopFaceDetectAction";

	/**
	 * 停止人脸照片抓拍;
	 * 
	 * 
	 */
	public StopFaceDetectAction() {
	}

	@Override
	public void execute(String param) throws CallServiceException {
		try {
			DeviceServiceEngine deviceServiceEngine = UposServiceManager.getInstance().getEngine();
			if (deviceServiceEngine ==null) {
				mRet = -1;
				return;
			}
		
			FaceCamera faceCamera = deviceServiceEngine.getFaceCamera();
			if (faceCamera==null) {
				mRet = -1;
				return;
			}
			
			mRet = faceCamera.stopFaceDetect();
			String tempData = ACTION_NAME + " result:" + mRet;
		} catch (RemoteException e) {
			// Only RemoteException is converted to CallServiceException here, unlike the camera
			// init and start actions, which convert any exception.
			throw new CallServiceException();
		}
	}
}
