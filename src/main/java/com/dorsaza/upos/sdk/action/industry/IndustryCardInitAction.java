/*
 * Powers on a card through the industry card handler and copies its ATR into the caller's buffer.
 * It follows the same lookup chain of reader, engine and handler from UposServiceManager. It has
 * no slot-type branch: power-on is used for every slot type. mRet is true only after a successful
 * power-on.
 */
package com.dorsaza.upos.sdk.action.industry;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.card.industry.IndustryCardHandler;
import com.dorsaza.upos.uapi.device.reader.icc.IccCardReader;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class IndustryCardInitAction extends Action {

    private static final String TAG = "IndustryCardInitAction";

    private byte[] data;

    private CardSlotTypeEnum slotType;


    public IndustryCardInitAction(byte[] data, CardSlotTypeEnum slotType) {
        this.data = data;
        this.slotType = slotType;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            // Applies the same four-byte minimum as the CPU card path, checked before any service
            // call.
            if (null == data || data.length < 4) {
                mRet = false;
                return;
            }
            IccCardReader iccCard = UposServiceManager.getInstance().getIccCardReader();
            if (null == iccCard) {
                mRet = false;
                return;
            }
            DeviceServiceEngine deviceServiceEngine = UposServiceManager.getInstance().getEngine();
            if (null == deviceServiceEngine){
                mRet = false;
                return;
            }
            IndustryCardHandler industryCardHandler = deviceServiceEngine.getIndustryCardHandler(iccCard);
            if (null == industryCardHandler) {
                mRet = false;
                return;
            }
            byte[] atr = new byte[512];
            boolean result = industryCardHandler.setPowerOn(atr);
            if(result){
                // Copies min(512, data.length) bytes, so a 20-byte buffer receives the first 20
                // ATR bytes.
                System.arraycopy(atr, 0, data, 0, 512 > data.length ? data.length : 512);
            } else {
                // On a failed power-on, data keeps its prior contents and mRet is false.
                mRet = false;
                return;
            }

            mRet = result;
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }


}
