/*
 * Powers up or activates the card in the current reader and copies its answer bytes into the
 * caller's buffer. execute gets the reader and engine from UposServiceManager, asks the engine for
 * a CPU card handler bound to that reader, then picks the call by slot type. RF activates without
 * reading bytes back, RFATR activates and reads the ATR, and any other slot powers the card on and
 * reads the ATR. The outcome goes into mRet as a boolean, which is false on every early exit.
 */
package com.dorsaza.upos.sdk.action.icc;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.card.cpu.CPUCardHandler;
import com.dorsaza.upos.uapi.device.reader.icc.IccCardReader;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class IcCardInitAction extends Action {

    private static final String TAG = "IcCardInitAction";

    /**
     * Caller-owned output buffer that is filled in place, so the caller reads the ATR from this
     * same array after execute returns.
     */
    private byte[] data;

    private CardSlotTypeEnum slotType;


    public IcCardInitAction(byte[] data, CardSlotTypeEnum slotType) {
        this.data = data;
        this.slotType = slotType;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            // Buffers shorter than four bytes are rejected before any service call, and data is
            // left untouched.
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
            CPUCardHandler cpuCardHandle = deviceServiceEngine.getCPUCardHandler(iccCard);
            if (null == cpuCardHandle) {
                mRet = false;
                return;
            }
            boolean result;
            if(CardSlotTypeEnum.RF == this.slotType){
                // This path reads no ATR, so data keeps whatever it held before.
                result = cpuCardHandle.active();
            }
            else if(CardSlotTypeEnum.RFATR == this.slotType){
                byte[] atrData = new byte[512];
                result = cpuCardHandle.activeAtr(atrData);
                if(result){
                    // Copies min(512, data.length) bytes: a 32-byte buffer gets the first 32 ATR
                    // bytes, while a 600-byte buffer gets 512 bytes and keeps its last 88 as they
                    // were.
                    System.arraycopy(atrData, 0, data, 0, 512 > data.length ? data.length : 512);
                } else {
                    mRet = false;
                    return;
                }
            }
            else {
                byte[] atr = new byte[512];
                result = cpuCardHandle.setPowerOn(atr);
                if(result){
                    System.arraycopy(atr, 0, data, 0, 512 > data.length ? data.length : 512);
                } else {
                    mRet = false;
                    return;
                }
            }


            mRet = result;
        } catch (RemoteException e) {
            // A RemoteException from the service reaches callers as a CallServiceException.
            throw new CallServiceException();
        }
    }


}
