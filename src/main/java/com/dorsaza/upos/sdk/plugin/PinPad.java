/*
 * Forwards PIN pad operations to a PinPadManager and tracks at most one pending keypad input
 * request. The manager is created only by initPinPad, so that call must come first; every other
 * method uses the field directly. getText and getPin store a PinInputAdapter in inputCallback and
 * register the JavaScript callback context against it, and while that slot is filled, further
 * input requests return 1. cancelInput stops input on the device, reports the outcome to the
 * stored context, and frees the slot. The remaining methods pass their arguments to the manager
 * and return its result, letting CallServiceException and SdkException propagate.
 */
package com.dorsaza.upos.sdk.plugin;

import android.os.Bundle;

import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.hermes.HermesPluginInstance;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;
import com.dorsaza.upos.sdk.pinpad.DesEntity;
import com.dorsaza.upos.sdk.pinpad.DesKeyEntity;
import com.dorsaza.upos.sdk.pinpad.InputModeEnum;
import com.dorsaza.upos.sdk.pinpad.MacEntity;
import com.dorsaza.upos.sdk.pinpad.MainKeyEntity;
import com.dorsaza.upos.sdk.pinpad.PinEntity;
import com.dorsaza.upos.sdk.pinpad.PinPadManager;
import com.dorsaza.upos.sdk.pinpad.PinPadTypeEnum;
import com.dorsaza.upos.sdk.pinpad.WorkKeyEntity;
import com.dorsaza.upos.uapi.device.pinpad.PinPadResultCode;

import java.util.Map;

public class PinPad extends HermesPluginInstance {

    private final static String TAG = "Pinpad";
    private PinPadManager pinPadManager;

    /**
     * Non-null while a getText or getPin request is pending; it also serves as the key for that
     * request's callback context.
     */
    PinInputAdapter inputCallback = null;

    public PinPad() {
        super();
    }

    public int setPinpadInfo(Bundle bundle) throws CallServiceException, SdkException {
        return pinPadManager.setPinpadInfo(bundle);
    }

    public int writePlainDesKey(DesKeyEntity desKeyEntity) throws CallServiceException, SdkException {
        return pinPadManager.writePlainDesKey(desKeyEntity);
    }

    public int desEncryptByPlainKey(DesKeyEntity desKeyEntity, DesEntity desEntity, boolean isKcv) throws CallServiceException, SdkException {
        return pinPadManager.desEncryptByPlainKey(desKeyEntity, desEntity, isKcv);
    }


    /**
     * Returns 0 once the request is handed to the manager; the entered text is delivered through
     * the adapter rather than this return value.
     */
    public int getText(InputModeEnum enumMode, JsCallbackContext callbackContext) throws CallServiceException, SdkException {
        if (inputCallback == null) {
            inputCallback = new PinInputAdapter(PinPad.this);
            putContext(inputCallback, callbackContext);
            try {
                pinPadManager.getText(inputCallback, enumMode);
            } catch (CallServiceException | SdkException e) {
                // On a failed start the context is removed and the slot cleared, so a later
                // request is not rejected with 1.
                removeContext(inputCallback);
                inputCallback = null;
                throw e;
            }
            return 0;
        } else {
            // Cannot process more than one request simultaneously
            return 1;
        }
    }

    /**
     * This overload passes a TMS key index, while the two-argument overload below lets the manager
     * choose.
     */
    public int writeMainKey(MainKeyEntity keyEntity, int tmsIdx, boolean isKcv) throws CallServiceException, SdkException {
        return pinPadManager.writeMKey(keyEntity, tmsIdx, isKcv);
    }

    public int desEncryptByTmsKey(MainKeyEntity keyEntity, DesEntity desEntity)
            throws CallServiceException, SdkException {
        return pinPadManager.desEncryptByTmsKey(keyEntity, desEntity);
    }

    public int writeMainKey(MainKeyEntity keyEntity, boolean isKcv)
            throws CallServiceException, SdkException {
        return pinPadManager.writeMKey(keyEntity, isKcv);
    }

    /**
     * Each call replaces the manager with a new one, so init must run before any other method and
     * can run again to reinitialize.
     */
    public int initPinPad(PinPadTypeEnum pinPadTypeEnum, JsCallbackContext callbackContext)
            throws CallServiceException, SdkException {
        pinPadManager = new PinPadManager();
        return pinPadManager.initPedModule(pinPadTypeEnum);
    }

    public int writeWorkKey(WorkKeyEntity workKeyEntity) throws CallServiceException, SdkException {
        return pinPadManager.writeWkey(workKeyEntity);
    }

    public int desEncryptByWorkKey(WorkKeyEntity workKeyEntity, DesEntity desEntity)
            throws CallServiceException, SdkException {
        return pinPadManager.desEncrypt(workKeyEntity, desEntity);
    }

    public int calculateMac(WorkKeyEntity workKeyEntity, MacEntity macEntity)
            throws CallServiceException, SdkException {
        return pinPadManager.calMac(workKeyEntity, macEntity);
    }

