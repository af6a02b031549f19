/*
 * Shuts down the PSAM card in a given slot. The reader is looked up on the engine by slot number
 * and a CPU handler is obtained for it. halt and setPowerOff are then called in that order, and
 * the reader stored in UposServiceManager is cleared. mRet is set to -1 when a lookup returns
 * null; on the normal path this method does not assign it.
 */
package com.dorsaza.upos.sdk.action.psam;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.card.psam.PsamSlotNoEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.card.cpu.CPUCardHandler;
import com.dorsaza.upos.uapi.device.reader.icc.IccCardReader;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class PsamQuitAction extends Action {
	private final String ACTION_NAME = "PsamQuitAction";

	private PsamSlotNoEnum slot;
	
	public PsamQuitAction(PsamSlotNoEnum slot) {
		super();
		this.slot = slot;
	}
	
	@Override
	public void execute(String param) throws CallServiceException {
		try {
			DeviceServiceEngine deviceService = UposServiceManager.getInstance().getEngine();
			if (deviceService == null) {
				mRet = -1;
				return;
			}

			IccCardReader iccCardReader = deviceService.getIccCardReader(slot.toInt());
			if (iccCardReader == null) {
				mRet = -1;
				return;
			}
			
			
			CPUCardHandler cpuCardHandler = deviceService.getCPUCardHandler(iccCardReader);
			if (cpuCardHandler == null) {
				mRet = -1;
				return;
			}
			
			cpuCardHandler.halt();
			cpuCardHandler.setPowerOff();
			// With the shared reader cleared, the Mifare and Ultralight actions, which read it
			// from UposServiceManager, return -1 until a reader is stored again.
			UposServiceManager.getInstance().setIccCardReader((IccCardReader) null);
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
	}
}
