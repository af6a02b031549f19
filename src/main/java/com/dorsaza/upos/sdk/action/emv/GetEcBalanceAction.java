/*
 * Reads the card's EC balance over the given channel through the device service's EmvHandler and
 * reports it to an OnGetEcBalanceListener. It reuses the EMV process callback interface, but the
 * inner stub acts only on onSelApp and onFinish; all its other callbacks are empty. onFinish takes
 * the balance bytes from the result Bundle and passes them on. After that, it resets the shared
 * EmvManager's mStatus to START.
 */
package com.dorsaza.upos.sdk.action.emv;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.emv.EmvChannelTypeEnum;
import com.dorsaza.upos.sdk.emv.EmvManager;
import com.dorsaza.upos.sdk.emv.EmvProcStage;
import com.dorsaza.upos.sdk.emv.OnGetEcBalanceListener;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.emv.EmvHandler;
import com.dorsaza.upos.uapi.emv.OnEmvProcessListener;
import com.dorsaza.upos.uapi.emv.OnEmvProcessListener$Stub;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

import java.util.List;

public class GetEcBalanceAction extends Action{
    private static final String actionName = GetEcBalanceAction.class.getSimpleName();
    private OnGetEcBalanceListener listener;
    private EmvChannelTypeEnum channelType;
    /**
     * Shared with the caller. onFinish sets its mStatus back to START once the balance query ends.
     */
    EmvManager manager = null;

    public GetEcBalanceAction(OnGetEcBalanceListener listener, EmvChannelTypeEnum channelType, EmvManager manager){
        this.listener = listener;
        this.channelType = channelType;
        this.manager = manager;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            // Created first, so that a missing engine or handler is reported through the same
            // onFinish path. The listener then gets retCode -1 with a null balance, and the stage
            // is still reset.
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

            // channelType must be non-null, since toInt is called on it here.
            emvHandler.emvGetEcBalance(emvListener, channelType.toInt());
        } catch (RemoteException e) {
            // A binder failure throws CallServiceException without calling onFinish, so mStatus
            // stays as it was.
            throw new CallServiceException();
        }
    }

    private class OnEmvProcessListenerImpl extends OnEmvProcessListener$Stub{

        private OnGetEcBalanceListener listener;

        public OnEmvProcessListenerImpl(OnGetEcBalanceListener listener) {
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
            byte[] balance = null;
            // data is null when the service or handler is unavailable
            if (data != null) {
                // Done before the first read, because a Bundle received over binder is unparcelled
                // on first access.
                data.setClassLoader(OnEmvProcessListenerImpl.class.getClassLoader());
                // Null when the key is absent. The listener must accept a null balance both on
                // failure and when the service sent no ecBalance.
                balance = data.getByteArray("ecBalance");
            }
            listener.onGetBalance(retCode, balance);
            // The reset comes after the listener call, so code inside onGetBalance still sees the
            // earlier stage. An exception thrown there skips the reset.
            GetEcBalanceAction.this.manager.mStatus = EmvProcStage.START;
        }

        @Override
        public void onOnlineProc(Bundle data) {

        }

        @Override
        public void onPinPress(byte keyType) {

        }

        @Override
        public void onSelApp(List appNameList, boolean isFirstSelect) {
            // Application selection is the only mid-process callback passed on for a balance
            // query.
            listener.onSelApp(appNameList, isFirstSelect);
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
