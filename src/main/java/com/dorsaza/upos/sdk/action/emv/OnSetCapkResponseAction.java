/*
 * Converts an SDK EmvCapkEntity into a service EmvCapk and delivers it through
 * onSetCAPubkeyResponse, mirroring GetCapksAction in reverse; a null entity is sent on as null.
 * Nothing is stored in mRet and param is not read. A missing engine or handler returns without
 * sending anything.
 */
package com.dorsaza.upos.sdk.action.emv;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.emv.EmvCapkEntity;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.emv.EmvCapk;
import com.dorsaza.upos.uapi.emv.EmvHandler;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class OnSetCapkResponseAction extends Action {
    private static final String actionName = "OnSetCAPubkeyResponseAction";

    /**
     * Fixed at construction and may be null; execute handles the null case.
     */
    private EmvCapkEntity capkEntity;

    public OnSetCapkResponseAction(EmvCapkEntity entity){
        this.capkEntity = entity;
    }
    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine uPOS = UposServiceManager.getInstance().getEngine();
            if(null == uPOS){
                return;
            }

            EmvHandler emvHandler = uPOS.getEmvHandler();
            if(null == emvHandler){
                return;
            }

            if(null == capkEntity){
                emvHandler.onSetCAPubkeyResponse(null);
            }
            else {
                // The same ten fields that GetCapksAction copies out are copied back in here, each
                // taken from the entity's matching getter.
                EmvCapk item = new EmvCapk();

                item.setCA_HashAlgoIndicator(capkEntity.getCA_HashAlgoIndicator());
                item.setCA_PKAlgoIndicator(capkEntity.getCA_PKAlgoIndicator());
                item.setCA_PKIndex(capkEntity.getCA_PKIndex());
                item.setCAPKExpDate(capkEntity.getCAPKExpDate());
                item.setCAPKExponent(capkEntity.getCAPKExponent());
                item.setCAPKModulus(capkEntity.getCAPKModulus());
                item.setChecksumHash(capkEntity.getChecksumHash());
                item.setLengthOfCAPKExponent(capkEntity.getLengthOfCAPKExponent());
                item.setLengthOfCAPKModulus(capkEntity.getLengthOfCAPKModulus());
                item.setRID(capkEntity.getRID());

                emvHandler.onSetCAPubkeyResponse(item);
            }

        }catch(RemoteException e){
            // A remote failure on either response call becomes CallServiceException.
            throw new CallServiceException();
        }
    }
}
