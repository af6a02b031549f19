/*
 * Sets up the terminal configuration by copying every setting from an EmvTermCfgEntity into a
 * Bundle and passing it to the handler's initTermConfig. The handler's return value is stored in
 * mRet, and -1 is stored locally when the engine or handler is unavailable. The entity is fixed at
 * construction, param is ignored, and a RemoteException becomes CallServiceException.
 */
package com.dorsaza.upos.sdk.action.emv;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.emv.EmvTermCfgEntity;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.emv.EmvHandler;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class TermCfgInitAction extends Action {
    private static final String actionName = "TermCfgInitAction";

    /**
     * Must not be null: execute reads from it without checking.
     */
    private EmvTermCfgEntity cfgEntity;

    public TermCfgInitAction(EmvTermCfgEntity entity){
        this.cfgEntity = entity;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine uPOS = UposServiceManager.getInstance().getEngine();
            if(null == uPOS){
                // Here -1 is this action's own code for a missing engine or handler; it is set
                // locally, not returned by the service.
                mRet = -1;
                return;
            }

            EmvHandler emvHandler = uPOS.getEmvHandler();
            if(null == emvHandler){
                mRet = -1;
                return;
            }

            // Every key is a literal passed through unchanged, so its spelling and case, as in
            // IFDSerialNum, CommonCharset or preferedOrder, is exactly what initTermConfig
            // receives. Renaming one here changes the key the handler sees.
            Bundle bundle = new Bundle();
            bundle.putByteArray("termCap", cfgEntity.getTermCap());
            bundle.putByteArray("additionalTermCap", cfgEntity.getAdditionalTermCap());
            bundle.putByteArray("IFDSerialNum", cfgEntity.getIFDSerialNum());

            bundle.putByteArray("countryCode", cfgEntity.getCountryCode());
            bundle.putByteArray("termId", cfgEntity.getTermId());
            // termType and EntryModeUsingMagStripe go in as single bytes via putByte, while the
            // other byte values are arrays and all remaining settings are booleans.
            bundle.putByte("termType", cfgEntity.getTermType());
            bundle.putByteArray("curCode", cfgEntity.getCurCode());
            bundle.putBoolean("pse", cfgEntity.isPse());
            bundle.putBoolean("cardHolderConfirm", cfgEntity.isCardHolderConfirm());
            bundle.putBoolean("preferedOrder", cfgEntity.isPreferedOrder());
            bundle.putBoolean("partialAID", cfgEntity.isPartialAID());
            bundle.putBoolean("mulLanguage", cfgEntity.isMulLanguage());
            bundle.putBoolean("CommonCharset", cfgEntity.isCommonCharset());
            bundle.putBoolean("IpKCVValidtionCheck", cfgEntity.isIpKCVValidtionCheck());
            bundle.putBoolean("containDefaultDDOL", cfgEntity.isContainDefaultDDOL());
            bundle.putBoolean("CAPKFailOperAction", cfgEntity.isCAPKFailOperAction());
            bundle.putBoolean("CAPKChecksum", cfgEntity.isCAPKChecksum());
            bundle.putBoolean("BypassPIN", cfgEntity.isBypassPIN());
            bundle.putBoolean("GetDataForPINCounter", cfgEntity.isGetDataForPINCounter());

            bundle.putBoolean("amountBeforeCVM", cfgEntity.isAmountBeforeCVM());

            bundle.putBoolean("limitFloorCheck", cfgEntity.isLimitFloorCheck());
            bundle.putBoolean("randomTransSel", cfgEntity.isRandomTransSel());
            bundle.putBoolean("velocityCheck", cfgEntity.isVelocityCheck());

            bundle.putBoolean("transLog", cfgEntity.isTransLog());
            bundle.putBoolean("exceptionFile", cfgEntity.isExceptionFile());
            bundle.putBoolean("trmBaseOnAIP", cfgEntity.isTrmBaseOnAIP());
            bundle.putBoolean("terminalActionCode", cfgEntity.isTerminalActionCode());
            bundle.putBoolean("defActCodesAfter1stGenAC", cfgEntity.isDefActCodesAfter1stGenAC());

            bundle.putBoolean("forceOnline", cfgEntity.isForceOnline());
            bundle.putBoolean("forceAccept", cfgEntity.isForceAccept());
            bundle.putBoolean("advices", cfgEntity.isAdvices());
            bundle.putBoolean("IISVoiceReferal", cfgEntity.isIISVoiceReferal());

            bundle.putBoolean("CardVoiceReferal", cfgEntity.isCardVoiceReferal());
            bundle.putBoolean("BatchDataCapture", cfgEntity.isBatchDataCapture());
            bundle.putBoolean("DefaultTDOL", cfgEntity.isDefaultTDOL());
            bundle.putByte("EntryModeUsingMagStripe", cfgEntity.getEntryModeUsingMagStripe());
            bundle.putBoolean("AccountSelect", cfgEntity.isAccountSelect());

            // Set only when the call returns normally; a RemoteException throws instead and leaves
            // mRet holding whatever it had before execute.
            mRet = emvHandler.initTermConfig(bundle);

        }catch(RemoteException e){
            throw new CallServiceException();
        }
    }
}
