/*
 * Writes a BlockEntity's data into one block of the card on the current reader through the M1
 * handler. The reader comes from UposServiceManager, the handler from the engine for that reader,
 * and writeBlock's return code goes into mRet. Any null lookup sets mRet to -1, and a
 * RemoteException is rethrown as CallServiceException.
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

public class MifareWriteBlockAction extends Action {
	private static final String ACTION_NAME = "ReadBlockAction";
	private BlockEntity block;

	public MifareWriteBlockAction(BlockEntity block) {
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
			
			// Block number and data are read from the BlockEntity at this point, not at
			// construction, so changes made to it before execute runs are what gets written.
			mRet = m1CardHandler.writeBlock(block.getBlkNo(), block.getBlkData());
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
	}

}
