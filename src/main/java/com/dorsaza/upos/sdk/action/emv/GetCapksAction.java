/*
 * Reads the CA public key list from the EMV handler, converts each EmvCapk into an EmvCapkEntity
 * and stores the list in mRet. It follows the same flow as GetAidParamsAction, and param is not
 * read.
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

import java.util.ArrayList;
import java.util.List;

public class GetCapksAction extends Action {
    private static final String actionName = "GetCAPKsAction";

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            // Reset so that a missing engine, a missing handler or a null list each end with mRet
            // null.
            mRet = null;
            DeviceServiceEngine uPOS = UposServiceManager.getInstance().getEngine();
            if(null == uPOS){
                return;
            }

            EmvHandler emvHandler = uPOS.getEmvHandler();
            if(null == emvHandler){
                return;
            }

            List<EmvCapk> capks = emvHandler.getCapkList();
            // An empty service list still produces an empty entity list; only null skips the
            // assignment.
            if(null != capks){
                List<EmvCapkEntity> entities = new ArrayList<EmvCapkEntity>();
                // Ten fields are copied per key. The modulus and exponent length fields are copied
                // as given and are not recomputed from the byte data.
                for (EmvCapk item : capks) {
                    EmvCapkEntity entity = new EmvCapkEntity();
                    entity.setCA_HashAlgoIndicator(item.getCA_HashAlgoIndicator());
                    entity.setCA_PKAlgoIndicator(item.getCA_PKAlgoIndicator());
                    entity.setCA_PKIndex(item.getCA_PKIndex());
                    entity.setCAPKExpDate(item.getCAPKExpDate());
                    entity.setCAPKExponent(item.getCAPKExponent());
                    entity.setCAPKModulus(item.getCAPKModulus());
                    entity.setChecksumHash(item.getChecksumHash());
                    entity.setLengthOfCAPKExponent(item.getLengthOfCAPKExponent());
                    entity.setLengthOfCAPKModulus(item.getLengthOfCAPKModulus());
                    entity.setRID(item.getRID());

                    entities.add(entity);
                }
                mRet = entities;
            }
        }catch(RemoteException e){
            // A RemoteException from getCapkList is rethrown as the SDK's CallServiceException.
            throw new CallServiceException();
        }
    }

}
