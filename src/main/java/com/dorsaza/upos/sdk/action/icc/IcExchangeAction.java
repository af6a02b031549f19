/*
 * Sends one APDU to the card through the CPU card handler and writes the reply back into the
 * caller's Apdu. Each field of the SDK Apdu is copied into a service APDUCmd, and exchangeAPDUCmd
 * runs it. Its integer result goes to mRet, where -1 marks a missing reader, engine or handler.
 * The copy back happens only when the status bytes in cmd end up non-zero.
 */
package com.dorsaza.upos.sdk.action.icc;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.card.cpu.Apdu;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.card.cpu.APDUCmd;
import com.dorsaza.upos.uapi.card.cpu.CPUCardHandler;
import com.dorsaza.upos.uapi.device.reader.icc.IccCardReader;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class IcExchangeAction extends Action {
    private final String tag = "IcExchangeAction";

    /**
     * Carries the request in and, after execute, the response fields out; the caller keeps the
     * same reference and reads it afterwards.
     */
    private Apdu apdu;

    public IcExchangeAction(Apdu apdu) {
        this.apdu = apdu;
    }

    @Override
    public void execute(String param) throws CallServiceException {

        try {
            IccCardReader iccCard = UposServiceManager.getInstance().getIccCardReader();
            if(null == iccCard){
                mRet = -1;
                return;
            }
            DeviceServiceEngine deviceServiceEngine = UposServiceManager.getInstance().getEngine();
            if(null == deviceServiceEngine){
                mRet = -1;
                return;
            }

            CPUCardHandler cpuCardHandle = deviceServiceEngine.getCPUCardHandler(iccCard);
            if(null == cpuCardHandle){
                mRet = -1;
                return;
            }

            // The service takes its own command type, so every field is copied across one by one,
            // including dataOut and the status bytes.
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

            // The service's return value is stored as is; the copy-back check below looks only at
            // the status bytes, not at this value.
            mRet =  cpuCardHandle.exchangeAPDUCmd(cmd);


            // Runs when either status byte is non-zero, for example swa 0x90 with swb 0; if both
            // stay 0, the caller's Apdu, including dataOut and dataOutLen, is left as it was.
            if(cmd.getSwa() != 0 || cmd.getSwb() != 0){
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
