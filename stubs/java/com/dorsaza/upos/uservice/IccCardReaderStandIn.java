/*
 * Stand-in for the upos device service (the "com.dorsaza.upos.uservice" service of the POS
 * firmware package com.dorsaza.upos.uapi), which no registry serves: a plain device service that
 * lets the SDK in com.dorsaza.upos run. A test binds DeviceService, puts cards in its readers and
 * reads back what its printer printed.
 */
package com.dorsaza.upos.uservice;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.uapi.device.reader.icc.CardExtraKeys;
import com.dorsaza.upos.uapi.device.reader.icc.CardTypes;
import com.dorsaza.upos.uapi.device.reader.icc.IccCardReader$Stub;
import com.dorsaza.upos.uapi.device.reader.icc.OnSearchIccCardListener;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * An IC card reader (contact slot, or the contactless field for slot 7) that returns the card a
 * test put in it. A search finds a card already in the reader at once, or waits until one is put
 * in; stopSearch ends the wait. Only a card of a searched type is found.
 */
public class IccCardReaderStandIn extends IccCardReader$Stub {

    private final int slot;
    private final M1CardHandlerStandIn m1Handler = new M1CardHandlerStandIn(this);
    private String cardType;
    private byte[] serial;
    private byte[] other;
    private M1Card m1Card;
    private OnSearchIccCardListener waiting;
    private String[] waitingTypes;
    private Bundle config = new Bundle();

    IccCardReaderStandIn(int slot) {
        this.slot = slot;
    }

    public int getSlot() {
        return slot;
    }

    /**
     * Puts a card of a type (CardTypes, e.g. "CPUCARD") in the reader; serial goes out as
     * "m1_sn" and other as "CardOther" when given.
     */
    public void putCard(String type, byte[] serial, byte[] other) throws RemoteException {
        synchronized (this) {
            this.cardType = type;
            this.serial = serial;
            this.other = other;
            this.m1Card = null;
            m1Handler.reset();
        }
        answerWaiting();
    }

    /** Puts an M1 card in the reader; its serial number goes out as the card number. */
    public void putM1Card(M1Card card) throws RemoteException {
        synchronized (this) {
            this.cardType = CardTypes.CARD_M1CARD;
            this.serial = card.getSerialNo().getBytes(StandardCharsets.US_ASCII);
            this.other = null;
            this.m1Card = card;
            m1Handler.reset();
        }
        answerWaiting();
    }

    public synchronized void removeCard() {
        cardType = null;
        serial = null;
        other = null;
        m1Card = null;
        m1Handler.reset();
    }

    /** The config the SDK last set on this reader. */
    public synchronized Bundle getConfig() {
        return new Bundle(config);
    }

    synchronized M1Card m1Card() {
        return m1Card;
    }

    M1CardHandlerStandIn m1Handler() {
        return m1Handler;
    }

    private Bundle cardBundle() {
        Bundle b = new Bundle();
        b.putString(CardExtraKeys.KEY_CARD_TYPE, cardType);
        if (serial != null) {
            b.putByteArray(CardExtraKeys.KEY_M1_SN, serial);
        }
        if (other != null) {
            b.putByteArray(CardExtraKeys.KEY_CARD_OTHER, other);
        }
        return b;
    }

    private boolean searched(String[] types) {
        return cardType != null && (types == null || types.length == 0 || Arrays.asList(types).contains(cardType));
    }

    private void answerWaiting() throws RemoteException {
        OnSearchIccCardListener listener;
        Bundle card;
        synchronized (this) {
            if (waiting == null || !searched(waitingTypes)) {
                return;
            }
            listener = waiting;
            waiting = null;
            card = cardBundle();
        }
        listener.onSearchResult(0, card);
    }

    @Override
    public int searchCard(OnSearchIccCardListener listener, int timeout, String[] cardType) throws RemoteException {
        synchronized (this) {
            waiting = listener;
            waitingTypes = cardType;
        }
        answerWaiting();
        return 0;
    }

    @Override
    public synchronized boolean isCardExists() {
        return cardType != null;
    }

    @Override
    public synchronized void stopSearch() {
        waiting = null;
        waitingTypes = null;
    }

    @Override
    public synchronized boolean setupReaderConfig(Bundle params) {
        if (params == null) {
            return false;
        }
        config.putAll(params);
        return true;
    }
}
