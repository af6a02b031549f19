/*
 * Wraps a PIN pad device behind one manager: each public method checks the service connection,
 * checks the pad's readiness, validates its arguments, then builds one action object, runs it with
 * execute(null) and casts getRet() to the expected type. The connection check requires the
 * UposServiceManager singleton to exist and be in the LOGINED state. Two fields hold the shared
 * state, pedInitialized and pinPadType, and both are set only by a successful initPedModule. That
 * means initPedModule has to be called first; until then nearly every other method throws
 * SdkException. Operations that would disturb an input session first ask the device through isBusy
 * and refuse to run while a PIN or text entry is in progress. getPin and getText are asynchronous
 * and report through a listener.
 */
package com.dorsaza.upos.sdk.pinpad;

import android.os.Bundle;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.sdk.action.base.ConnectionState;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.action.pinpad.CalcMacAction;
import com.dorsaza.upos.sdk.action.pinpad.CalcWKeyCheckValueAction;
import com.dorsaza.upos.sdk.action.pinpad.ClearDisplayAction;
import com.dorsaza.upos.sdk.action.pinpad.DeleteMKeyAction;
import com.dorsaza.upos.sdk.action.pinpad.DesActionEnum;
import com.dorsaza.upos.sdk.action.pinpad.DesByPlainKeyAction;
import com.dorsaza.upos.sdk.action.pinpad.DesByPlainKeyAction2;
import com.dorsaza.upos.sdk.action.pinpad.DesEncryptAction;
import com.dorsaza.upos.sdk.action.pinpad.FormatAction;
import com.dorsaza.upos.sdk.action.pinpad.GenerateDevKeyAction;
import com.dorsaza.upos.sdk.action.pinpad.GetDevKeyAction;
import com.dorsaza.upos.sdk.action.pinpad.GetDiversifiedDecryptDataAction;
import com.dorsaza.upos.sdk.action.pinpad.GetDiversifiedEncryptDataAction;
import com.dorsaza.upos.sdk.action.pinpad.GetKSNAction;
import com.dorsaza.upos.sdk.action.pinpad.GetOnlinePinInnerAction;
import com.dorsaza.upos.sdk.action.pinpad.GetOnlinePinOuterAction;
import com.dorsaza.upos.sdk.action.pinpad.GetPosPubKeyAction;
import com.dorsaza.upos.sdk.action.pinpad.GetRandomAction;
import com.dorsaza.upos.sdk.action.pinpad.GetTextAction;
import com.dorsaza.upos.sdk.action.pinpad.IncreaseKSNAction;
import com.dorsaza.upos.sdk.action.pinpad.InitPedModuleAction;
import com.dorsaza.upos.sdk.action.pinpad.IsInputingAction;
import com.dorsaza.upos.sdk.action.pinpad.LoadKeyByComAction;
import com.dorsaza.upos.sdk.action.pinpad.PrintLineAction;
import com.dorsaza.upos.sdk.action.pinpad.SetMasterKeyAction;
import com.dorsaza.upos.sdk.action.pinpad.SetPinPadInfoAction;
import com.dorsaza.upos.sdk.action.pinpad.StopInputAction;
import com.dorsaza.upos.sdk.action.pinpad.TidSnEncryptAction;
import com.dorsaza.upos.sdk.action.pinpad.WriteMKeyAction;
import com.dorsaza.upos.sdk.action.pinpad.WritePlainDesKeyAction;
import com.dorsaza.upos.sdk.action.pinpad.WriteWKeyAction;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.uapi.device.pinpad.PinPadResultCode;

import java.util.Map;

/**
 * pinpad 管理者
 */

public class PinPadManager implements ActionEnumBase {
    private static final String TAG = "PinPadManager";

    /**
     * Starts false and becomes true only inside initPedModule, when the init action returns 0. No
     * method in this class sets it back to false, so once the pad has been initialized it stays
     * marked ready for the life of this instance. Most public methods throw SdkException while it
     * is false.
     */
    private boolean pedInitialized = false;

    /**
     * Stays null until the first successful initPedModule and is then assigned together with
     * pedInitialized. getPin uses it to choose between the inner and outer PIN action. ppDispText
     * and ppScrClr work only when it is OUTER. A later init that fails leaves the earlier type in
     * place.
     */
    private PinPadTypeEnum pinPadType;

