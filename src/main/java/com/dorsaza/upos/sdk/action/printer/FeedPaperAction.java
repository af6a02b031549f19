/*
 * Calls the printer's feedPaper with an amount and unit taken from a FeedCount given at
 * construction, reaching the Printer through the engine from the UposServiceManager singleton. A
 * null engine or printer sets mRet to -1 and returns, and a RemoteException is rethrown as a
 * CallServiceException.
 */
package com.dorsaza.upos.sdk.action.printer;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.printer.FeedCount;
import com.dorsaza.upos.uapi.device.printer.Printer;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class FeedPaperAction extends Action {

    private static final String TAG = "FeedPaperAction";
    /**
     * Read only when execute reaches the printer call, so it must be non-null by then, as must its
     * unit.
     */
    private FeedCount feedCount;

    public FeedPaperAction(FeedCount count) {
        super();
        this.feedCount = count;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();
            if (engine == null) {
                mRet = -1;
                return;
            }
            Printer prn = engine.getPrinter();
            if (prn == null) {
                mRet = -1;
                return;
            }
            // The count goes across as given and the unit as its toInt integer; the call's outcome
            // is not stored in mRet.
            prn.feedPaper(feedCount.getNum(), feedCount.getUnit().toInt());
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
