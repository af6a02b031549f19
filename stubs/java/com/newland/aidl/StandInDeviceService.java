/*
 * Stand-in for the Newland device service (action com.newland.DeviceService): a plain in-process
 * device a test binds in place of the service. The printer keeps what it printed, the card search
 * finds the card the test put in.
 */
package com.newland.aidl;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.newland.aidl.deviceInfo.AidlDeviceInfo;
import com.newland.aidl.deviceService.AidlDeviceService;
import com.newland.aidl.pboc.AidlCheckCardListener;
import com.newland.aidl.pboc.AidlPBOC;
import com.newland.aidl.printer.AidlPrinter;
import com.newland.aidl.printer.AidlPrinterListener;
import com.newland.aidl.rfcard.AidlRFCard;
import com.newland.aidl.rfcard.PowerOnRFResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * printed() lists text (String), pictures (Bitmap) and paper skips ("\n" a line) in print order;
 * added items wait until startPrinter. setPrinterState sets what getStatus answers (0 ready).
 * swipe() and putCard() answer a waiting card search (options "isSupportMagCard" and
 * "isSupportRFCard") with a magnetic card or a Mifare card (one 6-byte key, 16-byte blocks; the
 * serial number is the first 4 bytes of block 0).
 */
public class StandInDeviceService extends AidlDeviceService.Stub {
    /** PowerOnRFResult card type of a Mifare S50 card. */
    public static final int CARD_TYPE_M1 = 1;

    private final String serialNo;
    private final List<Object> printed = new ArrayList<>();
    private final List<Object> queue = new ArrayList<>();
    private int printerState = 0;
    private AidlCheckCardListener searchListener;
    private boolean searchMag;
    private boolean searchRf;
    private byte[] cardKey;
    private byte[][] cardBlocks;
    private boolean powered;
    private int authBlock = -1;

    private final AidlDeviceInfo.Stub deviceInfo = new AidlDeviceInfo.Stub() {
        @Override
        public String getSN() {
            return serialNo;
        }
    };

    private final AidlPrinter.Stub printer = new AidlPrinter.Stub() {
        @Override
        public int getStatus() {
            synchronized (StandInDeviceService.this) {
                return printerState;
            }
        }

        @Override
        public void addText(Bundle format, String text) {
            synchronized (StandInDeviceService.this) {
                queue.add(text);
            }
        }

        @Override
        public void addPicture(Bundle format, Bitmap bitmap) {
            synchronized (StandInDeviceService.this) {
                queue.add(bitmap);
            }
        }

        @Override
        public void setSpace(int space) {
        }

        @Override
        public void startPrinter(AidlPrinterListener listener) throws RemoteException {
            int state;
            synchronized (StandInDeviceService.this) {
                state = printerState;
                if (state == 0) {
                    printed.addAll(queue);
                }
                queue.clear();
            }
            if (state == 0) {
                listener.onFinish();
            } else {
                listener.onError(state, "printer not ready");
            }
        }

        @Override
        public void paperSkip(int lines) {
            synchronized (StandInDeviceService.this) {
                if (printerState == 0) {
                    for (int i = 0; i < lines; i++) {
                        printed.add("\n");
                    }
                }
            }
        }
    };

    private final AidlPBOC.Stub pboc = new AidlPBOC.Stub() {
        @Override
        public void checkCard(Bundle options, AidlCheckCardListener listener) throws RemoteException {
            boolean found;
            synchronized (StandInDeviceService.this) {
                searchMag = options.getBoolean("isSupportMagCard");
                searchRf = options.getBoolean("isSupportRFCard");
                found = searchRf && cardBlocks != null;
                searchListener = found ? null : listener;
            }
            if (found) {
                listener.onFindRFCard();
            }
        }

        @Override
        public void cancelCheckCard() throws RemoteException {
            AidlCheckCardListener listener;
            synchronized (StandInDeviceService.this) {
                listener = searchListener;
                searchListener = null;
            }
            if (listener != null) {
                listener.onCancel();
            }
        }
    };

    private final AidlRFCard.Stub rfCard = new AidlRFCard.Stub() {
        @Override
        public boolean isCardExist() {
            synchronized (StandInDeviceService.this) {
                return cardBlocks != null;
            }
        }

        @Override
        public PowerOnRFResult powerOn(int[] cardTypes, int timeout) {
            synchronized (StandInDeviceService.this) {
                if (cardBlocks == null) {
                    return null;
                }
                powered = true;
                return new PowerOnRFResult(CARD_TYPE_M1, Arrays.copyOf(cardBlocks[0], 4));
            }
        }

        @Override
        public boolean authenticate(int keyMode, byte[] serialNo, int blockNo, byte[] key) {
            synchronized (StandInDeviceService.this) {
                if (!powered || cardBlocks == null || blockNo < 0 || blockNo >= cardBlocks.length
                        || !Arrays.equals(cardKey, key)
                        || !Arrays.equals(Arrays.copyOf(cardBlocks[0], 4), serialNo)) {
                    authBlock = -1;
                    return false;
                }
                authBlock = blockNo;
                return true;
            }
        }

        @Override
        public byte[] readData(int blockNo) {
            synchronized (StandInDeviceService.this) {
                if (!powered || cardBlocks == null || authBlock < 0 || blockNo / 4 != authBlock / 4 || blockNo >= cardBlocks.length) {
                    return null;
                }
                return Arrays.copyOf(cardBlocks[blockNo], 16);
            }
        }

        @Override
        public void powerOff() {
            synchronized (StandInDeviceService.this) {
                powered = false;
                authBlock = -1;
            }
        }
    };

    public StandInDeviceService(String serialNo) {
        this.serialNo = serialNo;
    }

    public synchronized List<Object> printed() {
        return new ArrayList<>(printed);
    }

    public synchronized void setPrinterState(int state) {
        printerState = state;
    }

    /** Swipes a card; false when no search for magnetic cards was waiting. */
    public boolean swipe(String track1, String track2, String track3) throws RemoteException {
        AidlCheckCardListener listener;
        synchronized (this) {
            listener = searchMag ? searchListener : null;
            if (listener != null) {
                searchListener = null;
            }
        }
        if (listener == null) {
            return false;
        }
        Bundle tracks = new Bundle();
        tracks.putString("TRACK1", track1);
        tracks.putString("TRACK2", track2);
        tracks.putString("TRACK3", track3);
        listener.onFindMagCard(tracks);
        return true;
    }

    /** Puts a Mifare card on the reader; a waiting search for contactless cards finds it. */
    public void putCard(byte[] key, byte[][] blocks) throws RemoteException {
        AidlCheckCardListener listener;
        synchronized (this) {
            cardKey = key;
            cardBlocks = blocks;
            powered = false;
            authBlock = -1;
            listener = searchRf ? searchListener : null;
            if (listener != null) {
                searchListener = null;
            }
        }
        if (listener != null) {
            listener.onFindRFCard();
        }
    }

    public synchronized void removeCard() {
        cardBlocks = null;
    }

    @Override
    public IBinder getDeviceInfo() {
        return deviceInfo;
    }

    @Override
    public IBinder getPrinter() {
        return printer;
    }

    @Override
    public IBinder getPBOC() {
        return pboc;
    }

    @Override
    public IBinder getRFCard() {
        return rfCard;
    }
}
