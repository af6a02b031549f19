/*
 * Exposes EMV card operations as calls that either return a value read back from an action or
 * start a flow that reports through a listener. Every public method first requires the
 * UposServiceManager singleton to exist and report ConnectionState.LOGINED, and throws
 * SdkException before any action is built otherwise. emvProcess, getEcBalance and getEmvCardLog
 * wrap the caller's listener, hand this manager to their action and then set mStatus to START. The
 * on...Response methods pass the caller's answers into a started flow and are refused unless
 * mStatus is START, so one of those three calls must come first.
 */
package com.dorsaza.upos.sdk.emv;

import com.dorsaza.upos.sdk.SdkComponent;
import com.dorsaza.upos.sdk.action.base.ConnectionState;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.action.emv.ClearLogAction;
import com.dorsaza.upos.sdk.action.emv.OnConfirmCardNoResponseAction;
import com.dorsaza.upos.sdk.action.emv.EmvProcessAction;
import com.dorsaza.upos.sdk.action.emv.GetAidParamsAction;
import com.dorsaza.upos.sdk.action.emv.GetCapksAction;
import com.dorsaza.upos.sdk.action.emv.GetEcBalanceAction;
import com.dorsaza.upos.sdk.action.emv.GetEmvCardLogAction;
import com.dorsaza.upos.sdk.action.emv.GetRfErrorCodeAction;
import com.dorsaza.upos.sdk.action.emv.GetTlvAction;
import com.dorsaza.upos.sdk.action.emv.TermCfgInitAction;
import com.dorsaza.upos.sdk.action.emv.OnSelAppResponsesAction;
import com.dorsaza.upos.sdk.action.emv.OnSetAidParameterResponseAction;
import com.dorsaza.upos.sdk.action.emv.SetAidParamsAction;
import com.dorsaza.upos.sdk.action.emv.OnSetCapkResponseAction;
import com.dorsaza.upos.sdk.action.emv.SetCapksAction;
import com.dorsaza.upos.sdk.action.emv.OnSetCertVerifyResponseAction;
import com.dorsaza.upos.sdk.action.emv.OnSetOnlineProcResponseAction;
import com.dorsaza.upos.sdk.action.emv.OnSetTRiskManageResponseAction;
import com.dorsaza.upos.sdk.action.emv.SetTlvAction;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.utils.common.StringUtils;

import java.util.List;

/**
 * <p>
 * EMV Manager.
 * </p>
 */
public class EmvManager implements SdkComponent {
    private static final String TAG = "EmvManager";
    /**
     * Stage of the listener-driven flow. It starts at END, and within this class it is only ever
     * assigned START, by emvProcess, getEcBalance and getEmvCardLog after their action has
     * executed. Every on...Response method reads it and throws SdkException unless it is START, so
     * calling onSelAppResponse on a fresh manager fails. The field is public and the three flow
     * actions receive this manager, so code outside this class can also change it.
     */
    public EmvProcStage mStatus = EmvProcStage.END;

    /**
     * <p>
     * Clear the old log information
     * </p>
     *
     * @return int
     */
    public int clearLog() throws CallServiceException, SdkException {
        // Every call is only allowed while the main action is logged in
        if (!(UposServiceManager.getInstance() != null && (UposServiceManager.getInstance() == null
                || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED))) {
            String mainActionMsg = "main action is " + UposServiceManager.getInstance() + " in EmvManager clearLog";
            if (UposServiceManager.getInstance() != null) {
                String statusMsg = "main action status is " + UposServiceManager.getInstance().getState();
            }
            // The guard above comes down to two conditions: the singleton exists and its state is
            // LOGINED. Any other state, such as a connection that has not yet logged in, ends here
            // with an SdkException that has no message, and no action object is created. Every
            // public method below repeats this same guard before doing anything else.
            throw new SdkException();
        }

        // Each call builds a fresh action object, and the manager keeps no action between calls.
        ClearLogAction action = new ClearLogAction();
        action.execute(null);
        // execute is given null and the result is read afterwards through getRet, so the value
        // counts as ready once execute returns. The cast and unboxing need getRet to hold an
        // Integer, and a null there would raise NullPointerException during unboxing.
        int ret = (Integer)action.getRet();
        return ret;
    }

