/*
 * Checks the shared service manager before each IC card call: the singleton must exist, be in the
 * LOGINED state and expose a card reader, or SdkException is thrown. A state field records whether
 * init last succeeded. exchange refuses to run unless that state is INITED, so callers must call
 * init, then exchange any number of times, then quit. Each operation builds a one-shot action,
 * executes it and casts its result to the return type.
 */
package com.dorsaza.upos.sdk.card.cpu;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.sdk.action.base.ConnectionState;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.action.icc.IcCardInitAction;
import com.dorsaza.upos.sdk.action.icc.IcExchangeAction;
import com.dorsaza.upos.sdk.action.icc.IcQuitAction;
import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;

public class CpuCardManager implements ActionEnumBase {
    private static final String moduleName = "IcCardManager";
    /**
     * Starts as QUITED, so exchange on a new instance throws until init returns true.
     */
    private CpuCardState state = CpuCardState.QUITED;

    public  CpuCardManager() {
    }

    /**
     * Returns the exchange action's Integer result unboxed. The Apdu is handed to the action as
     * is, not copied.
     */
    public int exchange(Apdu iccApduStruc) throws CallServiceException, SdkException {
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null &&
                        UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance()
                    + " in IcCardManager exchange";
            if (UposServiceManager.getInstance() != null) {
                String statusMessage = "main action status is "
                        + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (UposServiceManager.getInstance().getIccCardReader() == null) {
            throw new SdkException();
        }
        // Only a successful init sets INITED and quit resets it, so this rejects calls made before
        // init or after quit.
        if (state != CpuCardState.INITED) {
            throw new SdkException();
        }
        IcExchangeAction icExchangeAction = new IcExchangeAction(iccApduStruc);
        icExchangeAction.execute(null);
        return (Integer) icExchangeAction.getRet();
    }

    public synchronized boolean init(byte[] atr, CardSlotTypeEnum slotType)
            throws CallServiceException, SdkException {
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null &&
                        UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance()
                    + " in IcCardManager init";
            if (UposServiceManager.getInstance() != null) {
                String statusMessage = "main action status is "
                        + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (UposServiceManager.getInstance().getIccCardReader() == null) {
            throw new SdkException();
        }
        // A null or empty atr is replaced by a new 512-byte array before it reaches the init
        // action, so the action always receives a non-empty buffer.
        if (atr == null || atr.length <= 0) {
            atr = new byte[512];
        }

        IcCardInitAction icCardInitAction = new IcCardInitAction(atr, slotType);
        icCardInitAction.execute(null);
        boolean ret = (Boolean) icCardInitAction.getRet();
        // A false result leaves state unchanged, so an earlier successful init still lets exchange
        // run after a later init fails.
        if (ret) {
            state = CpuCardState.INITED;
        }
        return ret;
    }

    public synchronized void quit() throws CallServiceException, SdkException {
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null &&
                        UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance()
                    + " in IcCardManager quit";
            if (UposServiceManager.getInstance() != null) {
                String statusMessage = "main action status is "
                        + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (UposServiceManager.getInstance().getIccCardReader() == null) {
            throw new SdkException();
        }
        IcQuitAction icQuitAction = new IcQuitAction();
        icQuitAction.execute(null);
        // Reached only when execute returns without throwing. The quit action's result is not
        // read.
        state = CpuCardState.QUITED;
    }
}
