/*
 * Sends a list type and an array of entries to the remote engine's setWhiteList, and keeps the
 * engine's int reply in mRet for the caller to read.
 */
package com.dorsaza.upos.sdk.action.base;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class SetWhiteListAction extends Action {

    private static final String NAME = "SetWhiteListAction";

    private String[] whiteList;

    private int listType;

    public SetWhiteListAction(int listType, String[] whiteList) {

        this.listType = listType;

        this.whiteList = whiteList;
    }

    @Override
    public void execute(String param) throws CallServiceException {

        try {

            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();

            if (null != engine) {

                this.mRet = engine.setWhiteList(listType, whiteList);
            }else{

                // With no engine the action reports -1 instead of leaving mRet unset, so callers
                // can tell that the call never reached the service.
                this.mRet = -1;
            }
        } catch (RemoteException e) {

            throw new CallServiceException();
        }
    }
}
