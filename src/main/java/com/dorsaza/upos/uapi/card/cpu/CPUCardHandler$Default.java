/*
 * No-op CPUCardHandler whose methods do nothing and return false, 0 or null; it can be registered
 * through CPUCardHandler$Stub.setDefaultImpl as the proxy's fallback.
 */
package com.dorsaza.upos.uapi.card.cpu;

import android.os.IBinder;

public class CPUCardHandler$Default implements CPUCardHandler
{
    @Override
    public void setPowerOff() {
    }
    
    @Override
    public boolean setPowerOn(final byte[] atr) {
        return false;
    }
    
    @Override
    public int exchangeAPDUCmd(final APDUCmd apduCmd) {
        return 0;
    }
    
    @Override
    public boolean halt() {
        return false;
    }
    
    @Override
    public boolean active() {
        return false;
    }
    
    @Override
    public boolean activeAtr(final byte[] atr) {
        return false;
    }
    
    @Override
    public IBinder asBinder() {
        // No Binder backs this object, so callers get null.
        return null;
    }
}
