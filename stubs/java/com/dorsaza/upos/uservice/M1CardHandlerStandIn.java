/*
 * Stand-in for the upos device service (the "com.dorsaza.upos.uservice" service of the POS
 * firmware package com.dorsaza.upos.uapi), which no registry serves: a plain device service that
 * lets the SDK in com.dorsaza.upos run. A test binds DeviceService, puts cards in its readers and
 * reads back what its printer printed.
 */
package com.dorsaza.upos.uservice;

import com.dorsaza.upos.uapi.card.mifare.M1CardHandler$Stub;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * M1 access to the card in one reader. authority opens the sector of one block: the SDK's caller
 * passes the key type (0 key A, 1 key B), a block number (0-63), the 6-byte key and the card's
 * serial number; the blocks of that block's sector can then be read, written and used as value
 * blocks until another sector is opened or the card leaves. Every error answers -1.
 */
public class M1CardHandlerStandIn extends M1CardHandler$Stub {

    public static final int ERROR = -1;

    private final IccCardReaderStandIn reader;
    private int openSector = -1;

    M1CardHandlerStandIn(IccCardReaderStandIn reader) {
        this.reader = reader;
    }

    synchronized void reset() {
        openSector = -1;
    }

    private M1Card openCard(int block) {
        M1Card card = reader.m1Card();
        if (card == null || openSector < 0 || block < 0 || block >= M1Card.BLOCKS || block / 4 != openSector) {
            return null;
        }
        return card;
    }

    @Override
    public synchronized int authority(int keyType, int blockNo, byte[] key, byte[] uid) {
        openSector = -1;
        M1Card card = reader.m1Card();
        int sector = blockNo / 4;
        if (card == null || blockNo < 0 || blockNo >= M1Card.BLOCKS || key == null || key.length < 6
                || (keyType != 0 && keyType != 1)) {
            return ERROR;
        }
        if (uid == null || !Arrays.equals(uid, card.getSerialNo().getBytes(StandardCharsets.US_ASCII))) {
            return ERROR;
        }
        if (!Arrays.equals(Arrays.copyOf(key, 6), card.key(sector, keyType))) {
            return ERROR;
        }
        openSector = sector;
        return 0;
    }

    @Override
    public synchronized int readBlock(int blockNo, byte[] data) {
        M1Card card = openCard(blockNo);
        if (card == null || data == null || data.length < 16) {
            return ERROR;
        }
        System.arraycopy(card.getBlock(blockNo), 0, data, 0, 16);
        return 0;
    }

    /** Block 0 holds the manufacturer data and cannot be written. */
    @Override
    public synchronized int writeBlock(int blockNo, byte[] data) {
        M1Card card = openCard(blockNo);
        if (card == null || blockNo == 0 || data == null || data.length < 16) {
            return ERROR;
        }
        card.setBlock(blockNo, data);
        return 0;
    }

    /**
     * Value block operation: mode 0 adds the 4-byte little-endian value, 1 subtracts it, 2 copies
     * the block; the result goes to transferBlockNo. Both blocks must be value blocks of the open
     * sector (value, inverted value, value, address bytes).
     */
    @Override
    public synchronized int operateBlock(int mode, int blockNo, byte[] value, int transferBlockNo) {
        M1Card card = openCard(blockNo);
        if (card == null || openCard(transferBlockNo) == null || transferBlockNo % 4 == 3 || transferBlockNo == 0) {
            return ERROR;
        }
        byte[] block = card.getBlock(blockNo);
        if (!isValueBlock(block)) {
            return ERROR;
        }
        int current = le(block, 0);
        int result;
        switch (mode) {
            case 0:
            case 1:
                if (value == null || value.length < 4) {
                    return ERROR;
                }
                result = mode == 0 ? current + le(value, 0) : current - le(value, 0);
                break;
            case 2:
                result = current;
                break;
            default:
                return ERROR;
        }
        card.setBlock(transferBlockNo, valueBlock(result, (byte) transferBlockNo));
        return 0;
    }

    private static boolean isValueBlock(byte[] b) {
        for (int i = 0; i < 4; i++) {
            if (b[i] != b[i + 8] || b[i] != (byte) ~b[i + 4]) {
                return false;
            }
        }
        return b[12] == b[14] && b[13] == b[15] && b[12] == (byte) ~b[13];
    }

    private static int le(byte[] b, int off) {
        return (b[off] & 0xFF) | (b[off + 1] & 0xFF) << 8 | (b[off + 2] & 0xFF) << 16 | (b[off + 3] & 0xFF) << 24;
    }

    /** The 16 bytes of a value block holding value, kept at the given address byte. */
    public static byte[] valueBlock(int value, byte address) {
        byte[] b = new byte[16];
        for (int i = 0; i < 4; i++) {
            byte v = (byte) (value >> (8 * i));
            b[i] = v;
            b[i + 4] = (byte) ~v;
            b[i + 8] = v;
        }
        b[12] = address;
        b[13] = (byte) ~address;
        b[14] = address;
        b[15] = (byte) ~address;
        return b;
    }
}
