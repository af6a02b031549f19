/*
 * Stand-in for the upos device service (the "com.dorsaza.upos.uservice" service of the POS
 * firmware package com.dorsaza.upos.uapi), which no registry serves: a plain device service that
 * lets the SDK in com.dorsaza.upos run. A test binds DeviceService, puts cards in its readers and
 * reads back what its printer printed.
 */
package com.dorsaza.upos.uservice;

import java.util.Arrays;

/**
 * A Mifare One (1K) card: 16 sectors of 4 blocks of 16 bytes. The last block of each sector holds
 * key A (bytes 0-5), the access bits and key B (bytes 10-15); a new card has the transport keys
 * FF FF FF FF FF FF and empty data blocks.
 */
public class M1Card {
    public static final int SECTORS = 16;
    public static final int BLOCKS = SECTORS * 4;

    private final String serialNo;
    private final byte[][] blocks = new byte[BLOCKS][16];

    public M1Card(String serialNo) {
        this.serialNo = serialNo;
        byte[] transport = new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
        for (int sector = 0; sector < SECTORS; sector++) {
            setKey(sector, 0, transport);
            setKey(sector, 1, transport);
            byte[] trailer = blocks[sector * 4 + 3];
            trailer[6] = (byte) 0xFF;
            trailer[7] = (byte) 0x07;
            trailer[8] = (byte) 0x80;
            trailer[9] = (byte) 0x69;
        }
    }

    public String getSerialNo() {
        return serialNo;
    }

    /** Sets key A (keyType 0) or key B (keyType 1) of a sector; the key has 6 bytes. */
    public synchronized void setKey(int sector, int keyType, byte[] key) {
        System.arraycopy(key, 0, blocks[sector * 4 + 3], keyType == 0 ? 0 : 10, 6);
    }

    synchronized byte[] key(int sector, int keyType) {
        int from = keyType == 0 ? 0 : 10;
        return Arrays.copyOfRange(blocks[sector * 4 + 3], from, from + 6);
    }

    /** Writes up to 16 bytes into a block; the rest of the block is zero. */
    public synchronized void setBlock(int block, byte[] data) {
        Arrays.fill(blocks[block], (byte) 0);
        System.arraycopy(data, 0, blocks[block], 0, Math.min(16, data.length));
    }

    public synchronized byte[] getBlock(int block) {
        return Arrays.copyOf(blocks[block], 16);
    }
}
