/*
 * Reports whether a card is present in the IC card reader that UposServiceManager returns, storing
 * the answer as a boolean in mRet.
 */
package com.dorsaza.upos.sdk.action.cardslot;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.reader.icc.IccCardReader;

public class CheckIcCardInsertAction extends Action {

    private static final String NAME = "CheckIcCardInsertAction";

    @Override
    public void execute(String param) throws CallServiceException {

        try {
            IccCardReader iccCardReader = UposServiceManager.getInstance().getIccCardReader();
            // No reader counts as no card: mRet becomes false instead of the call failing, and the
            // remote isCardExists call is skipped.
            if (iccCardReader == null) {
                mRet = false;
                return;
            }
            mRet = iccCardReader.isCardExists();
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
