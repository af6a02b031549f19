/*
 * Binder callback that forwards only the final input result to an OnInputPinListener, dropping
 * individual key events.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import com.dorsaza.upos.sdk.pinpad.OnInputPinListener;
import com.dorsaza.upos.uapi.device.pinpad.OnPinPadInputListener;
import com.dorsaza.upos.uapi.device.pinpad.OnPinPadInputListener$Stub;

public class OnPinPadInputListenerOutterImpl extends OnPinPadInputListener$Stub {
    private OnInputPinListener listener;

    public OnPinPadInputListenerOutterImpl(OnInputPinListener listener){
        this.listener = listener;
    }

    @Override
    public void onInputResult(int retval, byte[] pindata) {
        listener.onPinResult(retval, pindata);
    }

    /**
     * Empty, so onInputKey is never called on the listener.
     */
    @Override
    public void onSendKey(byte key) {
    }

}
