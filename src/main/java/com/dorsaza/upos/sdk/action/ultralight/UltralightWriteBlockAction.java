/*
 * Writes a BlockEntity's data into one block of the card on the current reader through the M0
 * handler. The reader is taken from UposServiceManager, an M0 handler is obtained from the engine
 * for it, and writeBlock's return code goes into mRet. Any null lookup sets mRet to -1, and a
 * RemoteException is rethrown as CallServiceException.
 */
package com.dorsaza.upos.sdk.action.ultralight;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.card.m0.BlockEntity;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.card.mifareultralight.M0CardHandler;
import com.dorsaza.upos.uapi.device.reader.icc.IccCardReader;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class UltralightWriteBlockAction extends Action {
	private static final String ACTION_NAME = "ReadBlockAction";
	private BlockEntity block;

	public UltralightWriteBlockAction(BlockEntity block) {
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
			
			M0CardHandler m0CardHandler = deviceServiceEngine.getM0CardHandler(iccCardReader);
			if (m0CardHandler == null) {
				mRet = -1;
				return;
			}
			
			// Block number and data are read from the BlockEntity now rather than at construction,
			// so changes made to it before execute runs are what gets written.
			mRet = m0CardHandler.writeBlock(block.getBlkNo(), block.getBlkData());
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
	}

}
