/*
 * Exposes the native EMV kernel to clients as an IEmvKernel binder. Almost every stub method
 * passes its arguments to a matching native method and returns the native result unchanged.
 * Ownership is managed through the DeviceManagerCore holder: initialize claims the kernel for the
 * calling pid before it stores the listener, and close on the stub releases that claim.
 * emvCallback and emvCardEventCallback forward kernel events to whichever listener was stored
 * last.
 */
package com.ixvivik.tunguska.cpos.device.core;

import android.content.Context;
import android.os.IBinder;
import android.util.Log;

import com.ixvivik.tunguska.cpos.device.impl.aidl.IEmvKernel;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IEmvKernelListener;

public class EmvKernelWrapper {
    private static final String TAG = "CPos" + EmvKernelWrapper.class.getSimpleName();
    /**
     * Core that records which pid holds the kernel.
     */
    private DeviceManagerCore mHolder;
    /**
     * Set by a successful initialize and cleared by the outer close. Callbacks are dropped while
     * it is null.
     */
    private IEmvKernelListener mListener;
    /**
     * Built lazily by getEmvInterfaceBinder.
     */
    private EmvKernelImpl mEmvKernelImpl;
    private Context mContext;

    public EmvKernelWrapper(Context ctx,DeviceManagerCore holder) {
        mContext = ctx;
        mHolder = holder;
    }

    /**
     * Clears the listener and closes reader type 0. The holder's ownership entry is not touched
     * here.
     */
    public int close()
    {
        mListener = null;
        emv_kernel_close_reader(0);

        return 0;
    }

    /**
     * Binder stub returned to clients. Apart from initialize and close, no method checks whether
     * the caller owns the kernel.
     */
    private class EmvKernelImpl extends IEmvKernel.Stub{

        @Override
        public int addAidParam(byte[] paramData) {

            return emv_aidparam_add( paramData);
        }

        @Override
        public int addCAPKParam(byte[] paramData) {

            return emv_capkparam_add(paramData);
        }

        @Override
        public int addExceptionFile(byte[] fileData) {

            return emv_exception_file_add(fileData);
        }

        @Override
        public int addRevokedCert(byte[] certData) {

            return emv_revoked_cert_add(certData);
        }

        @Override
        public int clearAidParam() {

            return emv_aidparam_clear();
        }

        @Override
        public int clearCAPKParam() {

            return emv_capkparam_clear();
        }

        @Override
        public int clearExceptionFile() {

            return emv_exception_file_clear();
        }

        @Override
        public int clearRevokedCert() {

            return emv_revoked_cert_clear();
        }

        /**
         * Releases ownership for the caller only. It neither clears the listener nor closes a
         * reader.
         */
        @Override
        public int close() {

            return mHolder.removeEmvKernel(DeviceManagerCore.getCallingPid());
        }

        @Override
        public void closeReader(int type) {
            emv_kernel_close_reader(type);
        }

        @Override
        public int getCardATR(byte[] atrData) {

            return emv_kernel_get_card_atr( atrData);
        }

        @Override
        public int getCardCandidateList(byte[] candidateList) {

            return emv_get_candidate_list(candidateList);
        }

        @Override
        public int getCardRecord(byte[] recordData) {

            return emv_get_card_record(recordData);
        }

        @Override
        public int getCardType() {

            return emv_kernel_get_card_type();
        }

        @Override
        public int getTagData(int tag, byte[] value) {

            return emv_get_tag_data(tag, value);
        }

        /**
         * listLen is passed to native separately from tagList, so the caller must keep it
         * consistent with the array length.
         */
        @Override
        public int getTagListData(int[] tagList, int listLen, byte[] response) {

            return emv_get_tag_list_data(tagList, listLen, response);
        }

        @Override
        public String getVersionString() {

            return emv_get_version_string();
        }

        /**
         * A caller that fails to claim the kernel returns silently, leaving the current holder's
         * listener and kernel state untouched. A repeat call from the holder re-stores the
         * listener and initialises the kernel again.
         */
        @Override
        public void initialize(IEmvKernelListener listener) {
            if(mHolder.addEmvKernel(DeviceManagerCore.getCallingPid()) != 0){
                return;
            }
            mListener = listener;
            emv_kernel_initialize();
        }

        @Override
        public int isNeedAdvice() {

            return emv_is_need_advice();
        }

        @Override
        public int isNeedSignature() {
            return emv_is_need_signature();
        }

        @Override
        public int isTagPresent(int tag) {

            return emv_is_tag_present(tag);
        }

        @Override
        public int openReaders(int option) {
            return emv_kernel_open_readers(option);
        }

        @Override
        public int preprocessQPBOC() {

            return emv_preprocess_qpboc();
        }

        @Override
        public int processNext() {

            return emv_process_next();
        }

