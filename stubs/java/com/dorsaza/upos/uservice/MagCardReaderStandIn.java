/*
 * Stand-in for the upos device service (the "com.dorsaza.upos.uservice" service of the POS
 * firmware package com.dorsaza.upos.uapi), which no registry serves: a plain device service that
 * lets the SDK in com.dorsaza.upos run. A test binds DeviceService, puts cards in its readers and
 * reads back what its printer printed.
 */
package com.dorsaza.upos.uservice;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.dorsaza.upos.uapi.device.reader.mag.MagCardInfoEntity;
import com.dorsaza.upos.uapi.device.reader.mag.MagCardReader$Stub;
import com.dorsaza.upos.uapi.device.reader.mag.OnSearchMagCardListener;

/**
 * A magnetic stripe reader that returns the card a test swiped: a swipe during a search answers
 * it at once; a swipe without a search is kept for the next search. With the LRC check on, each
 * track given counts as checked and passed (0); with it off, as not checked (2); a missing track
 * as not checked.
 */
public class MagCardReaderStandIn extends MagCardReader$Stub {

    private OnSearchMagCardListener waiting;
    private MagCardInfoEntity swiped;
    private boolean checkLrc = true;

    /** Swipes a card with its three tracks (null for a track the card does not have). */
    public void swipe(String tk1, String tk2, String tk3) throws RemoteException {
        MagCardInfoEntity card;
        OnSearchMagCardListener listener;
        synchronized (this) {
            card = read(tk1, tk2, tk3);
            listener = waiting;
            waiting = null;
            if (listener == null) {
                swiped = card;
            }
        }
        if (listener != null) {
            listener.onSearchResult(0, card);
        }
    }

    private MagCardInfoEntity read(String tk1, String tk2, String tk3) {
        String[] tracks = {tk1, tk2, tk3};
        StringBuilder data = new StringBuilder();
        StringBuilder check = new StringBuilder();
        for (String t : tracks) {
            if (t != null) {
                data.append(t);
            }
            check.append(t != null && checkLrc ? '0' : '2');
        }
        String cardNo = null;
        if (tk2 != null) {
            int sep = tk2.indexOf('=');
            cardNo = sep >= 0 ? tk2.substring(0, sep) : tk2;
        }
        // Built through its parcel form, as the service hands it over.
        Parcel p = Parcel.obtain();
        try {
            p.writeString(check.toString());
            p.writeString(data.toString());
            p.writeString(null);
            p.writeInt(tk1 == null ? 0 : tk1.length());
            p.writeInt(tk2 == null ? 0 : tk2.length());
            p.writeInt(tk3 == null ? 0 : tk3.length());
            p.writeString(cardNo);
            p.setDataPosition(0);
            return (MagCardInfoEntity) MagCardInfoEntity.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    @Override
    public int searchCard(OnSearchMagCardListener listener, int timeout) throws RemoteException {
        MagCardInfoEntity card;
        synchronized (this) {
            card = swiped;
            swiped = null;
            waiting = card == null ? listener : null;
        }
        if (card != null) {
            listener.onSearchResult(0, card);
        }
        return 0;
    }

    @Override
    public int searchCardEx(OnSearchMagCardListener listener, int timeout, Bundle data) throws RemoteException {
        return searchCard(listener, timeout);
    }

    @Override
    public synchronized void stopSearch() {
        waiting = null;
    }

    @Override
    public synchronized void setIsCheckLrc(boolean isCheck) {
        checkLrc = isCheck;
    }
}
