/*
 * Starts an EMV card transaction on the device service and relays its callbacks to the SDK's
 * OnEmvProcListener. execute may first set the PIN pad's allowed PIN lengths. It then packs the
 * fields of EmvTransDataEntity into a Bundle under fixed keys and passes it, with an inner stub
 * listener, to EmvHandler.emvProcess. The inner listener turns service Bundles and integer codes
 * into SDK entities and enums. When the process finishes, it sets the shared EmvManager's mStatus
 * to END before notifying the caller.
 */
package com.dorsaza.upos.sdk.action.emv;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.emv.EMVOnlineRequestEntity;
import com.dorsaza.upos.sdk.emv.EmvAlgorithmTypeEnum;
import com.dorsaza.upos.sdk.emv.EmvManager;
import com.dorsaza.upos.sdk.emv.EmvProcStage;
import com.dorsaza.upos.sdk.emv.EmvProcessResultEntity;
import com.dorsaza.upos.sdk.emv.EmvTransDataEntity;
import com.dorsaza.upos.sdk.emv.OnEmvProcListener;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.emv.EmvHandler;
import com.dorsaza.upos.uapi.emv.OnEmvProcessListener;
import com.dorsaza.upos.uapi.emv.OnEmvProcessListener$Stub;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

import java.util.List;

public class EmvProcessAction extends Action{

    private static final String actionName = EmvProcessAction.class.getSimpleName();
    private EmvTransDataEntity transData = null;
    private OnEmvProcListener listener = null;
    /**
     * Shared with the caller. The inner listener writes its mStatus when the process finishes.
     */
    EmvManager manager = null;

