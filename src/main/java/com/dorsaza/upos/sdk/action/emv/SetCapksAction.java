/*
 * Converts a caller-supplied list of SDK CAPK entities into the service's EmvCapk objects and
 * passes them all to the EMV handler through setCAPKList. The engine and the EMV handler are
 * looked up on every execute. If either is missing, mRet is set to -1 and nothing is sent;
 * otherwise mRet holds the handler's return value.
 */
package com.dorsaza.upos.sdk.action.emv;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.emv.EmvCapkEntity;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.emv.EmvCapk;
import com.dorsaza.upos.uapi.emv.EmvHandler;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SetCapksAction extends Action {
	/** 用来调试的接口名称 */
	private final static String ACTION_NAME = "SetCAPKsAction";
	/**
	 * Raw list whose elements are cast to EmvCapkEntity in execute, so an element of any other
	 * type fails that cast.
	 */
	private List capkList;

	public SetCapksAction(List capkList) {
		this.capkList = capkList;
	}

	@Override
	public void execute(String param) throws CallServiceException{
		try{
			DeviceServiceEngine deviceServiceEngine = UposServiceManager.getInstance().getEngine();
			if (deviceServiceEngine ==null) {
				mRet = -1;
				return;
			}
			
			EmvHandler emvHandler = deviceServiceEngine.getEmvHandler();
			if (emvHandler==null) {
				mRet = -1;
				return;
			}
			
			List list = new ArrayList();
			for (Iterator iter = capkList.iterator(); iter.hasNext();) {
				EmvCapkEntity element = (EmvCapkEntity) iter.next();
				// All ten key fields, including the modulus and exponent with their lengths, are
				// copied one to one, and the output list keeps the order of capkList.
				EmvCapk emvCapk = new EmvCapk();
				emvCapk.setCA_HashAlgoIndicator(element.getCA_HashAlgoIndicator());
				emvCapk.setCA_PKAlgoIndicator(element.getCA_PKAlgoIndicator());
				emvCapk.setCA_PKIndex(element.getCA_PKIndex());
				emvCapk.setCAPKExpDate(element.getCAPKExpDate());
				emvCapk.setCAPKExponent(element.getCAPKExponent());
				emvCapk.setCAPKModulus(element.getCAPKModulus());
				emvCapk.setChecksumHash(element.getChecksumHash());
				emvCapk.setLengthOfCAPKExponent(element.getLengthOfCAPKExponent());
				emvCapk.setLengthOfCAPKModulus(element.getLengthOfCAPKModulus());
				emvCapk.setRID(element.getRID());
				
				list.add(emvCapk);
			}
			
			mRet = emvHandler.setCAPKList(list);
		}catch(RemoteException e){
			throw new CallServiceException();
		}
	}

}
