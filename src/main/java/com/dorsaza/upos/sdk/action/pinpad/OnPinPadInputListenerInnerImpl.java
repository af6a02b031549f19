/*
 * Binder callback that forwards both the final input result and each key sent to an
 * OnInputPinListener. The listener is not null-checked, so a null one throws NullPointerException
 * on the first callback.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import com.dorsaza.upos.sdk.pinpad.OnInputPinListener;
import com.dorsaza.upos.uapi.device.pinpad.OnPinPadInputListener;
import com.dorsaza.upos.uapi.device.pinpad.OnPinPadInputListener$Stub;

public class OnPinPadInputListenerInnerImpl extends OnPinPadInputListener$Stub {
    private OnInputPinListener listener;

    public OnPinPadInputListenerInnerImpl(OnInputPinListener listener){
        this.listener = listener;
    }

    @Override
    public void onInputResult(int retval, byte[] pindata) {
        listener.onPinResult(retval, pindata);
    }

    @Override
    public void onSendKey(byte key) {
        listener.onInputKey(key);
    }

}
