/*
 * Asks the industry card handler for the type of the card in the current reader and stores the
 * returned string in mRet. An empty string marks a missing reader, engine or handler, so a caller
 * sees the same empty value for all three cases.
 */
package com.dorsaza.upos.sdk.action.industry;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.card.industry.IndustryCardHandler;
import com.dorsaza.upos.uapi.device.reader.icc.IccCardReader;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class IndustryGetCardTypeAction extends Action {

    private final String tag = "IndustryGetCardTypeAction";

    @Override
    public void execute(String param) throws CallServiceException {


        try {
            IccCardReader iccCard = UposServiceManager.getInstance().getIccCardReader();
            if(null == iccCard){
                mRet = "";
                return;
            }
            DeviceServiceEngine deviceServiceEngine = UposServiceManager.getInstance().getEngine();
            if(null == deviceServiceEngine){
                mRet = "";
                return;
            }

            IndustryCardHandler industryCardHandler = deviceServiceEngine.getIndustryCardHandler(iccCard);
            if(null == industryCardHandler){
                mRet = "";
                return;
            }

            // Whatever the service returns is passed through with no check or mapping.
            String cardType = industryCardHandler.getCardType();
            mRet = cardType;

        } catch (RemoteException e) {
            // Service failures surface as CallServiceException rather than as an empty string.
            throw new CallServiceException();
        }
    }
}
