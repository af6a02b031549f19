/*
 * Starts text input on the PIN pad and delivers the outcome asynchronously to the caller's
 * OnInputPinListener. Each execute wraps that listener in a fresh Binder stub, which the PIN pad
 * calls back with the final result and with each key sent. The stub forwards these to onPinResult
 * and onInputKey.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.pinpad.InputModeEnum;
import com.dorsaza.upos.sdk.pinpad.OnInputPinListener;
import com.dorsaza.upos.uapi.device.pinpad.OnPinPadInputListener;
import com.dorsaza.upos.uapi.device.pinpad.OnPinPadInputListener$Stub;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class GetTextAction extends Action {
    private static final String TAG = "GetTextAction";
    private OnInputPinListener pinListener;
    private OnPinPadInputListener pinPadListener;
    private InputModeEnum inputMode;

    public GetTextAction(OnInputPinListener pinListener, InputModeEnum mode){
        this.pinListener = pinListener;
        this.inputMode = mode;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            pinPadListener  = new OnPinPadInputListenerImpl(pinListener);
            DeviceServiceEngine deviceService = UposServiceManager.getInstance().getEngine();
            // Without a service or PIN pad, the listener is told at once, on the calling thread,
            // with code -1 and null data.
            if(null == deviceService){
                pinPadListener.onInputResult(-1, null);
                return;
            }
            PinPad pinpad = deviceService.getPinPad();
            if(null == pinpad){
                pinPadListener.onInputResult(-1, null);
                return;
            }
            // Returns as soon as input starts; results arrive later through the stub, possibly on
            // a Binder thread.
            pinpad.inputText(pinPadListener, inputMode.toInt());
        }
        catch (RemoteException e) {
            throw new CallServiceException();
        }
    }

    /**
     * Skips forwarding when no listener was supplied, so a null listener is tolerated.
     */
    private class OnPinPadInputListenerImpl extends OnPinPadInputListener$Stub {
        private OnInputPinListener listener;

        public OnPinPadInputListenerImpl(OnInputPinListener listener){
            this.listener = listener;
        }

        @Override
        public void onInputResult(int retval, byte[] pindata) {
            if(null != listener){
                listener.onPinResult(retval, pindata);
            }
        }

        @Override
        public void onSendKey(byte key) {
            if(null != listener){
                listener.onInputKey(key);
            }
        }
    }
}
