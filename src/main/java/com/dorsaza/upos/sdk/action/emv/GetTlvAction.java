/*
 * Asks the EMV handler for TLV data selected by the byte array given at construction, from the
 * source named by an EmvDataSourceEnum, and stores the handler's reply in mRet.
 */
package com.dorsaza.upos.sdk.action.emv;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.emv.EmvDataSourceEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.emv.EmvHandler;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class GetTlvAction extends Action {
    private static final String actionName = "GetTlvAction";

    /**
     * The constructor keeps the caller's array reference, and it is passed to getTlvs as is.
     */
    private byte[] data;
    private EmvDataSourceEnum dataSource;

    public GetTlvAction(byte[] tlvData, EmvDataSourceEnum source){
        this.data = tlvData;
        this.dataSource = source;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine uPOS = UposServiceManager.getInstance().getEngine();
            // mRet is not reset before this check, so an early return leaves whatever value it
            // already held.
            if(null == uPOS){
                return;
            }

            EmvHandler emvHandler = uPOS.getEmvHandler();
            if(null == emvHandler){
                return;
            }

            // The enum is converted to its integer code with toInt before it is passed to the
            // service.
            mRet = emvHandler.getTlvs(data, dataSource.toInt());

        }catch(RemoteException e){
            throw new CallServiceException();
        }
    }
}
