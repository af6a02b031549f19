/* Stand-in for the Landi device SDK (com.landicorp.android.eptapi): contactless card reader. */
package com.landicorp.android.eptapi.device;

import com.landicorp.android.eptapi.DeviceService;
import com.landicorp.android.eptapi.card.MifareDriver;
import com.landicorp.android.eptapi.card.RFDriver;
import com.landicorp.android.eptapi.exception.RequestException;

/**
 * Returns the card a test put in with {@link #putCard}. A search waits until a card is there.
 */
public class RFCardReader {
    public interface OnSearchListener {
        void onCardPass(int cardType);

        void onFail(int error);

        void onCrash();
    }

    public interface OnActiveListener {
        void onCardActivate(RFDriver driver);

        void onUnsupport(String driverName);

        void onActivateError(int error);

        void onCrash();
    }

    /** Card type reported for a Mifare S50 card. */
    public static final int CARD_TYPE_S50 = 0x37;
    /** Error given when activation finds no card. */
    public static final int ERROR_NO_CARD = 167;

    private static final RFCardReader INSTANCE = new RFCardReader();

    private OnSearchListener pending;
    private MifareDriver card;

    public static RFCardReader getInstance() {
        return INSTANCE;
    }

    /** Puts a Mifare S50 card with this key and these 16-byte blocks on the reader. */
    public void putCard(byte[] key, byte[][] blocks) {
        OnSearchListener listener;
        synchronized (this) {
            card = new MifareDriver(key, blocks);
            listener = pending;
            pending = null;
        }
        if (listener != null) {
            listener.onCardPass(CARD_TYPE_S50);
        }
    }

    public synchronized void removeCard() {
        card = null;
    }

    public void searchCard(OnSearchListener listener) throws RequestException {
        DeviceService.checkLogin();
        boolean present;
        synchronized (this) {
            present = card != null;
            pending = present ? null : listener;
        }
        if (present) {
            listener.onCardPass(CARD_TYPE_S50);
        }
    }

    public synchronized void stopSearch() {
        pending = null;
    }

    public void activate(String driverName, OnActiveListener listener) throws RequestException {
        DeviceService.checkLogin();
        MifareDriver driver;
        synchronized (this) {
            driver = card;
        }
        if (!"S50".equals(driverName)) {
            listener.onUnsupport(driverName);
        } else if (driver == null) {
            listener.onActivateError(ERROR_NO_CARD);
        } else {
            listener.onCardActivate(driver);
        }
    }
}