        @Override
        public int setCardCandidateListResult(int selectedIndex) {

            return emv_set_candidate_list_result(selectedIndex);
        }

        @Override
        public int setForceOnline(int val) {

            return emv_set_force_online(val);
        }

        @Override
        public int setIdCheckResult(int result) {

            return emv_set_id_check_result(result);
        }

        @Override
        public int setKernelType(byte nKernType) {

            return emv_set_kernel_type(nKernType);
        }

        @Override
        public int setOnlinePinEntered(int ok) {

            return emv_set_online_pin_entered(ok);
        }

        @Override
        public int setOnlineResult(int retCode, byte[] respCode, byte[] issuerData) {

            return emv_set_online_result(retCode,respCode,issuerData);
        }

        @Override
        public int setOtherAmount(byte[] otherAmount) {

            return emv_set_other_amount(otherAmount);
        }

        @Override
        public int setPinByPassConfirmed(int accept) {

            return emv_set_pin_bypass_confirmed(accept);
        }

        @Override
        public int setTagData(int tag, byte[] data) {

            return emv_set_tag_data(tag,data);
        }

        @Override
        public int setTerminalParam(byte[] termParam) {

            return emv_terminal_param_set(termParam);
        }

        @Override
        public int setTransAmount(byte[] transAmount) {

            return emv_set_trans_amount(transAmount);
        }

        @Override
        public int setTransType(byte transType) {

            return emv_set_trans_type(transType);
        }

        @Override
        public void transInitialize() {
            emv_trans_initialize();
        }

        @Override
        public int transmit(byte[] sendData, byte[] recvData) {
            return emv_kernel_card_transmit(sendData,recvData);
        }
    }
    /**
     * data needs at least two bytes, because the log line reads data[0] and data[1] outside the
     * try.
     */
    void emvCallback(byte[] data)
    {
        /* data[0]:mStatus; data[1]: mRetCode */
        Log.d(TAG,"emvCallback,status="+data[0]+" retcode="+data[1]);
        // Exceptions from the remote listener call are caught and dropped, so a failed delivery
        // does not reach the caller.
        try{
            if(mListener != null)
                mListener.emvCallback(data);
        }catch(Exception e){}
    }

    /**
     * Same delivery rule as emvCallback: there is no listener until initialize succeeds, and a
     * failing call is ignored.
     */
    void emvCardEventCallback(int event)
    {
        Log.d(TAG,"emvCardEventCallback "+event);

        try {
            if(mListener != null)
                mListener.emvCardEventCallback(event);
        } catch(Exception e) {
        }
    }

    /**
     * Returns the same stub instance on every call, and creation is not synchronized.
     */
    public IBinder getEmvInterfaceBinder()
    {
        if(mEmvKernelImpl == null) {
            mEmvKernelImpl = new EmvKernelImpl();
        }

        return (IBinder)mEmvKernelImpl;
    }

    /**
     * Native entry points. The int returns are status codes that the stub passes back to clients
     * unchanged.
     */
    private native int emv_kernel_card_transmit(byte[] apduData,byte[] resData);
    private native String emv_get_version_string();

    private native void emv_kernel_close_reader(int type);
    private native int emv_kernel_open_readers(int type);
    private native int emv_aidparam_add(byte[] data);
    private native int emv_aidparam_clear();
    private native int emv_capkparam_add(byte[] data);
    private native int emv_capkparam_clear();
    private native int emv_exception_file_add(byte[] data);
    private native int emv_exception_file_clear();
    private native int emv_get_candidate_list(byte[] apduData);
    private native void emv_kernel_initialize();
    private native int emv_get_card_record(byte[] apduData);
    private native int emv_get_tag_data(int tag, byte[] data);
    private native int emv_get_tag_list_data(int[] tagList, int list_len, byte[] response);
    private native int emv_is_need_advice();
    private native int emv_is_need_signature();
    private native int emv_is_tag_present(int tag);
    private native int emv_kernel_get_card_atr(byte[] apduData);
    private native int emv_kernel_get_card_type();
    private native int emv_preprocess_qpboc();
    private native int emv_process_next();
    private native int emv_revoked_cert_add(byte[] data);
    private native int emv_revoked_cert_clear();
    private native int emv_set_candidate_list_result(int data);
    private native int emv_set_force_online(int data);
    private native int emv_set_id_check_result(int data);
    private native int emv_set_kernel_type(byte data);
    private native int emv_set_online_pin_entered(int data);
    private native int emv_set_online_result(int resultCode, byte[] response, byte[] data);
    private native int emv_set_other_amount(byte[] data);
    private native int emv_set_pin_bypass_confirmed(int data);
    private native int emv_set_tag_data(int tag, byte[] data);
    private native int emv_set_trans_amount(byte[] data);
    private native int emv_set_trans_type(byte data);
    private native int emv_terminal_param_set(byte[] data);
    private native void emv_trans_initialize();

}
