/*
 * Powers on and activates the PSAM card in a given slot. Unlike the Mifare actions, the reader is
 * looked up on the engine by slot number instead of being taken from UposServiceManager; a CPU
 * handler is then obtained for it. Power-on fills a local 256-byte ATR buffer, active is called,
 * and part of the ATR is copied to the caller's array. mRet is a Boolean here: false on any null
 * lookup or failed power-on, otherwise the result of active.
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

public class PsamCardInitAction extends Action {
	private static final String ACTION_NAME = "PsamCardInitAction";

	private PsamSlotNoEnum slot;
	/**
	 * Optional caller buffer for the ATR; it is filled only when non-null and at least 4 bytes
	 * long.
	 */
	private byte[] atr;
	
	public PsamCardInitAction(PsamSlotNoEnum slot, byte[] atr) {
		super();
		this.atr = atr;
		this.slot = slot;
	}
	
	@Override
	public void execute(String param) throws CallServiceException {
		try {
			DeviceServiceEngine deviceService = UposServiceManager.getInstance().getEngine();
			if (deviceService == null) {
				mRet = false;
				return;
			}

			IccCardReader iccCardReader = deviceService.getIccCardReader(slot.toInt());
			if (iccCardReader == null) {
				mRet = false;
				return;
			}

			CPUCardHandler cpuCardHandler = deviceService.getCPUCardHandler(iccCardReader);
			if (cpuCardHandler == null) {
				mRet = false;
				return;
			}

			// This local array hides the field of the same name; setPowerOn writes the ATR here.
			byte[] atr = new byte[256];
			if (!cpuCardHandler.setPowerOn(atr)) {
				mRet = false;
				return;
			}

			boolean active = cpuCardHandler.active();
			
			if (null != this.atr && this.atr.length >= 4) {
				// Copies min(256, caller length) bytes: a 10-byte buffer gets the first 10 bytes,
				// a 300-byte one only the first 256. The copy does not depend on what active
				// returned.
				System.arraycopy(atr, 0, this.atr, 0, atr.length > this.atr.length ? this.atr.length : atr.length);
			}

			mRet = active;
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
	}
}
