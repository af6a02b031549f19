/*
 * Stand-in for the AIDL interface of the CPos device server (com.ixvivik.tunguska.cpos.device.server):
 * the EMV kernel. Binders are used in-process only: asInterface answers the local implementation and no
 * proxy is made for a binder of another process.
 */
package com.ixvivik.tunguska.cpos.device.impl.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IEmvKernel extends IInterface {
    int addAidParam(byte[] paramData) throws RemoteException;

    int addCAPKParam(byte[] paramData) throws RemoteException;

    int addExceptionFile(byte[] fileData) throws RemoteException;

    int addRevokedCert(byte[] certData) throws RemoteException;

    int clearAidParam() throws RemoteException;

    int clearCAPKParam() throws RemoteException;

    int clearExceptionFile() throws RemoteException;

    int clearRevokedCert() throws RemoteException;

    int close() throws RemoteException;

    void closeReader(int type) throws RemoteException;

    int getCardATR(byte[] atrData) throws RemoteException;

    int getCardCandidateList(byte[] candidateList) throws RemoteException;

    int getCardRecord(byte[] recordData) throws RemoteException;

    int getCardType() throws RemoteException;

    int getTagData(int tag, byte[] value) throws RemoteException;

    int getTagListData(int[] tagList, int listLen, byte[] response) throws RemoteException;

    String getVersionString() throws RemoteException;

    void initialize(IEmvKernelListener listener) throws RemoteException;

    int isNeedAdvice() throws RemoteException;

    int isNeedSignature() throws RemoteException;

    int isTagPresent(int tag) throws RemoteException;

    int openReaders(int option) throws RemoteException;

    int preprocessQPBOC() throws RemoteException;

    int processNext() throws RemoteException;

    int setCardCandidateListResult(int selectedIndex) throws RemoteException;

    int setForceOnline(int val) throws RemoteException;

    int setIdCheckResult(int result) throws RemoteException;

    int setKernelType(byte kernelType) throws RemoteException;

    int setOnlinePinEntered(int ok) throws RemoteException;

    int setOnlineResult(int retCode, byte[] respCode, byte[] issuerData) throws RemoteException;

    int setOtherAmount(byte[] otherAmount) throws RemoteException;

    int setPinByPassConfirmed(int accept) throws RemoteException;

    int setTagData(int tag, byte[] data) throws RemoteException;

    int setTerminalParam(byte[] termParam) throws RemoteException;

    int setTransAmount(byte[] transAmount) throws RemoteException;

    int setTransType(byte transType) throws RemoteException;

    void transInitialize() throws RemoteException;

    int transmit(byte[] sendData, byte[] recvData) throws RemoteException;

    abstract class Stub extends Binder implements IEmvKernel {
        private static final String DESCRIPTOR = "com.ixvivik.tunguska.cpos.device.impl.aidl.IEmvKernel";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IEmvKernel asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IEmvKernel ? (IEmvKernel) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
