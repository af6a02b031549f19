package com.dorsaza.upos.sdk.modem;

import com.dorsaza.upos.sdk.SdkListener;

/**
 * When the modem is dialing(with connect caller), some result will be callback by this listener
 */

public interface OnModemDialListener extends SdkListener {

    /**
     * when the dial process finished, using this method to receive result
     * @param result The returned error code
     */
    public void onConnectResult(int result);
}
