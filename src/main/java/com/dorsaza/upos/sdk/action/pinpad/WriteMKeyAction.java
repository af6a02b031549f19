/*
 * Loads a key into the PIN pad from a MainKeyEntity through either loadPlainMKey or
 * loadEncryptMKey. The choice rests on keyIdx: the two-argument constructor leaves it at -1 for
 * the plain call, while the three-argument one sets it for the encrypted call. mRet holds the
 * device result, or -1 when the service or PIN pad is missing.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.pinpad.MainKeyEntity;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class WriteMKeyAction extends Action {
    private static final String TAG = "WriteMKeyAction";
    private MainKeyEntity keyEntity;
    /**
     * -1 is the sentinel for the plain call; passing -1 to the three-argument constructor also
     * selects it.
     */
    private int keyIdx = -1;
    private boolean checkKcv = false;

    public WriteMKeyAction(MainKeyEntity keyEntity, boolean checkKcv){
        this.keyEntity = keyEntity;
        this.checkKcv = checkKcv;
    }

    public WriteMKeyAction(MainKeyEntity keyEntity, int keyIdx, boolean checkKcv){
        this(keyEntity, checkKcv);
        this.keyIdx = keyIdx;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine deviceService = UposServiceManager.getInstance().getEngine();
            if(null == deviceService){
                mRet = -1;
                return;
            }
            PinPad pinpad = deviceService.getPinPad();
            if(null == pinpad){
                mRet = -1;
                return;
            }

            // keyEntity.getKeyIdx() is passed first in both branches; keyIdx only appears as the
            // extra argument to loadEncryptMKey.
            if(keyIdx == -1){
                mRet = pinpad.loadPlainMKey(keyEntity.getKeyIdx(),
                        keyEntity.getKeyData(),
                        keyEntity.getKeyDataLen(),
                        checkKcv);
            }else{
                mRet = pinpad.loadEncryptMKey(keyEntity.getKeyIdx(),
                        keyEntity.getKeyData(),
                        keyEntity.getKeyDataLen(),
                        keyIdx,
                        checkKcv);
            }
        }
        catch (RemoteException e) {
            throw new CallServiceException();
        }
    }

}
