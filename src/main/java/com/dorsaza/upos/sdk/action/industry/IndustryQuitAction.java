/*
 * Ends an industry card session by powering the card off through the industry card handler and
 * clearing the reader held by UposServiceManager. Unlike the CPU card quit, there is no halt
 * before power-off. mRet is not set on any path.
 */
package com.dorsaza.upos.sdk.action.industry;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.card.industry.IndustryCardHandler;
import com.dorsaza.upos.uapi.device.reader.icc.IccCardReader;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class IndustryQuitAction extends Action {

    private final String tag = "IcQuitAction";

    @Override
    public void execute(String param) throws CallServiceException {


        try {
            IccCardReader iccCard = UposServiceManager.getInstance().getIccCardReader();
            if(null == iccCard){
                return;
            }
            DeviceServiceEngine deviceServiceEngine = UposServiceManager.getInstance().getEngine();
            if(null == deviceServiceEngine){
                return;
            }

            IndustryCardHandler industryCardHandler = deviceServiceEngine.getIndustryCardHandler(iccCard);
            if(null == industryCardHandler){
                return;
            }

            // Power-off needs the reader still registered, since the handler is looked up from it
            // just above.
            industryCardHandler.setPowerOff();
            // After this, later industry actions find no reader and return false, -1 or an empty
            // string.
            UposServiceManager.getInstance().setIccCardReader(null);
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