    /*PINPAD  芯片运算函数开始*/
    /**
     * 判断pinpad芯片是否在输密码中
     */
    private boolean isBusy() throws CallServiceException {
        // Asks the device through IsInputingAction whether an input session is running. getRet()
        // is cast straight to boolean, so the action must yield a Boolean; a null would throw
        // NullPointerException when unboxed. Callers use true either to refuse work or, in
        // stopInput, to decide whether there is anything to stop.
        IsInputingAction action = new IsInputingAction();
        action.execute(null);
        return (boolean) action.getRet();
    }

    /**
     * 计算mac
     *
     * @param wkeyEntity 工作密钥
     * @param macEntity  计算mac时需要的信息
     * @return 结果
     * @throws CallServiceException 服务器调用异常
     * @throws SdkException         原因
     */
    public int calMac(WorkKeyEntity wkeyEntity, MacEntity macEntity) throws CallServiceException, SdkException {
        // This connection guard is repeated at the top of every public method. It throws
        // SdkException unless the singleton exists and reports LOGINED. Because || short-circuits
        // on a null instance, the inner non-null test is always true whenever it is evaluated.
        // getInstance() is called several times, so each call re-reads the singleton.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in calMac";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        // Only an initialized pad enters this branch. Every failed check inside it falls through
        // to the final throw, so an uninitialized pad, a negative master key index, a null
        // MacEntity or too little data all end in the same SdkException.
        if (pedInitialized) {
            // A MAC request made while the pad is collecting a PIN is rejected, not queued. The
            // caller has to wait for the input to finish or call stopInput first.
            if (isBusy()) { //判断是否在输密码
                throw new SdkException();
            }

            if (wkeyEntity != null && wkeyEntity.getmKeyIdx() >= 0) {
                if (macEntity != null &&
                        macEntity.getOrgData() != null &&
                        macEntity.getOrgData().length >= macEntity.getOrgDataLen()) {
                    CalcMacAction action = new CalcMacAction(wkeyEntity, macEntity);
                    action.execute(null);
                    // The int returned is whatever the action reports through getRet(). The cast
                    // requires it to be an Integer.
                    return (int) action.getRet();
                }
            }
        }
        throw new SdkException();
    }

