package com.dorsaza.upos.uapi.card.mifareultralight;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The interface here defined to  operate M0/UL card.
 */
public interface M0CardHandler extends IInterface {

    /**
     *
     * @param blkNo int need operated block number.
     * @param buffer byte[] return read blcok data.
     * @return int the result status.
     * @throws RemoteException
     */
    int readBlock(int blkNo, byte[] buffer) throws RemoteException;

    /**
     *
     * @param blkNo int need operated block number.
     * @param buffer byte[] need write block data.
     * @return int the result status.
     * @throws RemoteException
     */
    int writeBlock(int blkNo,byte[] buffer) throws RemoteException;

    /**
     *
     * @param operation int which operation will be setted.
     * @param blkNo int need operated block number.
     * @param value byte[] need operated data.
     * @return int the result status.
     * @throws RemoteException
     */
    int operateBlock(int operation,int blkNo,byte[] value,int value_block) throws RemoteException;
}
