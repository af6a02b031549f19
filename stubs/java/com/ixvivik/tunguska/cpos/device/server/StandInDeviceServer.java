/*
 * Stand-in for the CPos device server (package com.ixvivik.tunguska.cpos.device.server, service
 * DeviceManagerService): a plain in-process device a test binds in place of the server, so that
 * DeviceManagerImpl and its devices run. The printer keeps what it printed, the readers return
 * the card the test put in. Only printer, magnetic stripe reader and contactless reader are there.
 */
package com.ixvivik.tunguska.cpos.device.server;

import android.os.IBinder;
import android.os.RemoteException;

import com.ixvivik.tunguska.cpos.device.impl.aidl.IContactlessCardReader;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IContactlessCardReaderListener;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IDeviceManagerService;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IDeviceManagerServiceListener;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IMagStripeCardReaderListener;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IMagneticStripeCardReader;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IPrinter;
import com.ixvivik.tunguska.cpos.device.protocol.PrintContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * printed() lists raw data (byte[]), text sections (String) and images (Bitmap) in print order;
 * queryStatus answers 0 (ready). swipe() puts the tracks of a swiped card in the stripe reader;
 * putCard() puts a Mifare card (one 6-byte key, 16-byte blocks, serial number = first 4 bytes of
 * block 0) on the contactless reader.
 */
public class StandInDeviceServer extends IDeviceManagerService.Stub {
    public static final String VERSION = "4.0.0";

    private final List<Object> printed = new ArrayList<>();
    private IMagStripeCardReaderListener msrListener;
    private byte[][] tracks;
    private IContactlessCardReaderListener rfListener;
    private boolean searching;
    private byte[] cardKey;
    private byte[][] cardBlocks;
    private int authSector = -1;

    private final IPrinter.Stub printer = new IPrinter.Stub() {
        @Override
        public int open() {
            return 0;
        }

        @Override
        public int close() {
            return 0;
        }

        @Override
        public int begin() {
            return 0;
        }

        @Override
        public int end() {
            return 0;
        }

        @Override
        public int printData(byte[] data) {
            List<Object> one = new ArrayList<>();
            one.add(data);
            return print(one);
        }

        @Override
        public int printContent(PrintContent content) {
            List<Object> items = new ArrayList<>();
            if (content != null && content.mLines != null) {
                for (PrintContent.LineContent line : content.mLines) {
                    for (PrintContent.SectionContent section : line.mSections) {
                        items.add(section.mBitmap != null ? section.mBitmap : section.mText);
                    }
                }
            }
            return print(items);
        }

        @Override
        public int queryStatus() {
            return 0;
        }
    };

    private final IMagneticStripeCardReader.Stub msr = new IMagneticStripeCardReader.Stub() {
        @Override
        public int open(IMagStripeCardReaderListener listener) {
            synchronized (StandInDeviceServer.this) {
                msrListener = listener;
                tracks = null;
            }
            return 0;
        }

        @Override
        public int close() {
            synchronized (StandInDeviceServer.this) {
                msrListener = null;
            }
            return 0;
        }

        @Override
        public int get_track_data_length(int trackId) {
            byte[] track = track(trackId);
            return track == null ? -1 : track.length;
        }

        @Override
        public int get_track_data(int trackId, byte[] buffer) {
            byte[] track = track(trackId);
            if (track == null) {
                return -1;
            }
            int n = Math.min(track.length, buffer.length);
            System.arraycopy(track, 0, buffer, 0, n);
            return n;
        }

        @Override
        public int get_track_error(int trackId) {
            return track(trackId) == null ? -1 : 0;
        }
    };