    /**
     * 计算工作秘钥的校验值KCV
     * @param wkeyEntity 工作秘钥
     * @return 校验值
     * @throws CallServiceException 服务器调用异常
     */
    public byte[] calcWKeyCheckValue(WorkKeyEntity wkeyEntity) throws CallServiceException, SdkException {
        // Unlike calMac, this path has no isBusy check, so a check value can be requested while an
        // input session is running.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in calcWKeyCheckValue";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        if (pedInitialized) {
            // Only a null entity or a negative master key index is rejected here. The key data
            // itself is not inspected before it reaches CalcWKeyCheckValueAction.
            if (wkeyEntity != null && wkeyEntity.getmKeyIdx() >= 0) {
                CalcWKeyCheckValueAction action = new CalcWKeyCheckValueAction(wkeyEntity);
                action.execute(null);
                return (byte[]) action.getRet();
            }
        }
        throw new SdkException();
    }

    /**
     * 删除对应索引的主秘钥
     * @param mkIndex 秘钥索引
     * @return 结果
     * @throws CallServiceException 服务器调用异常
     */
    public boolean deleteMKey(int mkIndex) throws CallServiceException, SdkException {
        // The checks run in a fixed order: connection, initialization, busy state, then index. An
        // uninitialized pad is therefore reported before a bad index is even looked at.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in writeMKey";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        // Unlike most methods, the not-initialized case throws right here in an explicit else
        // instead of falling through to a trailing throw. The effect for the caller is the same.
        if (pedInitialized) {
            if (isBusy()) {
                throw new SdkException();
            }
        } else {
            throw new SdkException();
        }

        // Index 0 is accepted; only negative values such as -1 are rejected.
        if (mkIndex < 0) {
            String message = "mkIndex is " + mkIndex + " in deleteMKey";
            throw new SdkException();
        }

        // Returns the action's boolean result, so getRet() must yield a Boolean here.
        DeleteMKeyAction action = new DeleteMKeyAction(mkIndex);
        action.execute(null);
        return (boolean) action.getRet();
    }

    /**
     *  对密文解密
     * @param desKeyEntity desKeyEntity
     * @param desEntity desEntity
     * @param isWriteKey isWriteKey
     * @return 结果
     * @throws CallServiceException 服务器调用异常
     * @throws SdkException         原因
     */
    public int desDecryptByPlainKey(DesKeyEntity desKeyEntity, DesEntity desEntity, boolean isWriteKey) throws CallServiceException, SdkException {
        // The order is: connection guard, init and busy checks, argument validation, an optional
        // key write, then decryption with the plain key held in DesKeyEntity.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in desDecryptByPlainKey";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (pedInitialized) {
            if (isBusy()) {
                throw new SdkException();
            }
            // Only DES and TDES are allowed; SM4 is rejected here even though desEncrypt accepts
            // it. orgData must hold at least orgDataLen bytes, and the key index must be 0 or
            // more.
            if (desEntity == null ||
                    desKeyEntity == null ||
                    desKeyEntity.getIndex() < 0 ||
                    desEntity.getOrgData() == null ||
                    desEntity.getOrgData().length < desEntity.getOrgDataLen() ||
                    (desEntity.getDesType() != EncryptTypeEnum.DES && desEntity.getDesType() != EncryptTypeEnum.TDES)) {
                    throw new SdkException();
            }

            // When isWriteKey is true, the plain key is stored first through writePlainDesKey.
            // That call repeats the connection, init and busy checks and also validates the key
            // bytes, throwing if the key is null or shorter than keyLen. A non-zero result stops
            // the method before decryption and is returned unchanged, so a non-zero return may
            // come from either step.
            if (isWriteKey) {
                int result = writePlainDesKey(desKeyEntity);
                if (result != 0) {
                    return result;
                }
            }

            // DesByPlainKeyAction is given DesActionEnum.DEC. desEncryptByPlainKey uses the same
            // action class and differs only in passing ENC.
            DesByPlainKeyAction action = new DesByPlainKeyAction(desKeyEntity, desEntity, DesActionEnum.DEC);
            action.execute(null);
            return (int) action.getRet();
        }
        throw new SdkException();
    }

    /**
     *  用TMS主秘钥解密
     * @param mainKeyEntity mainKeyEntity
     * @param desEntity desEntity
     * @return 结果
     * @throws CallServiceException 服务器调用异常
     * @throws SdkException         原因
     */
    public int desDecryptByTmsKey(MainKeyEntity mainKeyEntity, DesEntity desEntity) throws CallServiceException, SdkException {
        // Same validation as desDecryptByPlainKey, but the key is identified by
        // MainKeyEntity.getKeyIdx(). There is no optional key-write step, and the work goes
        // through DesByPlainKeyAction2.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in desDecryptByTmsKey";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (pedInitialized) {
            if (isBusy()) {
                throw new SdkException();
            }
            if (desEntity == null ||
                    mainKeyEntity == null ||
                    mainKeyEntity.getKeyIdx() < 0 ||
                    desEntity.getOrgData() == null ||
                    desEntity.getOrgData().length < desEntity.getOrgDataLen() ||
                    (desEntity.getDesType() != EncryptTypeEnum.DES && desEntity.getDesType() != EncryptTypeEnum.TDES)) {
                throw new SdkException();
            }

            // Runs with DesActionEnum.DEC; desEncryptByTmsKey passes ENC to the same action class.
            DesByPlainKeyAction2 action = new DesByPlainKeyAction2(mainKeyEntity, desEntity, DesActionEnum.DEC);
            action.execute(null);
            return (int) action.getRet();
        }
        throw new SdkException();
    }

    /**
     * DES加密 工作秘钥
     * @param wKeyEntity wKeyEntity
     * @param desEntity desEntity
     * @return 结果
     * @throws CallServiceException 服务器调用异常
     * @throws SdkException         原因
     */
    public int desEncrypt(WorkKeyEntity wKeyEntity, DesEntity desEntity) throws CallServiceException, SdkException {
        // Encrypts with a work key referenced through its master key index. It is the only DES
        // method here that also accepts SM4.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in desEncryptByPlainKey";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (pedInitialized) {
            if (isBusy()) {
                throw new SdkException();
            }
            // The key entity is checked separately from the data, but both failures raise the same
            // SdkException.
            if (wKeyEntity == null || wKeyEntity.getmKeyIdx() < 0) {
                 throw new SdkException();
            }
            // For example, a DesEntity with desType SM4, 8 bytes of orgData and orgDataLen 8
            // passes this check. The same entity sent to desEncryptByPlainKey would be rejected.
            if (desEntity == null ||
                    desEntity.getOrgData() == null ||
                    desEntity.getOrgData().length < desEntity.getOrgDataLen() ||
                    (desEntity.getDesType() != EncryptTypeEnum.DES && desEntity.getDesType() != EncryptTypeEnum.TDES && desEntity.getDesType() != EncryptTypeEnum.SM4)) {
                throw new SdkException();
            }
            DesEncryptAction action = new DesEncryptAction(wKeyEntity, desEntity);
            action.execute(null);
            return (int) action.getRet();
        }
        throw new SdkException();
    }

    /**
     * DES加密
     * @param desKeyEntity desKeyEntity
     * @param desEntity desEntity
     * @param isWriteKey isWriteKey
     * @return 结果
     * @throws CallServiceException 服务器调用异常
     * @throws SdkException         原因
     */
    public int desEncryptByPlainKey(DesKeyEntity desKeyEntity, DesEntity desEntity, boolean isWriteKey) throws CallServiceException, SdkException {
        // Mirrors desDecryptByPlainKey step for step, including the optional writePlainDesKey
        // call. The only difference is that the action runs with DesActionEnum.ENC.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in desEncryptByPlainKey";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (pedInitialized) {
            if (isBusy()) {
                throw new SdkException();
            }
            if (desEntity == null ||
                    desKeyEntity == null ||
                    desKeyEntity.getIndex() < 0 ||
                    desEntity.getOrgData() == null ||
                    desEntity.getOrgData().length < desEntity.getOrgDataLen() ||
                    (desEntity.getDesType() != EncryptTypeEnum.DES && desEntity.getDesType() != EncryptTypeEnum.TDES)) {
                throw new SdkException();
            }

            // A non-zero status from writing the key is returned as-is, and no encryption is
            // attempted.
            if (isWriteKey) {
                int result = writePlainDesKey(desKeyEntity);
                if (result != 0) {
                    return result;
                }
            }

            DesByPlainKeyAction action = new DesByPlainKeyAction(desKeyEntity, desEntity, DesActionEnum.ENC);
            action.execute(null);
            return (int) action.getRet();
        }
        throw new SdkException();
    }

    /**
     *  用TMS主秘钥加密
     * @param mainKeyEntity mainKeyEntity
     * @param desEntity desEntity
     * @return 结果
     * @throws CallServiceException 服务器调用异常
     * @throws SdkException         原因
     */
    public int desEncryptByTmsKey(MainKeyEntity mainKeyEntity, DesEntity desEntity) throws CallServiceException, SdkException {
        // Mirrors desDecryptByTmsKey: the key is taken from MainKeyEntity.getKeyIdx(), and
        // DesByPlainKeyAction2 runs with ENC.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in desEncryptByTmsKey";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (pedInitialized) {
            if (isBusy()) {
                throw new SdkException();
            }
            if (desEntity == null ||
                    mainKeyEntity == null ||
                    mainKeyEntity.getKeyIdx() < 0 ||
                    desEntity.getOrgData() == null ||
                    desEntity.getOrgData().length < desEntity.getOrgDataLen() ||
                    (desEntity.getDesType() != EncryptTypeEnum.DES && desEntity.getDesType() != EncryptTypeEnum.TDES)) {
                throw new SdkException();
            }

            DesByPlainKeyAction2 action = new DesByPlainKeyAction2(mainKeyEntity, desEntity, DesActionEnum.ENC);
            action.execute(null);
            return (int) action.getRet();
        }
        throw new SdkException();
    }

    /**
     * 格式化 pinpad
     *
     * @return 结果
     * @throws CallServiceException 服务器调用异常
     * @throws SdkException         原因
     */
    public boolean format() throws CallServiceException, SdkException {
        // Needs only a connection and an initialized pad. There is no busy check and there are no
        // arguments. The result is the action's boolean.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in getText";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (pedInitialized) {
            FormatAction action = new FormatAction();
            action.execute(null);
            return (boolean) action.getRet();
        }
        throw new SdkException();
    }

    /**
     * 为设备生成设备密钥
     * @return 结果
     * @throws CallServiceException 服务器调用异常
     * @throws SdkException         原因
     */
    public int generateDeviceKey() throws CallServiceException, SdkException {
        // Like format, this runs without an isBusy check. The int from GenerateDevKeyAction is
        // returned unchanged.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in GenerateDeviceKey";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (pedInitialized) {
            GenerateDevKeyAction action = new GenerateDevKeyAction();
            action.execute(null);
            int ret = (int) action.getRet();
            String message = "GenerateDeviceKey res " + ret;
            return ret;
        }
        throw new SdkException();
    }

    /**
     * 获取设备密钥
     * @return 设备密钥
     * @throws CallServiceException 服务器调用异常
     * @throws SdkException         原因
     */
    public Bundle getDeviceKey() throws CallServiceException, SdkException {
        // Casting a null result to Bundle is legal, so if the action yields null the caller
        // receives null rather than an exception.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in getDeviceKey";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (pedInitialized) {
            GetDevKeyAction action = new GetDevKeyAction();
            action.execute(null);
            return (Bundle) action.getRet();
        }
        throw new SdkException();
    }

    /**
     * 根据算法获取解密数据
     *
     * @param algorithmType 算法类型
     * @param plainText     数据
     * @param div           分散因子
     * @return 解密结果
     * @throws CallServiceException 服务器调用异常
     * @throws SdkException         原因
     */
    public String getDiversifiedDecryptData(int algorithmType, String plainText, String div) throws CallServiceException, SdkException {
        // algorithmType, plainText and div go to the action without any checks here. Only the
        // connection and initialization are enforced, and there is no busy check.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in printLine";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (pedInitialized) {
            GetDiversifiedDecryptDataAction action = new GetDiversifiedDecryptDataAction(algorithmType, plainText, div);
            action.execute(null);
            return (String) action.getRet();
        }
        throw new SdkException();
    }

    /**
     * 根据算法获取密文
     *
     * @param algorithmType algorithmType
     * @param plainText     plainText
     * @param div           div
     * @return 密文
     * @throws CallServiceException 服务器调用异常
     * @throws SdkException         原因
     */
    public String getDiversifiedEncryptData(int algorithmType, String plainText, String div) throws CallServiceException, SdkException {
        // Same gating as getDiversifiedDecryptData. The three arguments are forwarded unchecked to
        // GetDiversifiedEncryptDataAction.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in printLine";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (pedInitialized) {
            GetDiversifiedEncryptDataAction action = new GetDiversifiedEncryptDataAction(algorithmType, plainText, div);
            action.execute(null);
            return (String) action.getRet();
        }
        throw new SdkException();
    }


    /**
     * 获取KSN
     *
     * @return KSN
     * @throws CallServiceException 服务器调用异常
     */
    public Map getKSN() throws CallServiceException, SdkException {
        // Returns the action's result as a raw Map. Its keys and value types are whatever
        // GetKSNAction puts there.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in getDeviceInfo";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (pedInitialized) {
            GetKSNAction action = new GetKSNAction();
            action.execute(null);
            return (Map) action.getRet();
        }
        throw new SdkException();
    }

    /**
     * 获取联机密码
     * @param wkeyEntity wkeyEntity
     * @param pinEntity pinEntity
     * @param listener 回调
     * @throws CallServiceException 服务器调用异常
     */
    public void getPin(WorkKeyEntity wkeyEntity, PinEntity pinEntity, OnInputPinListener listener) throws CallServiceException, SdkException {
        // Asynchronous: the method returns as soon as the action has been started, and the PIN
        // outcome arrives later through the listener.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in getPin";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (pedInitialized) {
            if (isBusy()) {
                throw new SdkException();
            }
            // All four must be present: listener, work key entity, a non-negative master key index
            // and PAN data. Other PinEntity fields are not checked here.
            if (listener == null ||
                    wkeyEntity == null ||
                    wkeyEntity.getmKeyIdx() < 0 || pinEntity == null ||
                    pinEntity.getPanData() == null) {
                throw new SdkException();
            }

            // The action only ever receives the wrapper, never the caller's listener directly.
            MainThreadPinListener mainThreadPinListener = new MainThreadPinListener(listener);
            // pinPadType cannot be null here, because pedInitialized is only true after it has
            // been assigned. INNER selects the inner action and any other value goes to the outer
            // branch.
            if (pinPadType == PinPadTypeEnum.INNER) { //如果是内置芯片
                GetOnlinePinInnerAction action = new GetOnlinePinInnerAction(wkeyEntity, pinEntity, mainThreadPinListener);
                action.execute(null);
            } else { //外置芯片
                GetOnlinePinOuterAction action = new GetOnlinePinOuterAction(wkeyEntity, pinEntity, mainThreadPinListener);
                action.execute(null);
            }
            // The explicit return keeps a successful start from falling through to the trailing
            // throw.
            return;
        }
        throw new SdkException();
    }

    /**
     * 获取pos端公钥
     * @return 公钥
     * @throws CallServiceException 服务器调用异常
     * @throws SdkException         原因
     */
    public Bundle getPosPublicKey() throws CallServiceException, SdkException {
        // Needs only a connection and initialization. A null result from the action reaches the
        // caller as null.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in getPosPublicKey";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (pedInitialized) {
            GetPosPubKeyAction action = new GetPosPubKeyAction();
            action.execute(null);
            return (Bundle) action.getRet();
        }
        throw new SdkException();
    }

    /**
     * 获取随机数
     * @return 结果
     * @throws CallServiceException 服务器调用异常
     * @throws SdkException         原因
     */
    public byte[] getRandom() throws CallServiceException, SdkException {
        // Returns the action's byte array as-is. The length of that array is not checked here.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in getText";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (pedInitialized) {
            GetRandomAction action = new GetRandomAction();
            action.execute(null);
            return (byte[]) action.getRet();
        }
        throw new SdkException();
    }

    /**
     * 获取文本输入
     * @param listener 回调
     * @param inputMode inputMode
     * @throws CallServiceException 服务器调用异常
     */
    public void getText(OnInputPinListener listener, InputModeEnum inputMode) throws CallServiceException, SdkException {
        // Asynchronous like getPin: the text arrives through the listener. inputMode is not
        // null-checked before it is passed on.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in getText";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (pedInitialized) {

            if (isBusy()) {
                throw new SdkException();
            }

            if (listener == null) {
                throw new SdkException();
            }

            // As in getPin, the caller's listener is wrapped and only the wrapper is passed to the
            // action.
            MainThreadPinListener mainThreadPinListener = new MainThreadPinListener(listener);
            GetTextAction action = new GetTextAction(mainThreadPinListener, inputMode);
            action.execute(null);
            return;
        }

        throw new SdkException();
    }

    /**
     * 获取tid sn的加密值
     * @param tid tid
     * @param sn sn
     * @return 结果
     * @throws CallServiceException 服务器调用异常
     */
    public byte[] getTidSNEncryptInfo(String tid, int sn) throws CallServiceException, SdkException {
        // The argument check below runs before the initialization check, unlike in most methods.
        // Bad arguments therefore throw even on a pad that was never initialized.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in printLine";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        // Throws when tid is null or shorter than sn. For example, tid "1234" with sn 5 throws, sn
        // 4 passes, and any negative sn passes the length test.
        if (tid == null || tid.length() < sn) {
            throw new SdkException();
        }
        if (pedInitialized) {
            TidSnEncryptAction action = new TidSnEncryptAction(tid, sn);
            action.execute(null);
            return (byte[]) action.getRet();
        }

        throw new SdkException();

    }

    /**
     * 增加KSN
     *
     * @param keyType 秘钥类型
     * @return 结果
     */
    public boolean increaseKSN(PinPadResultCode keyType) throws CallServiceException, SdkException {
        // keyType is passed unchanged to IncreaseKSNAction; null is not rejected here.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in printLine";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (pedInitialized) {
            IncreaseKSNAction action = new IncreaseKSNAction(keyType);
            action.execute(null);
            return (boolean) action.getRet();
        }
        throw new SdkException();
    }

    /**
     * 初始化pinpad芯片
     *
     * @param pinPadeType 芯片类型 内置 外置
     * @return 结果
     * @throws CallServiceException 服务器调用异常
     */
    public int initPedModule(PinPadTypeEnum pinPadeType) throws CallServiceException, SdkException {
        // This is the only device operation that does not require pedInitialized, and it is the
        // call that sets it. A null type is rejected before the device is contacted.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in initPedModule";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (pinPadeType == null) {
            throw new SdkException();
        }
        //初始化芯片
        InitPedModuleAction action = new InitPedModuleAction(pinPadeType);
        // State is updated only when the action returns 0. For example, init(INNER) returning 0
        // leaves the pad initialized as INNER; a later init(OUTER) returning non-zero keeps it
        // initialized as INNER. The raw code is returned either way.
        action.execute(null);
        int ret = (int) action.getRet();
        if (ret == 0) {
            pedInitialized = true;
            this.pinPadType = pinPadeType;
        }
        return ret;
    }

    /**
     * 通过串口下载秘钥
     * @param portNo portNo
     * @param keyType keyType
     * @return 结果
     * @throws CallServiceException 服务器调用异常
     */
    public int loadKeyByCom(int portNo, MainKeyTypeEnum keyType) throws CallServiceException, SdkException {
        // portNo 0 is accepted and negative ports throw. keyType is forwarded without a null
        // check.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in loadKeyByCom";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (pedInitialized) {

            if (isBusy()) {
                throw new SdkException();
            }
            if (portNo < 0) {
                String message = "portNo is " + portNo;
                throw new SdkException();
            }
            LoadKeyByComAction action = new LoadKeyByComAction(portNo, keyType);
            action.execute(null);
            return (int) action.getRet();
        }

        throw new SdkException();
    }
    /**
     * 往外置pinpad显示文本
     * @param msg msg
     * @param lineNo lineNo
     */
    public void ppDispText(String msg, int lineNo) throws CallServiceException, SdkException {
        // Works only on an initialized OUTER pad. An INNER pad and an uninitialized pad both reach
        // the same final SdkException.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in printLine";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (pedInitialized) {
            if (pinPadType == PinPadTypeEnum.OUTER) {
                // msg and lineNo are forwarded unchecked. The method returns without reporting any
                // result from the action.
                PrintLineAction printLineAction = new PrintLineAction(msg, lineNo);
                printLineAction.execute(null);
                return;
            }
        }
        throw new SdkException();
    }

    /**
     * 清空外置pinpad显示内容
     *
     * @param lineNo lineNo
     * @throws CallServiceException 服务器调用异常
     */
    public void ppScrClr(int lineNo) throws CallServiceException, SdkException {
        // Same gating as ppDispText: an initialized OUTER pad is required, and anything else falls
        // through to the throw.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in printLine";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (pedInitialized) {
            if (pinPadType == PinPadTypeEnum.OUTER) {
                ClearDisplayAction clearDisplayAction = new ClearDisplayAction(lineNo);
                clearDisplayAction.execute(null);
                return;
            }
        }
        throw new SdkException();
    }

    /**
     * A null or empty key returns -2 before the initialization check. For example, on an
     * uninitialized pad, an empty array yields -2 while a one-byte array throws SdkException.
     * There is no busy check, and the action's int is returned unchanged.
     */
    public int setMasterKey(byte[] masterKey) throws CallServiceException, SdkException {
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in GenerateDeviceKey";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (masterKey == null || masterKey.length <= 0) {
            return -2;
        }
        if (pedInitialized) {
            SetMasterKeyAction action = new SetMasterKeyAction(masterKey);
            action.execute(null);
            int ret = (int) action.getRet();
            String message = "SetMasterKeyAction res " + ret;
            return ret;
        }
        throw new SdkException();
    }

    /**
     * 设置pinpad信息
     * @param infoBundle infoBundle
     * @return 结果
     * @throws CallServiceException 服务器调用异常
     */
    public int setPinpadInfo(Bundle infoBundle) throws CallServiceException, SdkException {
        // A null or empty Bundle returns 0 without contacting the device, even when the pad was
        // never initialized.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in GenerateDeviceKey";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (infoBundle == null || infoBundle.isEmpty()) {
            return 0;
        }
        if (pedInitialized) {
            // The Bundle is handed to SetPinPadInfoAction as given, and the action's int status is
            // returned unchanged.
            SetPinPadInfoAction action = new SetPinPadInfoAction(infoBundle);
            action.execute(null);
            int ret = (int) action.getRet();
            String message = "setPinpadInfo res " + ret;
            return ret;
        }
        throw new SdkException();
    }

    /**
     * 停止输入密码
     *
     * @return true-停止成功或pinpad在空闲状态 false-停止失败
     */
    public boolean stopInput() throws CallServiceException, SdkException {
        // Still requires a connection and an initialized pad. When the pad is idle it returns true
        // without sending any stop command.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in printLine";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (pedInitialized) {

            // StopInputAction runs only if isBusy reports an input in progress. Its boolean
            // decides the result.
            if (isBusy()) {
                StopInputAction action = new StopInputAction();
                action.execute(null);
                return (boolean) action.getRet();
            }
            return true;
        }
        throw new SdkException();
    }

    /**
     * 下载主秘钥，索引取自主秘钥实体
     *
     * @param mKeyEntity mKeyEntity
     * @param isCheckKcv isCheckKcv
     * @return 结果
     * @throws CallServiceException 服务器调用异常
     * @throws SdkException         原因
     */
    public int writeMKey(MainKeyEntity mKeyEntity, boolean isCheckKcv) throws CallServiceException, SdkException {
        // Writes the master key at the index stored in the entity itself. Busy pads and invalid
        // entities throw before the write.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in writeMKey";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (pedInitialized) {

            if (isBusy()) {
                throw new SdkException();
            }
            // The key bytes must cover keyDataLen. For example, 16 bytes with keyDataLen 16
            // passes, while keyDataLen 24 throws. The entity's index must be 0 or more.
            if (mKeyEntity == null ||
                    mKeyEntity.getKeyData() == null ||
                    mKeyEntity.getKeyData().length < mKeyEntity.getKeyDataLen() ||
                    mKeyEntity.getKeyIdx() < 0) {
                throw new SdkException();
            }
            WriteMKeyAction mKeyAction = new WriteMKeyAction(mKeyEntity, isCheckKcv);
            mKeyAction.execute(null);
            return (int) mKeyAction.getRet();
        }
        throw new SdkException();
    }

    /**
     * 下载主秘钥到指定索引
     * @param mKeyEntity 主秘钥实体
     * @param index 秘钥索引
     * @param isCheckKcv isCheckKcv
     * @return 结果
     * @throws CallServiceException 服务器调用异常
     */

    public int writeMKey(MainKeyEntity mKeyEntity, int index, boolean isCheckKcv) throws CallServiceException, SdkException {
        // This overload takes the target slot from the index argument. The entity's own keyIdx is
        // not validated here, only the index argument is.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in writeMKey";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (pedInitialized) {

            if (isBusy()) {
                throw new SdkException();
            }
            if (mKeyEntity == null ||
                    mKeyEntity.getKeyData() == null ||
                    mKeyEntity.getKeyData().length < mKeyEntity.getKeyDataLen() ||
                    index < 0) {
                throw new SdkException();
            }
            // The three-argument WriteMKeyAction constructor carries the explicit index alongside
            // the entity and the KCV flag.
            WriteMKeyAction mKeyAction = new WriteMKeyAction(mKeyEntity, index, isCheckKcv);
            mKeyAction.execute(null);
            return (int) mKeyAction.getRet();
        }
        throw new SdkException();
    }


    /**
     * DES写明文密钥
     *
     * @param desKeyEntity desKeyEntity
     * @return 结果
     * @throws CallServiceException 服务器调用异常
     * @throws SdkException         原因
     */
    public int writePlainDesKey(DesKeyEntity desKeyEntity) throws CallServiceException, SdkException {
        // Callable directly, and also called by desDecryptByPlainKey and desEncryptByPlainKey when
        // isWriteKey is true. In that case its connection, init and busy checks run a second time,
        // including another IsInputingAction query.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in writePlainDesKey";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (pedInitialized) {
            if (isBusy()) {
                throw new SdkException();
            }

            // The key bytes must be non-null and cover keyLen. For example, a 16-byte key with
            // keyLen 16 passes, while keyLen 24 throws. The index must be 0 or more.
            if (desKeyEntity == null ||
                    desKeyEntity.getIndex() < 0 ||
                    desKeyEntity.getKey() == null ||
                    desKeyEntity.getKey().length < desKeyEntity.getKeyLen()
            ) {
                throw new SdkException();
            }
            WritePlainDesKeyAction action = new WritePlainDesKeyAction(desKeyEntity);
            action.execute(null);
            return (int) action.getRet();
        }
        throw new SdkException();
    }

    /**
     * 下载工作秘钥
     * @param wkeyEntity 工作秘钥实体
     * @return 结果
     * @throws CallServiceException 服务器调用异常
     * @throws com.dorsaza.upos.sdk.exception.SdkException
     */
    public int writeWkey(WorkKeyEntity wkeyEntity) throws CallServiceException, SdkException {
        // Loads a work key under the master key index carried by the entity. The same connection,
        // init and busy checks apply as for writeMKey.
        if (UposServiceManager.getInstance() == null ||
                (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
            String message = "main action is " + UposServiceManager.getInstance() + " in writeWkey";
            if(UposServiceManager.getInstance() != null) {
                String stateMessage = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        if (pedInitialized) {

            if (isBusy()) {
                throw new SdkException();
            }

            // The key bytes must be non-null and at least keyDataLen long, and the master key
            // index must be 0 or more; any failure throws.
            if (wkeyEntity == null ||
                    wkeyEntity.getKeyData() == null ||
                    wkeyEntity.getKeyData().length < wkeyEntity.getKeyDataLen() ||
                    wkeyEntity.getmKeyIdx() < 0) {
                throw new SdkException();
            }

            WriteWKeyAction action = new WriteWKeyAction(wkeyEntity);
            action.execute(null);
            return (int) action.getRet();
        }
        throw new SdkException();
    }
    /*PINPAD  芯片运算函数结束*/
}
