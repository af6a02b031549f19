/*
 * Reads one block of the card on the current reader through the M1 handler. execute gets the
 * reader from UposServiceManager, the engine, and a handler bound to that reader, then calls
 * readBlock with the block number and data array from the caller's BlockEntity. mRet receives the
 * handler's return code, -1 on any null lookup; a RemoteException becomes CallServiceException.
 */
package com.dorsaza.upos.sdk.action.mifare;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.card.m1.BlockEntity;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.card.mifare.M1CardHandler;
import com.dorsaza.upos.uapi.device.reader.icc.IccCardReader;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class MifareReadBlockAction extends Action {
	private static final String ACTION_NAME = "ReadBlockAction";
	private BlockEntity block;

	public MifareReadBlockAction(BlockEntity block) {
		super();
		this.block = block;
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
			// readBlock receives whatever array getBlkData returns, so any bytes placed in it are
			// seen by the caller through the same BlockEntity; mRet keeps only the status code.
			mRet = m1CardHandler.readBlock(block.getBlkNo(), block.getBlkData());
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
	}

}
