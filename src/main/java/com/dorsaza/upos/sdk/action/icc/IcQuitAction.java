/*
 * Ends a CPU card session by halting the card, powering it off and clearing the reader held by
 * UposServiceManager. mRet is not set on any path, and a missing reader, engine or handler just
 * returns.
 */
package com.dorsaza.upos.sdk.action.icc;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.card.cpu.CPUCardHandler;
import com.dorsaza.upos.uapi.device.reader.icc.IccCardReader;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class IcQuitAction extends Action {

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

            CPUCardHandler cpuCardHandle = deviceServiceEngine.getCPUCardHandler(iccCard);
            if(null == cpuCardHandle){
                return;
            }
            // halt is sent first, while the card is still powered.
            cpuCardHandle.halt();
            cpuCardHandle.setPowerOff();//下电
            // With the reader cleared, later ICC actions hit their null-reader check and return
            // their failure value until a reader is set again.
            UposServiceManager.getInstance().setIccCardReader(null);
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
