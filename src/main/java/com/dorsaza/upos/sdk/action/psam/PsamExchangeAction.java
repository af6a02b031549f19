/*
 * Sends one APDU to the PSAM card in a given slot and writes the card's answer back into the
 * caller's Apdu. The reader is looked up on the engine by slot number and a CPU handler is
 * obtained for it. The Apdu's fields are copied into a service-side APDUCmd, exchangeAPDUCmd runs
 * it, and the command's fields are copied back under the condition below. mRet holds -1 for a
 * missing engine, reader or handler, otherwise the exchange's integer result.
 */
package com.dorsaza.upos.sdk.action.psam;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.card.cpu.Apdu;
import com.dorsaza.upos.sdk.card.psam.PsamSlotNoEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.card.cpu.APDUCmd;
import com.dorsaza.upos.uapi.card.cpu.CPUCardHandler;
import com.dorsaza.upos.uapi.device.reader.icc.IccCardReader;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class PsamExchangeAction extends Action {
	private final String ACTION_NAME = "PsamExchangeAction";
	
	/**
	 * In-out parameter: read before the exchange and overwritten field by field afterwards when
	 * the copy-back condition holds.
	 */
	private Apdu apdu;
	private PsamSlotNoEnum slot;
	
	public PsamExchangeAction(PsamSlotNoEnum slot, Apdu apdu) {
		super();
		this.apdu = apdu;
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
			
			// All eleven fields, including the output buffer and its expected length, are
			// transferred so the service receives the complete command.
			APDUCmd cmd = new APDUCmd();
			cmd.setCla(apdu.getCla());
			cmd.setDataIn(apdu.getDataIn());
			cmd.setDataOut(apdu.getDataOut());
			cmd.setDataOutLen(apdu.getDataOutLen());
			cmd.setIns(apdu.getIns());
			cmd.setLc(apdu.getLc());
			cmd.setLe(apdu.getLe());
			cmd.setP1(apdu.getP1());
			cmd.setP2(apdu.getP2());
			cmd.setSwa(apdu.getSwa());
			cmd.setSwb(apdu.getSwb());
			
			mRet = cpuCardHandler.exchangeAPDUCmd(cmd);
			// copy the response back on success or when the card returned a status word
			if ((Integer) mRet == 0 || cmd.getSwa() != 0 && cmd.getSwb() != 0) {
				apdu.setCla(cmd.getCla());
				apdu.setDataIn(cmd.getDataIn());
				apdu.setDataOut(cmd.getDataOut());
				apdu.setDataOutLen(cmd.getDataOutLen());
				apdu.setIns(cmd.getIns());
				apdu.setLc(cmd.getLc());
				apdu.setLe(cmd.getLe());
				apdu.setP1(cmd.getP1());
				apdu.setP2(cmd.getP2());
				apdu.setSwa(cmd.getSwa());
				apdu.setSwb(cmd.getSwb());
			}
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
	}
}
