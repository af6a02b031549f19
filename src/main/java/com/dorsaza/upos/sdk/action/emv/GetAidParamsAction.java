/*
 * Reads the EMV AID parameter list from the device service engine and converts each service-side
 * EmvAidPara into an SDK EmvAidParaEntity. The converted list is left in the inherited mRet slot.
 * execute reaches the EmvHandler through the UposServiceManager singleton's engine, copies every
 * field one by one, and does not read its param argument. A missing engine, a missing handler or a
 * null list each leave mRet null, while a RemoteException from the service surfaces as
 * CallServiceException.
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

import java.util.ArrayList;
import java.util.List;

public class GetAidParamsAction extends Action {
    private static final String actionName = "GetAidParamsAction";

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            // Cleared first so that every early return below reports null rather than a result
            // left over from an earlier run of this same instance.
            mRet = null;
            DeviceServiceEngine uPOS = UposServiceManager.getInstance().getEngine();
            // Without an engine there is no service to query, so the action ends with mRet still
            // null.
            if(null == uPOS){
                return;
            }

            EmvHandler emvHandler = uPOS.getEmvHandler();
            if(null == emvHandler){
                return;
            }

            List<EmvAidPara> aidParas = emvHandler.getAidParaList();

            // A null list leaves mRet null, whereas an empty list yields an empty entities list,
            // so callers can tell the two apart.
            if(null != aidParas){
                List<EmvAidParaEntity> entities = new ArrayList<EmvAidParaEntity>();
                // Each entry becomes one new entity, in the same order. Setters mirror getters
                // field for field, so a field added to both types is dropped unless it is also
                // copied here.
                for (EmvAidPara item : aidParas) {
                    EmvAidParaEntity entity = new EmvAidParaEntity();
                    entity.setAcquirerID(item.getAcquirerID());
                    entity.setAddTermCap(item.getAddTermCap());
                    entity.setAID(item.getAID());
                    entity.setAID_Length(item.getAID_Length());
                    entity.setAppSelIndicator(item.getAppSelIndicator());
                    entity.setDDOL(item.getDDOL());
                    entity.setDDOL_Length(item.getDDOL_Length());
                    entity.setEC_TFL(item.getEC_TFL());
                    entity.setMaxTargetDomestic(item.getMaxTargetDomestic());
                    entity.setMaxTargetPercentageInt(item.getMaxTargetPercentageInt());
                    entity.setMerCateCode(item.getMerCateCode());
                    entity.setRFCVMLimit(item.getRFCVMLimit());
                    entity.setRFOfflineLimit(item.getRFOfflineLimit());
                    entity.setRFTransLimit(item.getRFTransLimit());
                    entity.setStatusCheck(item.getStatusCheck());
                    entity.setTAC_Default(item.getTAC_Default());
                    entity.setTAC_Denial(item.getTAC_Denial());
                    entity.setTAC_Online(item.getTAC_Online());
                    entity.setTargetPercentageDomestic(item.getTargetPercentageDomestic());
                    entity.setTargetPercentageInt(item.getTargetPercentageInt());
                    entity.setTDOL(item.getTDOL());
                    entity.setTDOL_Length(item.getTDOL_Length());
                    entity.setTermAppVer(item.getTermAppVer());
                    entity.setTermCap(item.getTermCap());
                    entity.setTermCountryCode(item.getTermCountryCode());
                    entity.setTerminalPriority(item.getTerminalPriority());
                    entity.setTermType(item.getTermType());
                    entity.setTFL_Domestic(item.getTFL_Domestic());
                    entity.setTFL_International(item.getTFL_International());
                    entity.setThresholdValueDomestic(item.getThresholdValueDomestic());
                    entity.setThresholdValueInt(item.getThresholdValueInt());
                    entity.setTransCateCode(item.getTransCateCode());
                    entity.setTransProp(item.getTransProp());
                    entity.setTrnCurrencyCode(item.getTrnCurrencyCode());
                    entity.setTrnCurrencyExp(item.getTrnCurrencyExp());
                    entities.add(entity);
                }
                // Assigned only after the whole loop completes, so a failure part-way through
                // leaves mRet null instead of a partial list.
                mRet = entities;
            }
        }catch(RemoteException e){
            throw new CallServiceException();
        }
    }

}
