/*
 * Stand-in for the old Newland cloudpos device service (action nld_cloudpos_device_service): a
 * plain in-process device a test binds in place of the service. The printer keeps what it
 * printed, the card search finds the card the test put in.
 */
package com.welvovan.cloudpos.aidl;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;

import com.welvovan.cloudpos.aidl.emv.AidlCheckCardListener;
import com.welvovan.cloudpos.aidl.emv.AidlPboc;
import com.welvovan.cloudpos.aidl.magcard.TrackData;
import com.welvovan.cloudpos.aidl.printer.AidlPrinter;
import com.welvovan.cloudpos.aidl.printer.AidlPrinterListener;
import com.welvovan.cloudpos.aidl.printer.PrintItemObj;
import com.welvovan.cloudpos.aidl.rfcard.AidlRFCard;
import com.welvovan.cloudpos.aidl.system.AidlSystem;
import com.welvovan.cloudpos.data.PrinterConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * printed() lists text lines (String), images (Bitmap) and paper skips ("\n" a line) in print
 * order; items wait in the printer until start(). setPrinterState sets what getPrinterState
 * answers (0 ready). swipe() and putCard() answer a waiting card search with a magnetic card or a
 * Mifare card (one 6-byte key, 16-byte blocks).
 */
public class StandInDeviceService extends AidlDeviceService.Stub {
    /** getCardType of a Mifare S50 card. */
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
    private int authBlock = -1;

    private final AidlSystem.Stub system = new AidlSystem.Stub() {
        @Override
        public String getSerialNo() {
            return serialNo;
        }
    };

    private final AidlPrinter.Stub printer = new AidlPrinter.Stub() {
        @Override
        public int getPrinterState() {
            synchronized (StandInDeviceService.this) {
                return printerState;
            }
        }

        @Override
        public void open() {
            synchronized (StandInDeviceService.this) {
                queue.clear();
            }
        }

        @Override
        public void printImage(PrinterConstant.Align align, Bitmap bitmap) {
            synchronized (StandInDeviceService.this) {
                queue.add(bitmap);
            }
        }

        @Override
        public void printText(List<PrintItemObj> items) {
            synchronized (StandInDeviceService.this) {
                for (PrintItemObj item : items) {
                    queue.add(item.getText());
                }
            }
        }

        @Override
        public void start(AidlPrinterListener listener) throws RemoteException {
            int state;
            synchronized (StandInDeviceService.this) {
                state = printerState;
                if (state == 0) {
                    printed.addAll(queue);
                }
                queue.clear();
            }
            if (state == 0) {
                listener.onPrintFinish();
            } else {
                listener.onError(state);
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

    private final AidlPboc.Stub pboc = new AidlPboc.Stub() {
        @Override
        public void checkCard(boolean magCard, boolean icCard, boolean rfCard, int timeout, AidlCheckCardListener listener) throws RemoteException {
            boolean found;
            synchronized (StandInDeviceService.this) {
                found = rfCard && cardBlocks != null;
                searchListener = found ? null : listener;
                searchMag = magCard;
                searchRf = rfCard;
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
                listener.onCanceled();
            }
        }
    };

    private final AidlRFCard.Stub rfCard = new AidlRFCard.Stub() {
        @Override
        public boolean isExist() {
            synchronized (StandInDeviceService.this) {
                return cardBlocks != null;
            }
        }

        @Override
        public int getCardType() {
            synchronized (StandInDeviceService.this) {
                return cardBlocks != null ? CARD_TYPE_M1 : 0;
            }
        }

        @Override
        public byte[] reset(int cardType) {
            synchronized (StandInDeviceService.this) {
                return cardBlocks == null ? null : Arrays.copyOf(cardBlocks[0], 4);
            }
        }

        @Override
        public int auth(int keyType, byte blockNo, byte[] key, byte[] resetData) {
            synchronized (StandInDeviceService.this) {
                if (cardBlocks == null || blockNo < 0 || blockNo >= cardBlocks.length || !Arrays.equals(cardKey, key)) {
                    authBlock = -1;
                    return -1;
                }
                authBlock = blockNo;
                return 0;
            }
        }

        @Override
        public int readBlock(byte blockNo, byte[] data) {
            synchronized (StandInDeviceService.this) {
                if (cardBlocks == null || authBlock < 0 || blockNo / 4 != authBlock / 4 || blockNo >= cardBlocks.length) {
                    return -1;
                }
                System.arraycopy(Arrays.copyOf(cardBlocks[blockNo], 16), 0, data, 0, Math.min(16, data.length));
                return 0;
            }
        }

        @Override
        public boolean halt() {
            synchronized (StandInDeviceService.this) {
                authBlock = -1;
            }
            return true;
        }

        @Override
        public boolean close() {
            return true;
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
        listener.onFindMagCard(new TrackData(track1, track2, track3));
        return true;
    }

    /** Puts a Mifare card on the reader; a waiting search for contactless cards finds it. */
    public void putCard(byte[] key, byte[][] blocks) throws RemoteException {
        AidlCheckCardListener listener;
        synchronized (this) {
            cardKey = key;
            cardBlocks = blocks;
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
    public IBinder getSystemService() {
        return system;
    }

    @Override
    public IBinder getPrinter() {
        return printer;
    }

    @Override
    public IBinder getEMVL2() {
        return pboc;
    }

    @Override
    public IBinder getRFIDReader() {
        return rfCard;
    }
}
