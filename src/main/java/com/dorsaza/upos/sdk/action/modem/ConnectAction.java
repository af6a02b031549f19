package com.dorsaza.upos.sdk.action.modem;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.modem.DialParamEntity;
import com.dorsaza.upos.sdk.modem.OnModemDialListener;
import com.dorsaza.upos.uapi.device.modem.DialParam;
import com.dorsaza.upos.uapi.device.modem.ModemDriver;
import com.dorsaza.upos.uapi.device.modem.OnDialListener$Stub;

/**
 * Dials with the caller's parameters; the result of the dial reaches the listener. mRet holds
 * what the driver answered to the request, or -1 when no modem is there.
 */
public class ConnectAction extends Action {

    private DialParamEntity dialParam;

    private OnModemDialListener listener;

    public ConnectAction(DialParamEntity dialParam, OnModemDialListener listener) {
        this.dialParam = dialParam;
        this.listener = listener;
    }

    @Override
    public void execute(String cmd) throws CallServiceException {
        OnDialListenerImpl dialListener = new OnDialListenerImpl(listener);
        try {
            ModemDriver modem = ModemDrivers.get();
            if (null == modem) {
                mRet = -1;
                dialListener.onConnectResult(-1);
                return;
            }
            // The outside line is the PBX prefix; the redial count comes from the modem config
            // given to initModem.
            DialParam param = new DialParam();
            param.setPhoneNumber1(dialParam.getPhoneNumber1());
            param.setPhoneNumber2(dialParam.getPhoneNumber2());
            param.setPhoneNumber3(dialParam.getPhoneNumber3());
            param.setUsePrefix(dialParam.isNeedOutLine());
            param.setPrefixNumber(dialParam.getOutLineNumber());
            param.setTimeout(dialParam.getConnTimeOut());
            mRet = modem.connect(param, dialListener);
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }

    private static class OnDialListenerImpl extends OnDialListener$Stub {
        private final OnModemDialListener listener;

        OnDialListenerImpl(OnModemDialListener listener) {
            this.listener = listener;
        }

        @Override
        public void onConnectResult(int result) {
            if (listener != null) {
                listener.onConnectResult(result);
            }
        }
    }
}
