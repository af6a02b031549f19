/*
 * Callback contract that receives a status as an integer type plus a message string.
 */
package com.dorsaza.upos.sdk.action.nfc;

import com.dorsaza.upos.sdk.SdkListener;

public interface OnReadDataListener extends SdkListener
{
    public void onStatus(int type,String message);
}
