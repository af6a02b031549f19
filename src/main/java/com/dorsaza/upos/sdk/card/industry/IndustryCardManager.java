/*
 * Each method checks the same service conditions: the shared service manager must exist, be
 * LOGINED and have a card reader, or SdkException is thrown. An instance tracks INITED or QUITED.
 * init sets INITED only on a true result, quit sets QUITED, and exchange throws unless the state
 * is INITED. getCardType checks only the service conditions, not this state. Each call creates a
 * new action, runs execute(null) and casts getRet() to its return type.
 */
package com.dorsaza.upos.sdk.card.industry;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.sdk.action.base.ConnectionState;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.action.industry.IndustryCardInitAction;
import com.dorsaza.upos.sdk.action.industry.IndustryExchangeAction;
import com.dorsaza.upos.sdk.action.industry.IndustryGetCardTypeAction;
import com.dorsaza.upos.sdk.action.industry.IndustryQuitAction;
import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;

public class IndustryCardManager implements ActionEnumBase {
    private static final String moduleName = "IndustryCardManager";
    /**
     * Starts as QUITED, so exchange is refused until init succeeds on this instance.
     */
    private IndustryCardState state = IndustryCardState.QUITED;

    public  IndustryCardManager() {
    }

    /**
     * Not synchronized, unlike the other three methods. Returns the exchange action's Integer
     * result unboxed.
     */
    public int exchange(IndustryCardApdu iccApduStruc) throws CallServiceException, SdkException {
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
        // Blocks exchange before the first successful init and after any quit.
        if (state != IndustryCardState.INITED) {
            throw new SdkException();
        }
        IndustryExchangeAction icExchangeAction = new IndustryExchangeAction(iccApduStruc);
        icExchangeAction.execute(null);
        return (Integer) icExchangeAction.getRet();
    }

    /**
     * Works in either state, so it can be called before init.
     */
    public synchronized String getCardType() throws CallServiceException, SdkException {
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
        IndustryGetCardTypeAction icQuitAction = new IndustryGetCardTypeAction();
        icQuitAction.execute(null);
        // Casts the action's result to String; a null result is returned as null.
        return (String) icQuitAction.getRet();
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
        // A null or zero-length atr becomes a new 512-byte array, so the action receives a buffer
        // in either case.
        if (atr == null || atr.length <= 0) {
            atr = new byte[512];
        }

        IndustryCardInitAction icCardInitAction = new IndustryCardInitAction(atr, slotType);
        icCardInitAction.execute(null);
        boolean ret = (Boolean) icCardInitAction.getRet();
        // On false the state is left as it was, including INITED from an earlier success.
        if (ret) {
            state = IndustryCardState.INITED;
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
        IndustryQuitAction icQuitAction = new IndustryQuitAction();
        icQuitAction.execute(null);
        // Set only after execute returns normally; if execute throws, state keeps its prior value.
        state = IndustryCardState.QUITED;
    }
}
