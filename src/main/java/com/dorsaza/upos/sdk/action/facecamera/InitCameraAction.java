/*
 * Initializes the face capture camera by passing cameraParams to FaceCamera.initCamera and storing
 * its return value in mRet. The engine and the FaceCamera are fetched first. When either is null,
 * mRet becomes -1 and initCamera is not called.
 */
package com.dorsaza.upos.sdk.action.facecamera;

import android.os.Bundle;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.facecamera.FaceCamera;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

/**
 * 初始化人脸照片抓拍摄像头.
 * 
 * 
 */
public class InitCameraAction extends Action {
	
	/** 用来调试的接口名称 */
	private final static String ACTION_NAME = "InitCameraAction";
	
	private Bundle cameraParams;

	/**
	 * 初始化人脸照片抓拍摄像头.
	 * 
	 * 
	 */
	public InitCameraAction(Bundle cameraParams) {
		this.cameraParams = cameraParams;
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
			
			mRet = faceCamera.initCamera(cameraParams);
			String tempData = ACTION_NAME + " result:" + mRet;
		} catch (Exception e) {
			// Any exception, not only RemoteException, is rethrown as CallServiceException, so a
			// caller sees one exception type for every failure here.
			throw new CallServiceException();
		}
	}

}
