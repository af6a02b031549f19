package com.ixvivik.tunguska.cpos.device;

import android.os.Handler;

/**
 * The EMV kernel of the terminal. initialize() takes the Handler that receives the kernel's
 * process and card events; the other calls pass parameters and data to the kernel.
 */
public abstract class CPosEmvInterface {
    public abstract int addAidParam(byte[] paramIn);

    public abstract int addCAPKParam(byte[] paramIn);

    public abstract int addExceptionFile(byte[] paramIn);

    public abstract int addRevokedCert(byte[] paramIn);

    public abstract int clearAidParam();

    public abstract int clearCAPKParam();

    public abstract int clearExceptionFile();

    public abstract int clearRevokedCert();

    public abstract int close();

    public abstract void closeReader(int readerType);

    public abstract int getCardATR(byte[] atr);

    public abstract int getCardCandidateList(byte[] buf);

    public abstract int getCardRecord(byte[] tagList);

    public abstract int getCardType();

    public abstract byte getKernelType();

    public abstract int getTagData(int tag, byte[] data);

    public abstract int getTagListData(int[] taglist, int length, byte[] data);

    public abstract String getVersionString();

    public abstract void initialize(Handler myHandler);

    public abstract int isNeedAdvice();

    public abstract int isNeedSignature();

    public abstract int isTagPresent(int tag);

    public abstract int openReaders(int readerType);

    public abstract int preprocessQPBOC();

    public abstract int processNext();

    public abstract int setCardCandidateListResult(int resultIndex);

    public abstract int setForceOnline(int forceOnline);

    public abstract int setIdCheckResult(int check);

    public abstract int setKernelType(byte kernelType);

    public abstract int setOnlinePinEntered(int entered);

    public abstract int setOnlineResult(int status, byte[] hostRspCode, byte[] icCardData);

    public abstract int setOtherAmount(String amount);

    public abstract int setOtherAmount(byte[] amount);

    public abstract int setPinByPassConfirmed(int check);

    public abstract int setTagData(int tag, byte[] data);

    public abstract int setTerminalParam(byte[] data);

    public abstract int setTransAmount(String amount);

    public abstract int setTransAmount(byte[] amount);

    public abstract int setTransType(byte transType);

    public abstract void transInitialize();

    public abstract int transmit(byte[] sendBuf, byte[] receiveBuf);

    public abstract int waitForCard(int timeout);
}
