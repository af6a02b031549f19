/*
 * Builds a risk-management response string from a list type and a data string and sends it through
 * the EMV handler's onSetTRiskManageResponse. The string is the list type's toString followed by a
 * twelve-character field. mRet is not written.
 */
package com.dorsaza.upos.sdk.action.emv;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.emv.BlackListEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.emv.EmvHandler;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class OnSetTRiskManageResponseAction extends Action {
    private static final String actionName = "OnSetTRiskManageResponseAction";

    private BlackListEnum listType;
    private String riskData;

    public OnSetTRiskManageResponseAction(BlackListEnum type, String data){
        this.listType = type;
        this.riskData = data;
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

            // For BlackListEnum.IN this all-zero field is used as is, so IN yields its toString
            // followed by twelve zeros.
            String strData = "000000000000";
            if(listType != BlackListEnum.IN){
                // Left-pads riskData with zeros to twelve characters; for example, 1234 gets eight
                // zeros, giving 000000001234 after the prefix. If riskData has twelve or more
                // characters, zeroCount is zero or negative, the loop appends nothing and riskData
                // is used at full length.
                int zeroCount = 12 - riskData.length();
                StringBuilder sbZeros = new StringBuilder();
                while(zeroCount-- > 0){
                    sbZeros.append('0');
                }
                strData = listType.toString() + sbZeros.toString() + riskData;
            }
            else{
                strData = listType.toString() + strData;
            }

            emvHandler.onSetTRiskManageResponse(strData);

        }catch(RemoteException e){
            throw new CallServiceException();
        }
    }
}
