/* Stand-in for the Sunmi pay SDK (sunmi.paylib): connection to the terminal's pay service. */
package sunmi.paylib;

import android.content.Context;
import android.os.RemoteException;

import com.sunmi.pay.hardware.aidl.AidlConstants;
import com.sunmi.pay.hardware.aidlv2.readcard.CheckCardCallbackV2;
import com.sunmi.pay.hardware.aidlv2.readcard.ReadCardOptV2;

import java.util.Arrays;

/**
 * initPaySDK connects at once to an in-process card reader. The reader returns the card a test
 * put in with {@link #putMifareCard} or {@link #putSle4428Card}; a search started before that
 * waits for the card.
 */
public class SunmiPayKernel {
    public interface ConnectCallback {
        void onConnectPaySDK();

        void onDisconnectPaySDK();
    }

    private static final SunmiPayKernel INSTANCE = new SunmiPayKernel();

    public ReadCardOptV2 mReadCardOptV2;

    private final CardReader reader = new CardReader();

    public static SunmiPayKernel getInstance() {
        return INSTANCE;
    }

    public void initPaySDK(Context context, ConnectCallback callback) {
        mReadCardOptV2 = reader;
        callback.onConnectPaySDK();
    }

    /** A Mifare card: 16-byte blocks, 4 a sector, one 6-byte key for every sector. */
    public void putMifareCard(byte[] key, byte[][] blocks) {
        reader.put(AidlConstants.CardType.MIFARE.getValue(), key, blocks, null);
    }

    /** An SLE4428 memory card with this memory content. */
    public void putSle4428Card(byte[] memory) {
        reader.put(AidlConstants.CardType.SLE4428.getValue(), null, null, memory);
    }

    public void removeCard() {
        reader.put(0, null, null, null);
    }

    private static class CardReader extends ReadCardOptV2.Stub {
        private int cardType;
        private byte[] key;
        private byte[][] blocks;
        private byte[] memory;
        private int authSector = -1;
        private int searchTypes;
        private CheckCardCallbackV2 pending;

        void put(int type, byte[] key, byte[][] blocks, byte[] memory) {
            CheckCardCallbackV2 callback;
            synchronized (this) {
                this.cardType = type;
                this.key = key;
                this.blocks = blocks;
                this.memory = memory;
                this.authSector = -1;
                callback = (type & searchTypes) != 0 ? pending : null;
                if (callback != null) {
                    pending = null;
                }
            }
            if (callback != null) {
                report(callback, type);
            }
        }

        private static void report(CheckCardCallbackV2 callback, int type) {
            try {
                if (type == AidlConstants.CardType.MIFARE.getValue()) {
                    callback.findRFCard("mifare");
                } else {
                    callback.findICCard("sle4428");
                }
            } catch (RemoteException e) {
                // the caller's callback failed; the search is over either way
            }
        }

        @Override
        public void checkCard(int types, CheckCardCallbackV2 callback, int timeout) {
            int found;
            synchronized (this) {
                searchTypes = types;
                found = cardType & types;
                pending = found != 0 ? null : callback;
            }
            if (found != 0) {
                report(callback, found);
            }
        }

        @Override
        public synchronized void cancelCheckCard() {
            pending = null;
            searchTypes = 0;
        }

        @Override
        public synchronized int cardOff(int types) {
            authSector = -1;
            return 0;
        }

        @Override
        public synchronized int sleReadData(int addr, int length, byte[] out) {
            if (memory == null || addr < 0 || addr >= memory.length) {
                return -1;
            }
            int n = Math.min(Math.min(length, memory.length - addr), out.length);
            System.arraycopy(memory, addr, out, 0, n);
            return n;
        }

        @Override
        public synchronized int mifareAuth(int keyType, int block, byte[] key) {
            if (blocks == null || block < 0 || block >= blocks.length || !Arrays.equals(this.key, key)) {
                authSector = -1;
                return -1;
            }
            authSector = block / 4;
            return 0;
        }

        @Override
        public synchronized int mifareReadBlock(int block, byte[] out) {
            if (blocks == null || block < 0 || block >= blocks.length || block / 4 != authSector) {
                return -1;
            }
            int n = Math.min(16, out.length);
            System.arraycopy(Arrays.copyOf(blocks[block], 16), 0, out, 0, n);
            return n;
        }
    }
}
