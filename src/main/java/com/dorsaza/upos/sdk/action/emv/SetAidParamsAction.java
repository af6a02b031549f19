/*
 * Converts a caller-supplied list of SDK AID parameter entities into the service's EmvAidPara
 * objects and hands the whole list to the EMV handler in one call. execute first gets the device
 * service engine from UposServiceManager, then the EMV handler from that engine. If either is
 * missing, it stores -1 in mRet and returns without touching the list. Otherwise mRet takes the
 * value returned by setAidParaList.
 */
package com.dorsaza.upos.sdk.action.emv;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.emv.EmvAidParaEntity;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.emv.EmvAidPara;
import com.dorsaza.upos.uapi.emv.EmvHandler;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SetAidParamsAction extends Action {
	/** 用来调试的接口名称 */
	private final static String ACTION_NAME = "SetAidParamsAction";
	/**
	 * Raw list kept as passed in. Every element must be an EmvAidParaEntity because execute casts
	 * each one, and a null list makes execute fail at the iterator call.
	 */
	private List aidParams;
	
	public SetAidParamsAction(List aidParams) {
		this.aidParams = aidParams;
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
			
			// Built in the same order as aidParams, with one EmvAidPara per entity. An empty
			// aidParams yields an empty list, which is still sent to the handler.
			List list = new ArrayList();
			for (Iterator iter = aidParams.iterator(); iter.hasNext();) {
				EmvAidParaEntity element = (EmvAidParaEntity) iter.next();
				// Each field is copied one by one through matching getter and setter pairs. A
				// field that exists on both classes but has no line here is not carried over to
				// the service object.
				EmvAidPara aidPara = new EmvAidPara();
				aidPara.setAcquirerID(element.getAcquirerID());
				aidPara.setAddTermCap(element.getAddTermCap());
				aidPara.setAID(element.getAID());
				aidPara.setAID_Length(element.getAID_Length());
				aidPara.setAppSelIndicator(element.getAppSelIndicator());
				aidPara.setDDOL(element.getDDOL());
				aidPara.setDDOL_Length(element.getDDOL_Length());
				aidPara.setEC_TFL(element.getEC_TFL());
				aidPara.setMaxTargetDomestic(element.getMaxTargetDomestic());
				aidPara.setMaxTargetPercentageInt(element.getMaxTargetPercentageInt());
				aidPara.setMerCateCode(element.getMerCateCode());
				aidPara.setRFCVMLimit(element.getRFCVMLimit());
				aidPara.setRFOfflineLimit(element.getRFOfflineLimit());
				aidPara.setRFTransLimit(element.getRFTransLimit());
				aidPara.setStatusCheck(element.getStatusCheck());
				aidPara.setTAC_Default(element.getTAC_Default());
				aidPara.setTAC_Denial(element.getTAC_Denial());
				aidPara.setTAC_Online(element.getTAC_Online());
				aidPara.setTargetPercentageDomestic(element.getTargetPercentageDomestic());
				aidPara.setTargetPercentageInt(element.getTargetPercentageInt());
				aidPara.setTDOL(element.getTDOL());
				aidPara.setTDOL_Length(element.getTDOL_Length());
				aidPara.setTermAppVer(element.getTermAppVer());
				aidPara.setTermCap(element.getTermCap());
				aidPara.setTermCountryCode(element.getTermCountryCode());
				aidPara.setTerminalPriority(element.getTerminalPriority());
				aidPara.setTermType(element.getTermType());
				aidPara.setTFL_Domestic(element.getTFL_Domestic());
				aidPara.setTFL_International(element.getTFL_International());
				aidPara.setThresholdValueDomestic(element.getThresholdValueDomestic());
				aidPara.setThresholdValueInt(element.getThresholdValueInt());
				aidPara.setTransCateCode(element.getTransCateCode());
				aidPara.setTransProp(element.getTransProp());
				aidPara.setTrnCurrencyCode(element.getTrnCurrencyCode());
				aidPara.setTrnCurrencyExp(element.getTrnCurrencyExp());
				
				list.add(aidPara);
			}
			
			mRet = emvHandler.setAidParaList(list);
		}catch(RemoteException e){
			// Only a RemoteException from the service calls is turned into CallServiceException.
			// Other exceptions, such as a failed cast of a list element, pass through unchanged.
			throw new CallServiceException();
		}
	}

}
