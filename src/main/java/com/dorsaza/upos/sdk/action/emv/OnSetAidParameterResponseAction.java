/*
 * Converts an SDK EmvAidParaEntity back into the service's EmvAidPara and hands it to the EMV
 * handler via onSetAIDParameterResponse. This is the reverse of the mapping in GetAidParamsAction.
 * The entity is captured at construction; execute ignores param, writes nothing to mRet and turns
 * a RemoteException into CallServiceException. A null entity is forwarded as a null response
 * rather than converted.
 */
package com.dorsaza.upos.sdk.action.emv;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.emv.EmvAidParaEntity;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.emv.EmvAidPara;
import com.dorsaza.upos.uapi.emv.EmvHandler;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class OnSetAidParameterResponseAction extends Action {
    private static final String actionName = "OnSetAIDParameterResponseAction";

    /**
     * May be null; execute checks for that before reading any field.
     */
    private EmvAidParaEntity aidPara;

    public OnSetAidParameterResponseAction(EmvAidParaEntity para){
        this.aidPara = para;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine uPOS = UposServiceManager.getInstance().getEngine();
            // If the engine or handler is missing, no response of any kind reaches the handler,
            // not even the null one.
            if(null == uPOS){
                return;
            }

            EmvHandler emvHandler = uPOS.getEmvHandler();
            if(null == emvHandler){
                return;
            }

            // The null case is passed straight through, so the handler receives null instead of a
            // default-filled EmvAidPara.
            if(null == aidPara){
                emvHandler.onSetAIDParameterResponse(null);
            }
            else{
                // A fresh service object is built on each execute. Any field not copied below
                // reaches the handler with whatever value a newly constructed EmvAidPara holds.
                EmvAidPara item = new EmvAidPara();

                item.setAcquirerID(aidPara.getAcquirerID());
                item.setAddTermCap(aidPara.getAddTermCap());
                item.setAID(aidPara.getAID());
                item.setAID_Length(aidPara.getAID_Length());
                item.setAppSelIndicator(aidPara.getAppSelIndicator());

                item.setDDOL(aidPara.getDDOL());
                item.setDDOL_Length(aidPara.getDDOL_Length());
                item.setEC_TFL(aidPara.getEC_TFL());
                item.setMaxTargetDomestic(aidPara.getMaxTargetDomestic());
                item.setMaxTargetPercentageInt(aidPara.getMaxTargetPercentageInt());

                item.setMerCateCode(aidPara.getMerCateCode());
                item.setRFCVMLimit(aidPara.getRFCVMLimit());
                item.setRFOfflineLimit(aidPara.getRFOfflineLimit());
                item.setRFTransLimit(aidPara.getRFTransLimit());

                item.setStatusCheck(aidPara.getStatusCheck());
                item.setTAC_Default(aidPara.getTAC_Default());
                item.setTAC_Denial(aidPara.getTAC_Denial());
                item.setTAC_Online(aidPara.getTAC_Online());

                item.setTargetPercentageDomestic(aidPara.getTargetPercentageDomestic());
                item.setTargetPercentageInt(aidPara.getTargetPercentageInt());
                item.setTDOL(aidPara.getTDOL());
                item.setTDOL_Length(aidPara.getTDOL_Length());

                item.setTermAppVer(aidPara.getTermAppVer());
                item.setTermCap(aidPara.getTermCap());
                item.setTermCountryCode(aidPara.getTermCountryCode());
                item.setTerminalPriority(aidPara.getTerminalPriority());

                item.setTermType(aidPara.getTermType());
                item.setTFL_Domestic(aidPara.getTFL_Domestic());
                item.setTFL_International(aidPara.getTFL_International());
                item.setThresholdValueDomestic(aidPara.getThresholdValueDomestic());
                item.setThresholdValueInt(aidPara.getThresholdValueInt());

                item.setTransCateCode(aidPara.getTransCateCode());
                item.setTransProp(aidPara.getTransProp());
                item.setTrnCurrencyCode(aidPara.getTrnCurrencyCode());
                item.setTrnCurrencyExp(aidPara.getTrnCurrencyExp());

                // Called only after every field copy has run, so a partly built object is never
                // sent.
                emvHandler.onSetAIDParameterResponse(item);

            }

        }catch(RemoteException e){
            throw new CallServiceException();
        }
    }
}
