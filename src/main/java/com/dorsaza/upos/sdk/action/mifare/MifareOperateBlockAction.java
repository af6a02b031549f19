/*
 * Runs one block operation, selected by an OperateTypeEnum code, on the card of the current
 * reader. execute follows a fixed chain: reader from UposServiceManager, then the engine, then an
 * M1 handler for that reader, then operateBlock. mRet takes the handler's return code, -1 when any
 * of the three lookups yields null, and a RemoteException becomes CallServiceException.
 */
package com.dorsaza.upos.sdk.action.mifare;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.card.m1.OperateTypeEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.card.mifare.M1CardHandler;
import com.dorsaza.upos.uapi.device.reader.icc.IccCardReader;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class MifareOperateBlockAction extends Action {
	private static final String ACTION_NAME = "OperateBlockAction";
	private OperateTypeEnum operateType;
	private int blockNo;
	private int dataLength;
	private byte[] data;
	
	/**
	 * The arguments are stored as given; the data array is kept by reference, so later changes to
	 * it by the caller are what execute sends.
	 */
	public MifareOperateBlockAction(OperateTypeEnum operateType, int blockNo, int dataLength, byte[] data) {
		super();
		this.operateType = operateType;
		this.blockNo = blockNo;
		this.dataLength = dataLength;
		this.data = data;
	}

	@Override
	public void execute(String param) throws CallServiceException {
		try {
			IccCardReader iccCardReader = UposServiceManager.getInstance().getIccCardReader();
			if (iccCardReader == null) {
				mRet = -1;
				return;
			}
			
			DeviceServiceEngine deviceServiceEngine = UposServiceManager.getInstance().getEngine();
			if (deviceServiceEngine == null) {
				mRet = -1;
				return;
			}
			
			M1CardHandler m1CardHandler = deviceServiceEngine.getM1CardHandler(iccCardReader);
			if (m1CardHandler == null) {
				mRet = -1;
				return;
			}
			// The handler takes its arguments in a different order than the constructor: data
			// comes before dataLength.
			mRet = m1CardHandler.operateBlock(operateType.toInt(), blockNo, data, dataLength);
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
	}

}
