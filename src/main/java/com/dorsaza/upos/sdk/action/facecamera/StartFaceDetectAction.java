/*
 * Starts face detection on the face camera and relays the first detected image bundle to the
 * caller's DetectListenerAdapter. execute creates a binder wrapper, looks up the engine and the
 * FaceCamera, and registers the wrapper with startFaceDetect. The return value of startFaceDetect
 * is stored in mRet.
 */
package com.dorsaza.upos.sdk.action.facecamera;

import android.os.Bundle;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.facecamera.DetectListenerAdapter;
import com.dorsaza.upos.uapi.device.facecamera.FaceCamera;
import com.dorsaza.upos.uapi.device.facecamera.OnDetectedListener;
import com.dorsaza.upos.uapi.device.facecamera.OnDetectedListener$Stub;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

/**
 * 启动人脸照片抓拍.
 * 
 * 
 */
public class StartFaceDetectAction extends Action {

	/** 用来调试的接口名称 */
	private final static String ACTION_NAME = "StartFaceDetectAction";
	
	/**
	 * The wrapper clears this after its first delivery, so each instance reports at most one
	 * result, and a later execute on the same instance delivers nothing.
	 */
	DetectListenerAdapter faceListener;

	private OnDetectedListenWrapper detectWrapper;

	class OnDetectedListenWrapper extends OnDetectedListener$Stub {
		final StartFaceDetectAction action;
		OnDetectedListenWrapper(StartFaceDetectAction aciton) {
			this.action = aciton;
		}
		
		@Override
		public void onDetected(Bundle imgBundle){
			if (action.faceListener != null) {
				action.faceListener.onDetected(imgBundle);
				action.faceListener = null;
			}
		}
	}
	
	/**
	 * 启动人脸照片抓拍.
	 * 
	 */
	public StartFaceDetectAction(DetectListenerAdapter faceListener) {
		this.faceListener = faceListener;
	}

	@Override
	public void execute(String param) throws CallServiceException {
		try {
			detectWrapper = new OnDetectedListenWrapper(this);
			DeviceServiceEngine deviceServiceEngine = UposServiceManager.getInstance().getEngine();
			if (deviceServiceEngine ==null) {
				mRet = -1;
				// When the engine or camera is missing, the listener receives a null bundle
				// directly, and this uses up its one delivery.
				detectWrapper.onDetected(null);
				return;
			}
		
			FaceCamera faceCamera = deviceServiceEngine.getFaceCamera();
			if (faceCamera==null) {
				mRet = -1;
				detectWrapper.onDetected(null);
				return;
			}
			
			mRet = faceCamera.startFaceDetect(detectWrapper);
			String tempData = ACTION_NAME + " result:" + mRet;
		} catch (Exception e) {
			// Every exception type is caught here and rethrown as CallServiceException.
			throw new CallServiceException();
		}
	}

}