    /**
     * Same single-request guard as getText: 0 means the PIN entry started, 1 means another input
     * is still pending.
     */
    public int getPin(WorkKeyEntity workKeyEntity,
                      PinEntity pinEntity, JsCallbackContext callbackContext)
            throws CallServiceException, SdkException {
        if (inputCallback == null) {
            inputCallback = new PinInputAdapter(PinPad.this);
            putContext(inputCallback, callbackContext);
            try {
                pinPadManager.getPin(workKeyEntity, pinEntity, inputCallback);
            } catch (CallServiceException | SdkException e) {
                removeContext(inputCallback);
                inputCallback = null;
                throw e;
            }
            return 0;
        } else {
            // Cannot process more than one request simultaneously
            return 1;
        }
    }

    public int setMasterKey(byte[] masterKey)
            throws CallServiceException, SdkException {
        int result = pinPadManager.setMasterKey(masterKey);
        return result;
    }

    /**
     * Argument order is desMode, keyData, inputStr here but desMode, dat, keyData in
     * decryptDiversified; each is passed to the manager in the order received.
     */
    public String encryptDiversified(int desMode, String keyData, String inputStr)
            throws CallServiceException, SdkException {
        String result = pinPadManager.getDiversifiedEncryptData(desMode, keyData, inputStr);
        String message = "getDiversifiedEncryptData result:" + result;
        return result;
    }

    public void displayText(String data, int mode)
            throws CallServiceException, SdkException {
        pinPadManager.ppDispText(data, mode);
    }

    public boolean increaseKsn(PinPadResultCode ppResultCode)
            throws CallServiceException, SdkException {
        boolean result = pinPadManager.increaseKSN(ppResultCode);
        String message = "increaseKSN result:" + result;
        return result;
    }

    public int desDecryptByPlainKey(DesKeyEntity desKeyEntity, DesEntity desEntity, boolean isKcv)
            throws CallServiceException, SdkException {
        int result = pinPadManager.desDecryptByPlainKey(desKeyEntity, desEntity, isKcv);
        return result;
    }

    public int desDecryptByTmsKey(MainKeyEntity mainKeyEntity, DesEntity desEntity)
            throws CallServiceException, SdkException {
        int result = pinPadManager.desDecryptByTmsKey(mainKeyEntity, desEntity);
        return result;
    }

    public String decryptDiversified(int desMode, String dat, String keyData)
            throws CallServiceException, SdkException {
        String result = pinPadManager.getDiversifiedDecryptData(desMode, dat, keyData);
        String message = "getDiversifiedEncryptData result:" + result;
        return result;
    }

    public byte[] calcWorkKeyCheckValue(WorkKeyEntity workKeyEntity)
            throws CallServiceException, SdkException {
        byte[] kcvResult = pinPadManager.calcWKeyCheckValue(workKeyEntity);
        return kcvResult;
    }

    public byte[] getTidSnEncryptInfo(String reqData, int encrypStep)
            throws CallServiceException, SdkException {
        byte[] result = pinPadManager.getTidSNEncryptInfo(reqData, encrypStep);
        String message = "getDiversifiedEncryptData result:" + result;
        return result;
    }


    public void clearScreen(int mode) throws CallServiceException, SdkException {
        pinPadManager.ppScrClr(mode);
    }

    public void onReset() {

    }

    /**
     * stopInput is called even when no request is pending, and its result is returned either way.
     */
    public boolean cancelInput() throws CallServiceException, SdkException {
        boolean result = pinPadManager.stopInput();

        if (inputCallback != null) {
            JsCallbackContext context = getContext(inputCallback);

            int err;
            String errMsg;

            // A successful stop is reported as code 3 "Canceled", a failed one as code 1, through
            // the pending request's own callback context.
            if (result) {
                err = 3;
                errMsg = "Canceled";
            } else {
                err = 1;
                errMsg = "cancel input failed";
            }

            sendErrorResult(context, err, errMsg);

            // The slot is freed even when stopping failed, so a new getText or getPin can start
            // afterwards.
            removeContext(inputCallback);
            inputCallback = null;
        }
        return result;
    }

    public byte[] getRandom()
            throws CallServiceException, SdkException {
        byte[] result = pinPadManager.getRandom();
        return result;
    }


    public boolean formatPinPad() throws CallServiceException, SdkException {
        boolean result = pinPadManager.format();
        return result;
    }

    public Map getKsnMap() throws CallServiceException, SdkException {
        return pinPadManager.getKSN();
    }


    public int generateDeviceKey() throws CallServiceException, SdkException {
        return pinPadManager.generateDeviceKey();
    }


    public Bundle getDeviceKey() throws CallServiceException, SdkException {
        return pinPadManager.getDeviceKey();
    }

    public Bundle getPosPublicKey() throws CallServiceException, SdkException {
        return pinPadManager.getPosPublicKey();
    }
}
