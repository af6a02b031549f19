/*
 * Stand-in for the Lakala cloudpos device service (action lkl_cloudpos_mid_service): a plain
 * in-process device a test binds in place of the service. The printer keeps what it printed, the
 * readers return the card the test put in.
 */
package com.velrorio.cloudpos.aidl;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;

import com.velrorio.cloudpos.aidl.magcard.AidlMagCard;
import com.velrorio.cloudpos.aidl.magcard.MagCardListener;
import com.velrorio.cloudpos.aidl.magcard.TrackData;
import com.velrorio.cloudpos.aidl.printer.AidlPrinter;
import com.velrorio.cloudpos.aidl.printer.AidlPrinterListener;
import com.velrorio.cloudpos.aidl.printer.PrintItemObj;
import com.velrorio.cloudpos.aidl.rfcard.AidlRFCard;
import com.velrorio.cloudpos.aidl.system.AidlSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * printed() lists the text lines (String) and images (Bitmap) in print order. setPrinterState
 * sets what getPrinterState answers (0 ready, 1 out of paper, 2 overheated); a printer that is not
 * ready fails every job with its state. swipe() answers a waiting magnetic search; putCard() puts
 * a Mifare card (one 6-byte key, 16-byte blocks) on the contactless reader.
 */
public class StandInDeviceService extends AidlDeviceService.Stub {
    private final String serialNo;
    private final List<Object> printed = new ArrayList<>();
    private int printerState = 0;
    private MagCardListener magListener;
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
        public void printText(List<PrintItemObj> items, AidlPrinterListener listener) throws RemoteException {
            List<Object> lines = new ArrayList<>();
            for (PrintItemObj item : items) {
                lines.add(item.getText());
            }
            print(lines, listener);
        }

        @Override
        public void printBmp(int offset, int width, int height, Bitmap bitmap, AidlPrinterListener listener) throws RemoteException {
            List<Object> one = new ArrayList<>();
            one.add(bitmap);
            print(one, listener);
        }
    };

    private final AidlMagCard.Stub magCard = new AidlMagCard.Stub() {
        @Override
        public void searchCard(int timeout, MagCardListener listener) {
            synchronized (StandInDeviceService.this) {
                magListener = listener;
            }
        }

        @Override
        public void stopSearch() throws RemoteException {
            MagCardListener listener;
            synchronized (StandInDeviceService.this) {
                listener = magListener;
                magListener = null;
            }
            if (listener != null) {
                listener.onCanceled();
            }
        }
    };

    private final AidlRFCard.Stub rfCard = new AidlRFCard.Stub() {
        @Override
        public boolean open() {
            return true;
        }

        @Override
        public boolean close() {
            return true;
        }

        @Override
        public boolean isExist() {
            synchronized (StandInDeviceService.this) {
                return cardBlocks != null;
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
    };

    public StandInDeviceService(String serialNo) {
        this.serialNo = serialNo;
    }

    private void print(List<Object> items, AidlPrinterListener listener) throws RemoteException {
        int state;
        synchronized (this) {
            state = printerState;
            if (state == 0) {
                printed.addAll(items);
            }
        }
        if (state == 0) {
            listener.onPrintFinish();
        } else {
            listener.onError(state);
        }
    }

    public synchronized List<Object> printed() {
        return new ArrayList<>(printed);
    }

    public synchronized void setPrinterState(int state) {
        printerState = state;
    }

    /** Swipes a card; false when no search was waiting. */
    public boolean swipe(String track1, String track2, String track3) throws RemoteException {
        MagCardListener listener;
        synchronized (this) {
            listener = magListener;
            magListener = null;
        }
        if (listener == null) {
            return false;
        }
        listener.onSuccess(new TrackData(track1, track2, track3));
        return true;
    }

    public synchronized void putCard(byte[] key, byte[][] blocks) {
        cardKey = key;
        cardBlocks = blocks;
        authBlock = -1;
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
    public IBinder getMagCardReader() {
        return magCard;
    }

    @Override
    public IBinder getRFIDReader() {
        return rfCard;
    }
}
