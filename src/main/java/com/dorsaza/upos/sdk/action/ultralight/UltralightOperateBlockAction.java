/*
 * Runs one block operation, selected by an Ultralight OperateTypeEnum code, on the card of the
 * current reader through the M0 handler. execute takes the reader from UposServiceManager, the
 * engine, and an M0 handler for that reader, then calls operateBlock. mRet receives the handler's
 * return code, -1 when any lookup yields null, and a RemoteException is rethrown as
 * CallServiceException.
 */
package com.dorsaza.upos.sdk.action.ultralight;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.card.m0.OperateTypeEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.card.mifareultralight.M0CardHandler;
import com.dorsaza.upos.uapi.device.reader.icc.IccCardReader;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class UltralightOperateBlockAction extends Action {
	private static final String ACTION_NAME = "OperateBlockAction";
	private OperateTypeEnum operateType;
	private int blockNo;
	private int dataLength;
	private byte[] data;
	
	/**
	 * The arguments are stored as given; the data array is kept by reference, so the caller's
	 * later changes to it are what execute sends.
	 */
	public UltralightOperateBlockAction(OperateTypeEnum operateType, int blockNo, int dataLength, byte[] data) {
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
			
			M0CardHandler m0CardHandler = deviceServiceEngine.getM0CardHandler(iccCardReader);
			if (m0CardHandler == null) {
				mRet = -1;
				return;
			}
			// The handler takes data before dataLength, the reverse of the constructor's order.
			mRet = m0CardHandler.operateBlock(operateType.toInt(), blockNo, data, dataLength);
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
	}
}
