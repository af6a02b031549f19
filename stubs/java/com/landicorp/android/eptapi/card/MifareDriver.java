/* Stand-in for the Landi device SDK (com.landicorp.android.eptapi): Mifare Classic (S50) card driver. */
package com.landicorp.android.eptapi.card;

import com.landicorp.android.eptapi.DeviceService;
import com.landicorp.android.eptapi.exception.RequestException;

import java.util.Arrays;

/**
 * Works on the card a test put into the RF reader: 16-byte blocks, 4 blocks a sector, one 6-byte
 * key for every sector. A block can be read only after its sector was authenticated.
 */
public class MifareDriver extends RFDriver {
    public interface OnResultListener {
        void onSuccess();

        void onFail(int error);

        void onCrash();
    }

    public interface OnReadListener {
        void onSuccess(byte[] data);

        void onFail(int error);

        void onCrash();
    }

    /** Error code for a wrong key or a block outside the authenticated sector. */
    public static final int ERROR_AUTH = 0xA4;

    private final byte[] key;
    private final byte[][] blocks;
    private int authSector = -1;

    public MifareDriver(byte[] key, byte[][] blocks) {
        this.key = key;
        this.blocks = blocks;
    }

    public void authSector(int sector, int keyType, byte[] key, OnResultListener listener) throws RequestException {
        DeviceService.checkLogin();
        if (Arrays.equals(this.key, key) && sector * 4 < blocks.length) {
            authSector = sector;
            listener.onSuccess();
        } else {
            authSector = -1;
            listener.onFail(ERROR_AUTH);
        }
    }

    public void readBlock(int block, OnReadListener listener) throws RequestException {
        DeviceService.checkLogin();
        if (block / 4 != authSector || block >= blocks.length) {
            listener.onFail(ERROR_AUTH);
            return;
        }
        listener.onSuccess(Arrays.copyOf(blocks[block], 16));
    }
}