    public EmvProcessAction(EmvTransDataEntity transData, OnEmvProcListener listener, EmvManager manager){
        this.transData = transData;
        this.listener = listener;
        this.manager = manager;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            // Built before the engine lookup, so that early failures also go through onFinish.
            // That path moves the manager to END and gives the caller a result entity.
            OnEmvProcessListener emvListener = new OnEmvProcessListenerImpl(listener);
            DeviceServiceEngine deviceService = UposServiceManager.getInstance().getEngine();
            if(deviceService == null){
                emvListener.onFinish(-1, null);
                return;
            }

            // A null length array skips PIN pad setup. The lengths are applied only when
            // initPinPad with the configured pad type returns 0. Otherwise they are not applied,
            // and the process still starts.
            int[] pinlen = transData.getSupportPinLen();
            if (pinlen != null) {
                PinPad pinPad = deviceService.getPinPad();
                if (pinPad.initPinPad(transData.getPinpadType().toInt()) == 0) {
                    pinPad.setSupportPinLen(pinlen);
                }
            }

            EmvHandler emvHandler = deviceService.getEmvHandler();
            if(emvHandler == null){
                emvListener.onFinish(-1, null);
                return;
            }
            Bundle paramIn = new Bundle();

            // These key names are the contract with the service-side EmvHandler. If a key is
            // renamed, the service no longer finds that value.
            paramIn.putInt("procType", transData.getProcType().toInt());
            paramIn.putString("posSer", transData.getPosSer());
            paramIn.putString("transAmt", transData.getTransAmt());
            paramIn.putString("cashbackAmt", transData.getCashbackAmt());
            paramIn.putString("transDate", transData.getTransDate());
            paramIn.putString("transTime", transData.getTransTime());
            paramIn.putString("merName", transData.getMerName());
            paramIn.putString("merId", transData.getMerId());
            paramIn.putString("termId", transData.getTermId());
            // Tag 9C is sent as a single byte, unlike the amounts, date and time, which are
            // strings.
            paramIn.putByte("9C", transData.getB9C());
            paramIn.putBoolean("isSupportEC", transData.isSupportEC());
            paramIn.putInt("channelType",transData.getChannelType().toInt());
            paramIn.putInt("MKeyIdx", transData.getmKeyIdx());
            String log = "emvprocess PINPADTYPE:"+transData.getPinpadType().toInt();
            paramIn.putInt("pinPadType",transData.getPinpadType().toInt());

            log = "isQpbocForceLine is " + transData.isQpbocForceLine();
            paramIn.putBoolean("isQpbocForceLine", transData.isQpbocForceLine());
            log = "isNeedPan is " + transData.isNeedPan();
            paramIn.putBoolean("isNeedPan", transData.isNeedPan());

            paramIn.putString("orderNo", transData.getOrderNo());
            paramIn.putString("randVal", transData.getRandVal());
            paramIn.putBoolean("isSupportChineseCryptAlg", transData.isSupportChineseCryptAlg());

            paramIn.putString("common", transData.getCommon());
            // -1 means no PIN algorithm mode was chosen. In that case the pinAlgMode key is left
            // out of the Bundle instead of being sent as -1.
            if(-1 != transData.getPinAlgMode()){
                paramIn.putInt("pinAlgMode", transData.getPinAlgMode());
            }

            // Every later stage reaches the caller only through emvListener's callbacks, ending
            // with onFinish.
            emvHandler.emvProcess(paramIn, emvListener);
        } catch (RemoteException e) {
            // A binder failure throws CallServiceException. onFinish is then not called, and the
            // manager's stage is not set to END.
            throw new CallServiceException();
        }
    }

    /**
     * Inner, non-static class, so onFinish can reach the enclosing action's manager. Most
     * callbacks pass their arguments through unchanged; only onFinish, onOnlineProc and
     * onSetCAPubkey convert them.
     */
    private class OnEmvProcessListenerImpl extends OnEmvProcessListener$Stub{

        private OnEmvProcListener listener = null;

        public OnEmvProcessListenerImpl(OnEmvProcListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCardHolderInputPin(boolean isOnlinePin, int leaveTime) {
            listener.onCardHolderInputPin(isOnlinePin, leaveTime);
        }

        @Override
        public void onCertVerify(String certType, String certInfo) {
            listener.onCertVerify(certType, certInfo);
        }

        @Override
        public void onConfirmCardNo(String cardNo) {
            listener.onConfirmCardNo(cardNo);
        }

        @Override
        public void onFinish(int retCode, Bundle data) {
            // The entity is always created, so the caller gets a non-null result even when data is
            // null. For example, the -1 early exits in execute produce retCode -1 with an empty
            // entity.
            EmvProcessResultEntity resultEntity = new EmvProcessResultEntity();
            // Each optional field is copied only when its key is present; a missing key leaves the
            // entity's default in place.
            if (data!=null && data.containsKey("scriptResult")) {
                byte[] scriptResult = data.getByteArray("scriptResult");
                resultEntity.setScriptResult(scriptResult);
            }
            if (data!=null && data.containsKey("common")) {
                resultEntity.setCommon(data.getString("common", ""));
            }
            // The stage is set before the caller is notified, so a listener that inspects the
            // manager inside onFinish already sees END.
            EmvProcessAction.this.manager.mStatus = EmvProcStage.END;
            listener.onFinish(retCode, resultEntity);
        }

        @Override
        public void onOnlineProc(Bundle data) {
            // Builds the online request from the pin and cardSN byte arrays, each copied only if
            // the service supplied it. The caller always gets a non-null entity.
            EMVOnlineRequestEntity entity = new EMVOnlineRequestEntity();
            if (data!=null && data.containsKey("pin")) {
                byte[] pin = data.getByteArray("pin");
                entity.setPin(pin);
            }
            if (data!=null && data.containsKey("cardSN")) {
                byte[] cardSN = data.getByteArray("cardSN");
                entity.setCardSn(cardSN);
            }
            listener.onOnlineProc(entity);
        }

        @Override
        public void onPinPress(byte keyType) {
            listener.onPinPress(keyType);
        }

        @Override
        public void onSelApp(List appNameList, boolean isFirstSelect) {
            listener.onSelApp(appNameList, isFirstSelect);
        }

        @Override
        public void onSetAIDParameter(String aidInfo) {
            listener.onSetAIDParameter(aidInfo);
        }

        @Override
        public void onSetCAPubkey(String rid, int capki, int encryptType) {
            // Maps the service's integer code to the SDK enum: 0 is RSA, 1 is EMV_BAK1, 2 is
            // EMV_BAK2 and 3 is SM2. For example, encryptType 3 gives SM2. Any other value leaves
            // typeEnum null, and null is passed on.
            EmvAlgorithmTypeEnum typeEnum = null;
            switch (encryptType){
                case 0:
                    typeEnum = EmvAlgorithmTypeEnum.RSA;
                    break;
                case 1:
                    typeEnum = EmvAlgorithmTypeEnum.EMV_BAK1;
                    break;
                case 2:
                    typeEnum = EmvAlgorithmTypeEnum.EMV_BAK2;
                    break;
                case 3:
                    typeEnum = EmvAlgorithmTypeEnum.SM2;
                    break;
            }
            listener.onSetCAPubkey(rid, capki, typeEnum);
        }

        @Override
        public void onTRiskManage(String serInfo, String tlvInfo) {
            listener.onTRiskManage(serInfo, tlvInfo);
        }
    }
}