    private final IContactlessCardReader.Stub rf = new IContactlessCardReader.Stub() {
        @Override
        public int open(IContactlessCardReaderListener listener) {
            synchronized (StandInDeviceServer.this) {
                rfListener = listener;
            }
            return 0;
        }

        @Override
        public int close() {
            synchronized (StandInDeviceServer.this) {
                rfListener = null;
                searching = false;
                authSector = -1;
            }
            return 0;
        }

        @Override
        public int searchTargetBegin(int mode, int type, int timeoutMs) throws RemoteException {
            synchronized (StandInDeviceServer.this) {
                searching = true;
            }
            notifyCard();
            return 0;
        }

        @Override
        public int searchTargetEnd() {
            synchronized (StandInDeviceServer.this) {
                searching = false;
            }
            return 0;
        }

        @Override
        public int attachTarget(byte[] atr) {
            byte[] uid = uid();
            if (uid == null) {
                return -1;
            }
            System.arraycopy(uid, 0, atr, 0, Math.min(uid.length, atr.length));
            return uid.length;
        }

        @Override
        public int detachTarget() {
            synchronized (StandInDeviceServer.this) {
                authSector = -1;
            }
            return 0;
        }

        /** A Mifare card is no EMV card: both answers are 0. */
        @Override
        public int getCardtype(int[] emvCard, int[] cardTypes) {
            if (uid() == null) {
                return -1;
            }
            emvCard[0] = 0;
            cardTypes[0] = 0;
            return 0;
        }

        @Override
        public int transmit(byte[] sendBuffer, byte[] receiveBuffer) {
            return -1;
        }

        @Override
        public int sendControlCommand(int command, byte[] data) {
            return -1;
        }

        @Override
        public int verifyPinMifare(int sector, int keyType, byte[] key) {
            synchronized (StandInDeviceServer.this) {
                if (cardBlocks == null || sector < 0 || sector * 4 >= cardBlocks.length || !Arrays.equals(cardKey, key)) {
                    authSector = -1;
                    return -1;
                }
                authSector = sector;
                return 0;
            }
        }

        @Override
        public int readMifare(int sector, int block, byte[] data) {
            synchronized (StandInDeviceServer.this) {
                int index = sector * 4 + block;
                if (cardBlocks == null || sector != authSector || block < 0 || block > 3 || index >= cardBlocks.length) {
                    return -1;
                }
                int n = Math.min(16, data.length);
                System.arraycopy(Arrays.copyOf(cardBlocks[index], 16), 0, data, 0, n);
                return n;
            }
        }

        @Override
        public int writeMifare(int sector, int block, byte[] data) {
            synchronized (StandInDeviceServer.this) {
                int index = sector * 4 + block;
                if (cardBlocks == null || sector != authSector || block < 0 || block > 3 || index >= cardBlocks.length) {
                    return -1;
                }
                cardBlocks[index] = Arrays.copyOf(data, 16);
                return 16;
            }
        }
    };

    private synchronized int print(List<Object> items) {
        printed.addAll(items);
        return items.size();
    }

    private synchronized byte[] track(int trackId) {
        return tracks == null || trackId < 0 || trackId > 2 ? null : tracks[trackId];
    }

    private synchronized byte[] uid() {
        return cardBlocks == null ? null : Arrays.copyOf(cardBlocks[0], 4);
    }

    /** Tells a running contactless search about the card on the reader: SAK, ATQA, then the uid. */
    private void notifyCard() throws RemoteException {
        IContactlessCardReaderListener listener;
        byte[] info;
        synchronized (this) {
            listener = searching && cardBlocks != null ? rfListener : null;
            if (listener == null) {
                return;
            }
            searching = false;
            info = new byte[7];
            info[0] = 0x08;
            info[1] = 0x04;
            info[2] = 0x00;
            System.arraycopy(cardBlocks[0], 0, info, 3, 4);
        }
        listener.contactlessCardNotify(0, info);
    }

    public synchronized List<Object> printed() {
        return new ArrayList<>(printed);
    }

    /** Swipes a card (null for a missing track); false when the reader is not open. */
    public boolean swipe(String track1, String track2, String track3) throws RemoteException {
        IMagStripeCardReaderListener listener;
        synchronized (this) {
            listener = msrListener;
            if (listener == null) {
                return false;
            }
            tracks = new byte[][]{bytes(track1), bytes(track2), bytes(track3)};
        }
        listener.magStripeCardNotify();
        return true;
    }

    private static byte[] bytes(String track) {
        return track == null ? null : track.getBytes();
    }

    public void putCard(byte[] key, byte[][] blocks) throws RemoteException {
        synchronized (this) {
            cardKey = key;
            cardBlocks = blocks;
            authSector = -1;
        }
        notifyCard();
    }

    public synchronized void removeCard() {
        cardBlocks = null;
    }

    @Override
    public boolean registerClient(IDeviceManagerServiceListener listener, String packageName) {
        return listener != null;
    }

    @Override
    public void unregisterClient() {
    }

    @Override
    public IBinder getDeviceBinderByType(int deviceType) {
        switch (deviceType) {
            case 0:
                return rf;
            case 1:
                return msr;
            case 2:
                return printer;
            default:
                return null;
        }
    }

    @Override
    public IBinder getEmvKernelInterface() {
        return null;
    }

    @Override
    public String getServerVersion() {
        return VERSION;
    }
}
