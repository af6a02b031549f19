/*
 * Computes a MAC on the device PIN pad from the work key's getmKeyIdx value and the MAC entity's
 * algorithm, DES type and input data. The result is stored back into the entity and a status goes
 * into mRet.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.pinpad.MacEntity;
import com.dorsaza.upos.sdk.pinpad.WorkKeyEntity;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class CalcMacAction extends Action{
    private static final String TAG = "CalMacAction";
    private WorkKeyEntity workKey;
    private MacEntity macEntity;

    public CalcMacAction(WorkKeyEntity workKey, MacEntity macEntity){
        this.workKey = workKey;
        this.macEntity = macEntity;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine deviceService = UposServiceManager.getInstance().getEngine();
            // Returning here also skips the status check below, so mRet keeps whatever value it
            // had.
            if(null == deviceService){
                return;
            }
            PinPad pinpad = deviceService.getPinPad();
            if(null == pinpad){
                return;
            }
            byte[] mac = pinpad.getMac(workKey.getmKeyIdx(),
                    macEntity.getAlgMode().toInt(),
                    macEntity.getDesType().toInt(),
                    macEntity.getOrgData());
            macEntity.setMacData(mac);
        }
        catch (RemoteException e) {
            // Remote failures surface as CallServiceException without the original cause.
            throw new CallServiceException();
        }
        // Only an 8- or 16-byte MAC counts as success (0); null or any other length gives 1.
        if(null == macEntity.getMacData() || (macEntity.getMacData().length != 0x08 && macEntity.getMacData().length != 0x10)){
            mRet = 1;
        }else{
            mRet = 0;
        }
    }
}