    /**
     * Starts the main EMV flow. Results come back through the listener, not as a return value.
     * While the flow is in progress, the caller passes further answers through the on...Response
     * methods, which accept them only after this call has set mStatus.
     */
    public void emvProcess(EmvTransDataEntity transDataEntity, OnEmvProcListener listener) throws CallServiceException, SdkException {
        if (!(UposServiceManager.getInstance() != null && (UposServiceManager.getInstance() == null
                || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED))) {
            String mainActionMsg = "main action is " + UposServiceManager.getInstance() + " in EmvManager emvProcess";
            if (UposServiceManager.getInstance() != null) {
                String statusMsg = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        // Because && binds tighter than ||, the last clause reads as (supportPinLen != null &&
        // pinpadType == null). A PIN length may be left null, but once it is set a pinpad type is
        // required. For example, an entity with channel and proc type set, supportPinLen set and
        // pinpadType null is rejected, while the same entity with supportPinLen null passes. The
        // null test on the entity comes first, so no getter is ever called on null.
        if (transDataEntity == null || transDataEntity.getChannelType() == null
                || transDataEntity.getProcType() == null || listener == null
                || transDataEntity.getSupportPinLen() != null && transDataEntity.getPinpadType() == null)
        {
            String errMsg = "failed to emv process, entity is " + transDataEntity + ", listener is " + listener;
            throw new SdkException();
        }

        // The action receives this wrapper and not the caller's listener, so every callback from
        // the flow goes through MainThreadEmvProcListener.
        MainThreadEmvProcListener mainThreadListener = new MainThreadEmvProcListener(listener);

        // Along with the entity and the wrapped listener, the manager itself goes to the action.
        EmvProcessAction action = new EmvProcessAction(transDataEntity, mainThreadListener, this);
        action.execute(null);
        // mStatus is set only after execute returns normally. If execute throws, the previous
        // stage is kept, and the response methods stay allowed or refused just as before.
        mStatus = EmvProcStage.START;
    }

    /**
     * <p>
     * Get AID Parameters
     * </p>
     *
     * @return List
     */
    public List getAidParams() throws CallServiceException, SdkException {
        if (!(UposServiceManager.getInstance() != null && (UposServiceManager.getInstance() == null
                || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED))) {
            String mainActionMsg = "main action is " + UposServiceManager.getInstance() + " in EmvManager getAidParams";
            if (UposServiceManager.getInstance() != null) {
                String statusMsg = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        GetAidParamsAction action = new GetAidParamsAction();
        action.execute(null);
        // The action's result comes back as a raw List with an unchecked cast. The element type is
        // not checked here, and an empty list is returned as it is.
        List ret = (List)action.getRet();
        return ret;
    }

    /**
     * <p>
     * Get CAPKs
     * </p>
     *
     * @return List
     */
    public List getCAPKs() throws CallServiceException, SdkException {
        if (!(UposServiceManager.getInstance() != null && (UposServiceManager.getInstance() == null
                || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED))) {
            String mainActionMsg = "main action is " + UposServiceManager.getInstance() + " in EmvManager getCAPKs";
            if (UposServiceManager.getInstance() != null) {
                String statusMsg = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        GetCapksAction action = new GetCapksAction();
        action.execute(null);
        // Follows the same pattern as getAidParams, reading the key list back through getRet with
        // an unchecked cast to List.
        List ret = (List)action.getRet();
        return ret;
    }

    /**
     * <p>
     * Get EC balance
     * </p>
     *
     * @param listener
     * @param emvChannelTypeEnum 交易通道
     */
    public void getEcBalance(OnGetEcBalanceListener listener, EmvChannelTypeEnum emvChannelTypeEnum)
    throws CallServiceException, SdkException {
        if (!(UposServiceManager.getInstance() != null && (UposServiceManager.getInstance() == null
                || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED))) {
            String mainActionMsg = "main action is " + UposServiceManager.getInstance() + " in EmvManager getEcBalance";
            if (UposServiceManager.getInstance() != null) {
                String statusMsg = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        // Both the listener and the channel must be given. This check runs after the session
        // check, so a manager that is not logged in reports that failure first, even when the
        // arguments are null.
        if (listener == null || emvChannelTypeEnum == null)
        {
            String errMsg = "failed to get ec balance, listener is " + listener + ", channelType is " + emvChannelTypeEnum;
            throw new SdkException();
        }

        // As in emvProcess, the action gets the wrapped listener, so balance callbacks go through
        // MainThreadEcBalanceListener.
        MainThreadEcBalanceListener mainThreadListener = new MainThreadEcBalanceListener(listener);

        GetEcBalanceAction action = new GetEcBalanceAction(mainThreadListener, emvChannelTypeEnum, this);
        action.execute(null);
        // A balance query also moves mStatus to START, so after one the on...Response methods are
        // accepted just as they are after emvProcess.
        mStatus = EmvProcStage.START;
    }

    /**
     * <p>
     * Get EMV card log
     * </p>
     *
     * @param channelTypeEnum
     * @param listener
     */
    public void getEmvCardLog(EmvChannelTypeEnum channelTypeEnum, OnGetEmvCardLogListener listener)
    		throws CallServiceException, SdkException {
        if (!(UposServiceManager.getInstance() != null && (UposServiceManager.getInstance() == null
                || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED))) {
            String mainActionMsg = "main action is " + UposServiceManager.getInstance() + " in EmvManager getEmvCardLog";
            if (UposServiceManager.getInstance() != null) {
                String statusMsg = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        // A null channel or listener is rejected before any wrapper or action is built.
        if (channelTypeEnum == null || listener == null)
        {
            throw new SdkException();
        }

        MainThreadEmvCardLogListener mainThreadCardLogListener = new MainThreadEmvCardLogListener(listener);

        GetEmvCardLogAction action = new GetEmvCardLogAction(channelTypeEnum, mainThreadCardLogListener, this);
        action.execute(null);
        // Reading the card log also sets mStatus to START, after the action has executed, just
        // like the other two flow-starting calls.
        mStatus = EmvProcStage.START;
    }

    /**
     * <p>
     * Get RF Error Code
     * </p>
     *
     * @return String
     */
    public String getRFErrorCode() throws CallServiceException, SdkException {
        if (!(UposServiceManager.getInstance() != null && (UposServiceManager.getInstance() == null
                || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED))) {
            String mainActionMsg = "main action is " + UposServiceManager.getInstance() + " in EmvManager onSetTRiskManageResponse";
            if (UposServiceManager.getInstance() != null) {
                String statusMsg = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        GetRfErrorCodeAction action = new GetRfErrorCodeAction();
        action.execute(null);
        // The cast needs getRet to hold a String or null; null is returned as it is.
        String ret = (String)action.getRet();
        return ret;
    }

    /**
     * <p>
     * Get TLV data from EMV TAG
     * </p>
     *
     * @param tag
     * @param source
     *
     * @return byte[]
     */
    public byte[] getTlv(byte[] tag, EmvDataSourceEnum source) throws CallServiceException, SdkException {
        if (!(UposServiceManager.getInstance() != null && (UposServiceManager.getInstance() == null
                || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED))) {
            String mainActionMsg = "main action is " + UposServiceManager.getInstance() + " in EmvManager getTlv";
            if (UposServiceManager.getInstance() != null) {
                String statusMsg = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        // Only a null tag or a null source is rejected here. An empty tag array is passed through
        // to the action without any length check.
        if (source == null || tag == null)
        {
            String errMsg = "failed to get tlv, source is " + source + ", tag is " + tag;
            throw new SdkException();
        }

        GetTlvAction action = new GetTlvAction(tag, source);
        action.execute(null);
        // The bytes read back through getRet are returned as they are, with no copy made here.
        byte[] ret = (byte[])action.getRet();
        return ret;
    }

    /**
     * <p>
     * Initial EMV terminal configuration
     * </p>
     *
     * @param config
     *
     * @return int
     */
    public int initTermCfg(EmvTermCfgEntity config) throws CallServiceException, SdkException {
        if (!(UposServiceManager.getInstance() != null && (UposServiceManager.getInstance() == null
                || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED))) {
            String mainActionMsg = "main action is " + UposServiceManager.getInstance() + " in EmvManager termCfgInit";
            if (UposServiceManager.getInstance() != null) {
                String statusMsg = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        // Only null is rejected; the fields inside the config are not checked here before they go
        // to TermCfgInitAction.
        if (config == null)
        {
            throw new SdkException();
        }

        TermCfgInitAction action = new TermCfgInitAction(config);
        action.execute(null);
        int ret = (Integer)action.getRet();
        return ret;
    }

    /**
     * <p>
     * Passes the card number confirmation result to the started EMV process.
     * </p>
     *
     * @param result
     */
    public void onConfirmCardNoResponse(boolean result) throws CallServiceException, SdkException {
        if (!(UposServiceManager.getInstance() != null && (UposServiceManager.getInstance() == null
                || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED))) {
            String mainActionMsg = "main action is " + UposServiceManager.getInstance() + " in EmvManager onConfirmCardNoResponse";
            if (UposServiceManager.getInstance() != null) {
                String statusMsg = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        // The call is refused unless a flow has been started. The boolean result itself needs no
        // check, since a primitive cannot be null.
        if (mStatus != EmvProcStage.START)
        {
            throw new SdkException();
        }

        OnConfirmCardNoResponseAction action = new OnConfirmCardNoResponseAction(result);
        action.execute(null);
    }

    /**
     * <p>
     * Passes the selected application index to the started EMV process.
     * </p>
     *
     * @param selectIndex
     */
    public void onSelAppResponse(int selectIndex)
    throws CallServiceException, SdkException {
        if (!(UposServiceManager.getInstance() != null && (UposServiceManager.getInstance() == null
                || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED))) {
            String mainActionMsg = "main action is " + UposServiceManager.getInstance() + " in EmvManager onSelAppResponse";
            if (UposServiceManager.getInstance() != null) {
                String statusMsg = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        // selectIndex is passed on unchecked, so a negative or out-of-range index reaches the
        // action exactly as given.
        if (mStatus != EmvProcStage.START)
        {
            throw new SdkException();
        }

        OnSelAppResponsesAction action = new OnSelAppResponsesAction(selectIndex);
        action.execute(null);
    }

    /**
     * <p>
     * Passes the AID parameter to the started EMV process.
     * </p>
     *
     * @param emvAidParaEntity
     */
    public void onSetAIDParameterResponse(EmvAidParaEntity emvAidParaEntity) throws CallServiceException, SdkException {
        if (!(UposServiceManager.getInstance() != null && (UposServiceManager.getInstance() == null
                || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED))) {
            String mainActionMsg = "main action is " + UposServiceManager.getInstance() + " in EmvManager onSetAIDParameterResponse";
            if (UposServiceManager.getInstance() != null) {
                String statusMsg = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        // Unlike most methods here, this one does not null-check the entity. Once the stage check
        // passes, a null emvAidParaEntity is forwarded to the action as it is.
        if (mStatus != EmvProcStage.START)
        {
            throw new SdkException();
        }

        OnSetAidParameterResponseAction action = new OnSetAidParameterResponseAction(emvAidParaEntity);
        action.execute(null);
    }

    /**
     * <p>
     * Passes the CA public key to the started EMV process.
     * </p>
     *
     * @param capkEntity
     */
    public void onSetCAPubkeyResponse(EmvCapkEntity capkEntity) throws CallServiceException, SdkException {
        if (!(UposServiceManager.getInstance() != null && (UposServiceManager.getInstance() == null
                || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED))) {
            String mainActionMsg = "main action is " + UposServiceManager.getInstance() + " in EmvManager onSetCAPubkeyResponse";
            if (UposServiceManager.getInstance() != null) {
                String statusMsg = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        // The same stage guard applies here; the capkEntity itself is not checked and goes to
        // OnSetCapkResponseAction as given.
        if (mStatus != EmvProcStage.START)
        {
            throw new SdkException();
        }

        OnSetCapkResponseAction action = new OnSetCapkResponseAction(capkEntity);
        action.execute(null);
    }

    /**
     * <p>
     * Passes the certificate verification result to the started EMV process.
     * </p>
     *
     * @param result
     */
    public void onSetCertVerifyResponse(boolean result) throws CallServiceException, SdkException {
        if (!(UposServiceManager.getInstance() != null && (UposServiceManager.getInstance() == null
                || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED))) {
            String mainActionMsg = "main action is " + UposServiceManager.getInstance() + " in EmvManager onSetCertVerifyResponses";
            if (UposServiceManager.getInstance() != null) {
                String statusMsg = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        // The certificate result is a primitive boolean, so the stage check is the only condition
        // besides the session guard.
        if (mStatus != EmvProcStage.START)
        {
            throw new SdkException();
        }

        OnSetCertVerifyResponseAction action = new OnSetCertVerifyResponseAction(result);
        action.execute(null);
    }

    /**
     * <p>
     * Passes the online processing result to the started EMV process.
     * </p>
     *
     * @param errorCode
     * @param emvOnlineResultEntity
     */
    public void onSetOnlineProcResponse(int errorCode, EmvOnlineResultEntity emvOnlineResultEntity)
    throws CallServiceException, SdkException {
        if (!(UposServiceManager.getInstance() != null && (UposServiceManager.getInstance() == null
                || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED))) {
            String mainActionMsg = "main action is " + UposServiceManager.getInstance() + " in EmvManager onSetOnlineProcResponse";
            if (UposServiceManager.getInstance() != null) {
                String statusMsg = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        // The stage is checked before the arguments, so a bad entity sent while no flow is running
        // is reported as a stage failure.
        if (mStatus != EmvProcStage.START)
        {
            throw new SdkException();
        }

        // Only the entity and its rejCode are required. authCode and recvField55 may be null, and
        // errorCode is forwarded unchecked, negative values included.
        if (emvOnlineResultEntity == null
                || emvOnlineResultEntity.getRejCode() == null)
        {
            String errMsg = "onSetOnlineProcResponse with error params, entity is " + emvOnlineResultEntity;
            throw new SdkException();
        }

        OnSetOnlineProcResponseAction action = new OnSetOnlineProcResponseAction(errorCode, emvOnlineResultEntity);
        action.execute(null);
    }

    /**
     * <p>
     * Passes the terminal risk management result to the started EMV process.
     * </p>
     *
     * @param blackListEnum
     * @param amt decimal amount string of at most 12 digits
     */
    public void onSetTRiskManageResponse(BlackListEnum blackListEnum, String amt)
    throws CallServiceException, SdkException {
        if (!(UposServiceManager.getInstance() != null && (UposServiceManager.getInstance() == null
                || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED))) {
            String mainActionMsg = "main action is " + UposServiceManager.getInstance() + " in EmvManager onSetTRiskManageResponse";
            if (UposServiceManager.getInstance() != null) {
                String statusMsg = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        if (mStatus != EmvProcStage.START)
        {
            throw new SdkException();
        }

        // Short-circuit order keeps amt.length() and StringUtils.isDecStr from being called on
        // null. A length of 12 passes, so "000000001000" goes on if isDecStr accepts it, while any
        // 13-character string is rejected whatever its content. An empty string passes the length
        // test and depends on isDecStr alone.
        if (blackListEnum == null
                || amt == null
                || amt.length() > 12
                || !StringUtils.isDecStr(amt)
                )
        {
            String errMsg = "onSetTRiskManageResponse with error params, ble is " + blackListEnum + ", amt is " + amt;
            throw new SdkException();
        }

        // The blacklist answer and the validated amount string are forwarded together, with amt
        // unchanged and no padding or conversion to a number.
        OnSetTRiskManageResponseAction action = new OnSetTRiskManageResponseAction(blackListEnum, amt);
        action.execute(null);
    }

    /**
     * <p>
     * Set AID parameters
     * </p>
     *
     * @param aidParams
     *
     * @return int
     */
    public int setAidParams(List aidParams) throws CallServiceException, SdkException {
        if (!(UposServiceManager.getInstance() != null && (UposServiceManager.getInstance() == null
                || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED))) {
            String mainActionMsg = "main action is " + UposServiceManager.getInstance() + " in EmvManager setAidParams";
            if (UposServiceManager.getInstance() != null) {
                String statusMsg = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        // Only a null list is rejected. An empty list passes and goes to SetAidParamsAction, and
        // the elements are neither typed nor checked here.
        if (aidParams == null)
        {
            throw new SdkException();
        }

        SetAidParamsAction action = new SetAidParamsAction(aidParams);
        action.execute(null);
        // The Integer from getRet is unboxed as this method's return code, so getRet must not be
        // null.
        int ret = (Integer)action.getRet();
        return ret;
    }

    /**
     * <p>
     * Set CAP public keys
     * </p>
     *
     * @param capkList
     *
     * @return int
     */
    public int setCAPKs(List capkList) throws CallServiceException, SdkException{
        if (!(UposServiceManager.getInstance() != null && (UposServiceManager.getInstance() == null
                || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED))) {
            String mainActionMsg = "main action is " + UposServiceManager.getInstance() + " in EmvManager setCAPKs";
            if (UposServiceManager.getInstance() != null) {
                String statusMsg = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        // Validation is the same as in setAidParams: a null list throws, while an empty list or
        // unchecked elements go straight to SetCapksAction.
        if (capkList == null)
        {
            throw new SdkException();
        }

        SetCapksAction action = new SetCapksAction(capkList);
        action.execute(null);
        int ret = (Integer)action.getRet();
        return ret;
    }

    /**
     * <p>
     * Set TLV data
     * </p>
     *
     * @param tag
     * @param value
     *
     * @return int
     */
    public int setTlv(byte[] tag, byte[] value) throws CallServiceException, SdkException {
        if (!(UposServiceManager.getInstance() != null && (UposServiceManager.getInstance() == null
                || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED))) {
            String mainActionMsg = "main action is " + UposServiceManager.getInstance() + " in EmvManager setTlv";
            if (UposServiceManager.getInstance() != null) {
                String statusMsg = "main action status is " + UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        // Both arrays must be non-null, but either may be empty; lengths and tag format are left
        // to SetTlvAction.
        if (value == null || tag == null)
        {
            String errMsg = "failed to set tlv, value is " + value + ", tag is " + tag;
            throw new SdkException();
        }

        SetTlvAction action = new SetTlvAction(tag, value);
        action.execute(null);
        // Setting a TLV returns the action's Integer code unboxed, the same way as clearLog and
        // the other set calls.
        int ret = (Integer)action.getRet();
        return ret;
    }
}
