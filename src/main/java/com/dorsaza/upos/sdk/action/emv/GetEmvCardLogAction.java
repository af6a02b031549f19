/*
 * Reads the card's transaction log over the chosen channel and delivers it to an
 * OnGetEmvCardLogListener as a list of SDK EmvCardLogEntity objects. execute asks the device
 * service's EmvHandler for the log and passes an inner stub listener. Only onSelApp and onFinish
 * act; the other callbacks are empty. onFinish unpacks the parcelled EmvCardLog list from the
 * result Bundle and copies each record field by field into a new entity. After notifying the
 * listener, it resets the shared EmvManager's mStatus to START.
 */
package com.dorsaza.upos.sdk.action.emv;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.emv.EmvCardLogEntity;
import com.dorsaza.upos.sdk.emv.EmvChannelTypeEnum;
import com.dorsaza.upos.sdk.emv.EmvManager;
import com.dorsaza.upos.sdk.emv.EmvProcStage;
import com.dorsaza.upos.sdk.emv.OnGetEmvCardLogListener;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.emv.EmvCardLog;
import com.dorsaza.upos.uapi.emv.EmvHandler;
import com.dorsaza.upos.uapi.emv.OnEmvProcessListener;
import com.dorsaza.upos.uapi.emv.OnEmvProcessListener$Stub;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

import java.util.ArrayList;
import java.util.List;

public class GetEmvCardLogAction extends Action{
    private static final String actionName = GetEmvCardLogAction.class.getSimpleName();
    private EmvChannelTypeEnum channelType = null;
    private OnGetEmvCardLogListener listener = null;
    /**
     * Shared with the caller. Its mStatus is set to START when the log read finishes.
     */
    EmvManager manager = null;

    public GetEmvCardLogAction(EmvChannelTypeEnum channelType, OnGetEmvCardLogListener listener, EmvManager manager){
        this.channelType = channelType;
        this.listener = listener;
        this.manager = manager;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            // Created first, so a missing engine or handler goes through onFinish. The listener
            // then gets retCode -1 with an empty list, and the stage is still reset.
            OnEmvProcessListenerImpl emvListener = new OnEmvProcessListenerImpl(listener);
            DeviceServiceEngine deviceService = UposServiceManager.getInstance().getEngine();
            if(deviceService == null){
                emvListener.onFinish(-1, null);
                return;
            }

            EmvHandler emvHandler = deviceService.getEmvHandler();
            if(emvHandler == null){
                emvListener.onFinish(-1, null);
                return;
            }

            // The argument order differs from emvGetEcBalance: the channel code comes first and
            // the listener second. channelType must be non-null.
            emvHandler.getEmvCardLog(channelType.toInt(), emvListener);
        } catch (RemoteException e) {
            // A binder failure throws CallServiceException. onFinish is not called, so neither the
            // listener nor mStatus is updated.
            throw new CallServiceException();
        }
    }

    private class OnEmvProcessListenerImpl extends OnEmvProcessListener$Stub{

        private OnGetEmvCardLogListener listener;

        public OnEmvProcessListenerImpl(OnGetEmvCardLogListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCardHolderInputPin(boolean isOnlinePin, int leaveTime) {

        }

        @Override
        public void onCertVerify(String certType, String certInfo) {

        }

        @Override
        public void onConfirmCardNo(String cardNo) {

        }

        @Override
        public void onFinish(int retCode, Bundle data) {
            List<EmvCardLog> logList = null;
            // data is null when the service or handler is unavailable
            if (data != null) {
                // The class loader must be set before getParcelableArrayList so the Bundle can
                // rebuild EmvCardLog objects from the parcel. Without it, unparcelling custom
                // Parcelables can fail with ClassNotFoundException.
                data.setClassLoader(OnEmvProcessListenerImpl.class.getClassLoader());
                // Null when the emvLog key is absent.
                logList = data.getParcelableArrayList("emvLog");
            }
            // The listener always gets a non-null list. The list is empty when data is null or has
            // no emvLog, for example after an early exit with retCode -1.
            List<EmvCardLogEntity> list = new ArrayList<EmvCardLogEntity>();
            if (logList != null) {
                // Records keep the order of the service list. Each value and its matching Exist
                // flag are copied one to one into a fresh entity.
                for(EmvCardLog cardLog : logList){
                    EmvCardLogEntity emvCardLogEntity = new EmvCardLogEntity();
                    emvCardLogEntity.setAmt(cardLog.getAmt());
                    emvCardLogEntity.setAmtExist(cardLog.isAmtExist());
                    emvCardLogEntity.setAtc(cardLog.getAtc());
                    emvCardLogEntity.setAtcExist(cardLog.isAtcExist());
                    emvCardLogEntity.setCntCode(cardLog.getCntCode());
                    emvCardLogEntity.setCntCodeExist(cardLog.isCntCodeExist());
                    emvCardLogEntity.setCurCode(cardLog.getCurCode());
                    emvCardLogEntity.setCurExist(cardLog.isCurExist());
                    emvCardLogEntity.setDateExist(cardLog.isDateExist());
                    emvCardLogEntity.setIs9Cexist(cardLog.isIs9Cexist());
                    emvCardLogEntity.setMerName(cardLog.getMerName());
                    emvCardLogEntity.setMerNameExist(cardLog.isMerNameExist());
                    emvCardLogEntity.setOtherAmt(cardLog.getOtherAmt());
                    emvCardLogEntity.setOtherAmtExist(cardLog.isOtherAmtExist());
                    emvCardLogEntity.setServeType(cardLog.getServeType());
                    emvCardLogEntity.setTimeExist(cardLog.isTimeExist());
                    emvCardLogEntity.setTlv(cardLog.getTlv());
                    emvCardLogEntity.setTlvLen(cardLog.getTlvLen());
                    emvCardLogEntity.setTransDate(cardLog.getTransDate());
                    emvCardLogEntity.setTransTime(cardLog.getTransTime());
                    list.add(emvCardLogEntity);
                }
            }
            // Every record has been converted before the listener is called, so it receives the
            // complete list in one call.
            listener.onCardLog(retCode, list);
            // The reset comes after the listener call, so code inside onCardLog still sees the
            // earlier stage. An exception thrown there skips the reset.
            GetEmvCardLogAction.this.manager.mStatus = EmvProcStage.START;
        }

        @Override
        public void onOnlineProc(Bundle data) {

        }

        @Override
        public void onPinPress(byte keyType) {

        }

        @Override
        public void onSelApp(List appNameList, boolean isFirstSelect) {
            // Application selection is the only mid-process callback passed on while reading the
            // log.
            this.listener.onSelApp(appNameList, isFirstSelect);
        }

        @Override
        public void onSetAIDParameter(String aidInfo) {

        }

        @Override
        public void onSetCAPubkey(String rid, int capki, int encryptType) {

        }

        @Override
        public void onTRiskManage(String serInfo, String tlvInfo) {

        }
    }
}
