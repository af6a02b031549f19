/*
 * Wraps one remote call that sets the device language: execute fetches the service engine, passes
 * the language's toInt() code together with the option, and stores the engine's return value in
 * mRet.
 */
package com.dorsaza.upos.sdk.action.base;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.system.LanguageTypeEnum;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class SetLanguageAction extends Action {
    private static final String NAME = "SetLanguageAction";

    private LanguageTypeEnum language;

    private int option;

    public SetLanguageAction(LanguageTypeEnum language, int option){
        this.language = language;
        this.option = option;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();
            if(null != engine) {
                // If there is no engine, mRet is not assigned here. A RemoteException from the
                // call reaches the caller as CallServiceException.
                this.mRet = engine.setLanguageType(this.language.toInt(), this.option);
            }
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
