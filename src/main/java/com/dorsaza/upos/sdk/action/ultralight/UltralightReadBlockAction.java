/*
 * Reads one block of the card on the current reader through the M0 handler. The reader comes from
 * UposServiceManager, the handler from the engine for that reader, and readBlock gets the block
 * number and array from the caller's BlockEntity. mRet takes the handler's return code, -1 on any
 * null lookup; a RemoteException becomes CallServiceException.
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

public class UltralightReadBlockAction extends Action {
	private static final String ACTION_NAME = "ReadBlockAction";
	private BlockEntity block;

	public UltralightReadBlockAction(BlockEntity block) {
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
			// readBlock receives whatever array getBlkData returns, so bytes placed in it reach
			// the caller through the same BlockEntity; mRet carries only the status code.
			mRet = m0CardHandler.readBlock(block.getBlkNo(), block.getBlkData());
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
	}

}
