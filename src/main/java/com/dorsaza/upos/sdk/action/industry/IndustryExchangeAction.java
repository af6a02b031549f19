/*
 * Sends one command to an industry card and copies the reply into the caller's IndustryCardApdu.
 * Fields go into an IndustryCardCmd, and exchangeIndustryCardCmd runs it. Its integer result is
 * kept in mRet, where -1 marks a missing reader, engine or handler. Whether the reply is copied
 * back depends on both that result and the status bytes.
 */
package com.dorsaza.upos.sdk.action.industry;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.card.industry.IndustryCardApdu;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.card.industry.IndustryCardCmd;
import com.dorsaza.upos.uapi.card.industry.IndustryCardHandler;
import com.dorsaza.upos.uapi.device.reader.icc.IccCardReader;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class IndustryExchangeAction extends Action {
    private final String tag = "IndustryExchangeAction";

    /**
     * Serves as both request and response holder; execute overwrites its fields only under the
     * condition below.
     */
    private IndustryCardApdu apdu;

    public IndustryExchangeAction(IndustryCardApdu apdu) {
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

            IndustryCardHandler industryCardHandler = deviceServiceEngine.getIndustryCardHandler(iccCard);
            if(null == industryCardHandler){
                mRet = -1;
                return;
            }

            IndustryCardCmd cmd = new IndustryCardCmd();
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

            // The int result is boxed into mRet, and the cast below relies on that.
            mRet =  industryCardHandler.exchangeIndustryCardCmd(cmd);


            // Because && binds tighter than ||, the copy runs when the result is 0 or when both
            // status bytes are non-zero. With result 5, swa set and swb 0, apdu is unchanged; with
            // result 0, it is copied whatever the status bytes are.
            if(((Integer)mRet).intValue() == 0 || cmd.getSwa() != 0 && cmd.getSwb() != 0){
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
