/*
 * Bridges a JavaScript host to an EMV card-processing manager: JS calls arrive at exec by action
 * name, and each handler parses the JSONArray arguments, calls the one shared EmvManager, and
 * returns a HermesPluginResult. Every handler uses the same result codes: 0 for success, 2 for bad
 * arguments, 4 for SdkException, 5 for CallServiceException and 8 for an unknown action, while
 * manager failures give 1 or the manager's own return code. Three actions (emvProcess,
 * getEmvCardLogs, emvGetEcBalance) pair a callback adapter with the JS callback context through
 * putContext and then start the manager call. The *Response actions pass the JS side's answers
 * back into the manager. TLV tags, TLV data and field 55 cross the bridge as Base64 strings.
 */
package com.dorsaza.upos.sdk.plugin.emv.ums;

import android.util.Base64;

import com.dorsaza.upos.sdk.emv.BlackListEnum;
import com.dorsaza.upos.sdk.emv.EmvAidParaEntity;
import com.dorsaza.upos.sdk.emv.EmvAlgorithmTypeEnum;
import com.dorsaza.upos.sdk.emv.EmvCapkEntity;
import com.dorsaza.upos.sdk.emv.EmvChannelTypeEnum;
import com.dorsaza.upos.sdk.emv.EmvDataSourceEnum;
import com.dorsaza.upos.sdk.emv.EmvManager;
import com.dorsaza.upos.sdk.emv.EmvOnlineResultEntity;
import com.dorsaza.upos.sdk.emv.EmvTermCfgEntity;
import com.dorsaza.upos.sdk.emv.EmvTransDataEntity;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;
import com.dorsaza.upos.sdk.hermes.HermesPluginEntry;
import com.dorsaza.upos.sdk.hermes.HermesPluginResult;
import com.dorsaza.upos.sdk.pinpad.PinPadTypeEnum;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmvEntry extends HermesPluginEntry {
    private static final String logTag = "EMVEntry";
    /**
     * Created once in the constructor and shared by every action, so configuration set through one
     * call (terminal config, AID and CAPK lists, TLVs) is held by the same manager that the other
     * calls use.
     */
    private EmvManager emvManager;
    /**
     * The strings getTlv compares, case-sensitively, against its second argument to choose the
     * kernel or the card as the data source; set to "KERNEL" and "CARD" in the constructor.
     */
    private String kernelPathId;
    private String cardPathId;

    /**
     * Dispatches on an exact, case-sensitive match of the action name and returns the handler's
     * result as it is; callbackId is not used in routing.
     */
    @Override
    public HermesPluginResult exec(String callbackId, String action, JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult;
        if (action.equals("emvProcess")) {
            pluginResult = runEmvProcess(args,callbackContext);
        }else if (action.equals("initTermConfig")) {
            pluginResult = initTermConfig(args,callbackContext);
        }else if (action.equals("setAidParaList")) {
            pluginResult = setAidParaList(args,callbackContext);
        }else if (action.equals("setCapkList")) {
            pluginResult = setCapkList(args,callbackContext);
        }else if (action.equals("getCapkList")) {
            pluginResult = getCapkList(args,callbackContext);
        }else if (action.equals("getAidParaList")) {
            pluginResult = getAidParaList(args,callbackContext);
        }else if (action.equals("getTlv")) {
            pluginResult = getTlv(args,callbackContext);
        }else if (action.equals("setTlv")) {
            pluginResult = setTlv(args,callbackContext);
        }else if (action.equals("getEmvCardLogs")) {
            pluginResult = getEmvCardLogs(args,callbackContext);
        }else if (action.equals("clearLog")) {
            pluginResult = clearLog(args,callbackContext);
        }else if (action.equals("emvGetEcBalance")) {
            pluginResult = emvGetEcBalance(args,callbackContext);
        }else if (action.equals("selAppResponse")) {
            pluginResult = selAppResponse(args,callbackContext);
        }else if (action.equals("confirmCardNoResponse")) {
            pluginResult = confirmCardNoResponse(args,callbackContext);
        }else if (action.equals("setCertVerifyResponse")) {
            pluginResult = setCertVerifyResponse(args,callbackContext);
        }else if (action.equals("setOnlineProcResponse")) {
            pluginResult = setOnlineProcResponse(args,callbackContext);
        }else if (action.equals("setAidParameterResponse")) {
            pluginResult = setAidParameterResponse(args,callbackContext);
        }else if (action.equals("setCaPubKeyResponse")) {
            pluginResult = setCaPubKeyResponse(args,callbackContext);
        }else if (action.equals("setTerminalRiskManageResponse")) {
            pluginResult = setTerminalRiskManageResponse(args,callbackContext);
        }else if (action.equals("getRFErrorCode")) {
            pluginResult = getRFErrorCode(args,callbackContext);
        } else {
            pluginResult = new HermesPluginResult();
            // An action that matches none of the branches above gets code 8 and no data.
            pluginResult.setCode(8);
            pluginResult.setMessage("Command not support");
        }
        return pluginResult;
    }


    /**
     * Passes three fixed strings to the HermesPluginEntry constructor, with "emv_ums" and "0.1.0"
     * as the second and third.
     */
    public EmvEntry() {
        super("2475b2103864a91c1924fbcda5cc2478", "emv_ums", "0.1.0");
        // These path ids must match the source strings the JS side sends to getTlv exactly; any
        // other string is rejected there with code 2.
        this.kernelPathId = "KERNEL";
        this.cardPathId = "CARD";
        // One manager per entry instance; every handler below goes through this field.
        this.emvManager = new EmvManager();
    }

    /**
     * Maps RSA to "RSA" and SM2 to "SM2"; any other enum value leaves alg null, so the caller gets
     * null.
     */
    String algorithmName(EmvAlgorithmTypeEnum type) {
        String alg=null;
        switch (type){
            case RSA:
                alg="RSA";
                break;
            case SM2:
                alg="SM2";
        }
        return alg;
    }

    /**
     * Reads the terminal configuration object from args[0], converts it with EmvTermCfgParser and
     * hands it to the manager. A missing or non-object first argument returns code 2 before the
     * manager is touched.
     */
    private HermesPluginResult initTermConfig(final JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();
        EmvTermCfgEntity termCfgEntity;
        JSONObject cfgObject;
        try {
            cfgObject = args.getJSONObject(0);
        } catch (JSONException e) {
            pluginResult.setCode(2);
            pluginResult.setMessage("Bad param");
            return pluginResult;
        }
        // The parser gets the raw JSONObject; fields it does not find are left to its own
        // handling.
        termCfgEntity = EmvTermCfgParser.fromJson(cfgObject);
        String errMsg=null;
        try {
            int retCode = this.emvManager.initTermCfg(termCfgEntity);
            // Unlike setAidParaList, a non-zero manager code is passed through as the plugin code,
            // so a manager return of 3 reaches JS as code 3 with "initTermCfg failed".
            if (retCode == 0) {
                pluginResult.setCode(0);
                errMsg = "Success";
            } else {
                errMsg="initTermCfg failed";
                pluginResult.setCode(retCode);
                String errLog = "initTermConfig failed: retCode=" + retCode;
            }
            pluginResult.setMessage(errMsg);
        } catch (SdkException e) {
            // The two manager exceptions map to the shared codes 4 and 5; the exception detail is
            // not put into the result.
            pluginResult.setCode(4);
            pluginResult.setMessage("Sdk Exception");
        } catch (CallServiceException e) {
            pluginResult.setCode(5);
            pluginResult.setMessage("Call Service Exception");
        }
        return pluginResult;
    }

    /**
     * Converts each element of the array in args[0] to an EmvAidParaEntity and sends the whole
     * list to the manager in a single setAidParams call.
     */
    private HermesPluginResult setAidParaList(final JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();
        JSONArray aidParaArry;
        try {
            aidParaArry = args.getJSONArray(0);
        } catch (JSONException e) {
            pluginResult.setCode(2);
            pluginResult.setMessage("Bad param");
            return pluginResult;
        }
        List<EmvAidParaEntity> aidParaList = new ArrayList<>();
        // Elements that are not JSON objects are skipped, not rejected: for [obj, 5, obj]
        // getJSONObject throws at index 1, that element is dropped and a two-entry list is sent.
        // An empty array sends an empty list.
        for (int i = 0; i < aidParaArry.length(); i++) {
            try {
                EmvAidParaEntity entity = AidParaJsonCodec.fromJson(aidParaArry.getJSONObject(i));
                aidParaList.add(entity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String msg=null;
        try {
            // Each call hands the manager the full list built above.
            int retCode = this.emvManager.setAidParams(aidParaList);
            switch (retCode){
                case 0:
                    pluginResult.setCode(0);
                    msg = "Success";
                    break;
                default:
                    String errLog = "setAidParaList failed: retCode=" + retCode;
                    // Any non-zero manager code collapses to 1, so the manager's specific code
                    // does not reach JS from here.
                    pluginResult.setCode(1);
                    msg="setAidParaList failed";
                    break;

            }
            pluginResult.setMessage(msg);
        } catch (SdkException e) {
            pluginResult.setCode(4);
            pluginResult.setMessage("Sdk Exception");
        } catch (CallServiceException e) {
            pluginResult.setCode(5);
            pluginResult.setMessage("Call Service Exception");
        }
        return pluginResult;
    }

    /**
     * Same flow as setAidParaList, but for CA public keys: the array in args[0] becomes
     * EmvCapkEntity objects through CapkJsonCodec and goes to setCAPKs.
     */
    private HermesPluginResult setCapkList(final JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();
        JSONArray capkArry;
        try {
            capkArry = args.getJSONArray(0);
        } catch (JSONException e) {
            pluginResult.setCode(2);
            pluginResult.setMessage("Bad param");
            return pluginResult;
        }
        List<EmvCapkEntity> capkList = new ArrayList<>();
        // Non-object elements are dropped in the same way, so the list sent can be shorter than
        // the input array.
        for (int i = 0; i < capkArry.length(); i++) {
            try {
                EmvCapkEntity entity = CapkJsonCodec.fromJson(capkArry.getJSONObject(i));
                capkList.add(entity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String msg=null;
        try {
            // Code 0 only when the manager returns 0; any other value becomes code 1.
            int retCode = this.emvManager.setCAPKs(capkList);
            switch (retCode){
                case 0:
                    pluginResult.setCode(0);
                    msg = "Success";
                    break;
                default:
                    String errLog = "setCapkList failed: retCode=" + retCode;
                    pluginResult.setCode(1);
                    msg="setCakpList failed";
                    break;

            }
            pluginResult.setMessage(msg);
        } catch (SdkException e) {
            pluginResult.setCode(4);
            pluginResult.setMessage("Sdk Exception");
        } catch (CallServiceException e) {
            pluginResult.setCode(5);
            pluginResult.setMessage("Call Service Exception");
        }
        return pluginResult;
    }


    /**
     * Reads every CAPK from the manager and returns them as a JSONArray of CapkJsonCodec objects
     * in the data field; args are not read.
     */
    private HermesPluginResult getCapkList(final JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();
        String msg=null;
        try {
            JSONArray objectList = new JSONArray();
            List<EmvCapkEntity> capkList = this.emvManager.getCAPKs();
            // A null list from the manager is a failure (code 1, no data), while an empty list is
            // a success with an empty array.
            if (capkList != null) {
                for (int i = 0; i < capkList.size(); i++) {
                    EmvCapkEntity entity = capkList.get(i);
                    // Null entries are skipped, so the array can be shorter than the manager's
                    // list, e.g. three entries with one null give two objects.
                    if (entity != null) {
                        objectList.put(CapkJsonCodec.toJson(entity));
                    }
                }
                // Data is set before the code, but only on this branch, so on failure the data
                // field is never filled here.
                pluginResult.setData(objectList);
                pluginResult.setCode(0);
                msg = "Success";
            } else {
                pluginResult.setCode(1);
                msg="get capk list failed";
            }
            pluginResult.setMessage(msg);
        } catch (SdkException e) {
            pluginResult.setCode(4);
            pluginResult.setMessage("Sdk Exception");
        } catch (CallServiceException e) {
            pluginResult.setCode(5);
            pluginResult.setMessage("Call Service Exception");
        }
        return pluginResult;
    }

    /**
     * Mirror of getCapkList for AID parameters: a null list gives code 1, null entries are
     * skipped, and a non-null list, even an empty one, gives code 0 with a JSONArray of
     * AidParaJsonCodec objects.
     */
    private HermesPluginResult getAidParaList(final JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();
        String msg=null;
        try {
            JSONArray objectList = new JSONArray();
            List<EmvAidParaEntity> aidParaList = this.emvManager.getAidParams();
            if (aidParaList != null) {
                for (int i = 0; i < aidParaList.size(); i++) {
                    EmvAidParaEntity entity = aidParaList.get(i);
                    if (entity != null) {
                        objectList.put(AidParaJsonCodec.toJson(entity));
                    }
                }
                pluginResult.setData(objectList);
                pluginResult.setCode(0);
                msg="Success";
            } else {
                pluginResult.setCode(1);
                msg="get aid para list fail";
            }
            pluginResult.setMessage(msg);
        } catch (SdkException e) {
            pluginResult.setCode(4);
            pluginResult.setMessage("Sdk Exception");
        } catch (CallServiceException e) {
            pluginResult.setCode(5);
            pluginResult.setMessage("Call Service Exception");
        }
        return pluginResult;
    }

    /**
     * args[0] holds one or more Base64 tags separated by commas and args[1] names the source. The
     * data field gets one comma-separated Base64 string with one slot per requested tag.
     */
    private HermesPluginResult getTlv(final JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();
        String tlvTagsB64;
        String source;
        EmvDataSourceEnum fromWhere;
        try {
            tlvTagsB64 = args.getString(0);
            source = args.getString(1);
        } catch (JSONException e) {
            pluginResult.setCode(2);
            pluginResult.setMessage("Bad param");
            return pluginResult;
        }
        // Only exact matches of kernelPathId or cardPathId are accepted; this check runs before
        // any manager call.
        if (source.equals(this.kernelPathId)) {
            fromWhere = EmvDataSourceEnum.FROMKERNEL;
        } else if (source.equals(this.cardPathId)) {
            fromWhere = EmvDataSourceEnum.FROMCARD;
        } else {
            // An unrecognised source returns code 2, the same code as a malformed argument.
            String errMsg = "unknown pathId";
            pluginResult.setCode(2);
            pluginResult.setMessage(errMsg);
            return pluginResult;
        }
        String tlvTagsRspB64 = null;
        try {
            // split always yields at least one element, so even an empty tag string makes one
            // lookup and the result is never left null.
            for (String tlvTag : tlvTagsB64.split(",")) {
                String tlvTagRspB64;
                // Each tag is decoded and looked up on its own, so n tags cost n manager calls; a
                // manager exception on any tag ends the loop, and the partial result is dropped.
                byte[] tagRspBytes = this.emvManager.getTlv(Base64.decode(tlvTag,Base64.DEFAULT), fromWhere);
                if (tagRspBytes != null) {
                    // Base64.DEFAULT ends the encoded text with a line break, which the trims
                    // below remove before joining, so no newline lands inside the comma-separated
                    // output.
                    tlvTagRspB64 = Base64.encodeToString(tagRspBytes, Base64.DEFAULT);
                } else {
                    tlvTagRspB64 = null;
                }
                // A null or all-blank answer becomes an empty slot, so a missing tag still holds
                // its position.
                if (tlvTagRspB64 == null || "".equals(tlvTagRspB64.trim())) {
                    tlvTagRspB64 = "";
                }
                // Every answer keeps its place, empty or not, so the output lines up with the
                // requested tags. For example, answers "", "AQ==", "" join to ",AQ==,".
                if (tlvTagsRspB64 == null) {
                    tlvTagsRspB64 = tlvTagRspB64.trim();
                } else {
                    tlvTagsRspB64 = new StringBuilder(String.valueOf(tlvTagsRspB64)).append(",")
                            .append(tlvTagRspB64.trim()).toString();
                }
            }
            String errLog = "getTlv result String: " + tlvTagsRspB64 + " pathId:" + source;
            // Success is reported even when every slot is empty; for two missing tags the data is
            // ",".
            pluginResult.setCode(0);
            pluginResult.setMessage("Success");
            pluginResult.setData(tlvTagsRspB64);
        } catch (SdkException e) {
            pluginResult.setCode(4);
            pluginResult.setMessage("Sdk Exception");
        } catch (CallServiceException e) {
            pluginResult.setCode(5);
            pluginResult.setMessage("Call Service Exception");
        }
        return pluginResult;
    }
    
    /**
     * 设置TLV数据
     */
    private HermesPluginResult setTlv(final JSONArray args, JsCallbackContext callbackContext) {
        // args[0] carries the Base64 TLV data and args[1] the Base64 tag list; both are decoded
        // and passed to the manager's setTlv.
        HermesPluginResult pluginResult = new HermesPluginResult();
        String tlvs;
        String tags;
        try {
            tlvs = args.getString(0);
            tags = args.getString(1);
        } catch (JSONException e) {
            pluginResult.setCode(2);
            pluginResult.setMessage("Bad param");
            return pluginResult;
        }
        byte[] bstags;
        byte[] bstlvs;
        // Both strings are decoded before the manager call, and each JSON argument has to be
        // present for getString to succeed.
        bstags = Base64.decode(tags,Base64.DEFAULT);
        bstlvs = Base64.decode(tlvs,Base64.DEFAULT);
        String errMsg=null;
        try {
            // The manager takes the TLV bytes first and the tag bytes second, the same order as
            // the JS arguments.
            int retCode = this.emvManager.setTlv(bstlvs, bstags);
            switch (retCode) {
                case 0:
                    pluginResult.setCode(0);
                    errMsg = "Success";
                    break;
                default:
                    errMsg="setTlv failed";
                    // As in initTermConfig, the manager's non-zero code is returned unchanged as
                    // the plugin code.
                    pluginResult.setCode(retCode);
                    String errLog = "setTlv failed: retCode=" + retCode;
            }
            pluginResult.setMessage(errMsg);
        } catch (SdkException e) {
            pluginResult.setCode(4);
            pluginResult.setMessage("Sdk Exception");
        } catch (CallServiceException e) {
            pluginResult.setCode(5);
            pluginResult.setMessage("Call Service Exception");
        }
        return pluginResult;
    }


    /**
     * Starts a card-log read: args[0] becomes the callback id of the JS context and args[1] names
     * the channel. The logs themselves go to a CardLogCallbackAdapter, not into this result.
     */
    private HermesPluginResult getEmvCardLogs(final JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();
        EmvChannelTypeEnum channelType;
        String errMsg;
        String d_id;
        String channel;
        try {
            d_id = args.getString(0);
            channel = args.getString(1);
        } catch (JSONException e) {
            pluginResult.setCode(2);
            pluginResult.setMessage("Bad param");
            return pluginResult;
        }
        // parseChannelType returns null for a channel string it does not know, which leads to the
        // code 2 branch below with no manager call.
        channelType = EmvTransDataParser.parseChannelType(channel);
        if (channelType != null) {
            try {
                // The adapter gets this entry so it can reach back to the plugin when the manager
                // calls it.
                CardLogCallbackAdapter releaseResource = new CardLogCallbackAdapter(this);
                // The context is given the caller-supplied id before it is stored, so whatever
                // later uses this context sees that id and not the one it arrived with.
                callbackContext.setCallbackId(d_id);
                putContext(releaseResource, callbackContext);
                // The adapter is paired with the context before the manager call starts, so the
                // pairing already exists by the time the manager can use the adapter.
                this.emvManager.getEmvCardLog(channelType, releaseResource);
                // Code 0 here means only that the request was started without an exception, not
                // that any logs were read.
                pluginResult.setCode(0);
                pluginResult.setMessage("Success");
            } catch (SdkException e) {
                pluginResult.setCode(4);
                pluginResult.setMessage("Sdk Exception");
            } catch (CallServiceException e) {
                pluginResult.setCode(5);
                pluginResult.setMessage("Call Service Exception");
            }
            return pluginResult;
        } else {
            // Same code 2 as a bad argument, but with a message naming the channel problem.
            errMsg = "unknown channelType";
            pluginResult.setCode(2);
            pluginResult.setMessage(errMsg);
            return pluginResult;
        }
    }

    /**
     * Takes no arguments; the manager's return code is passed through unchanged when non-zero, as
     * in setTlv.
     */
    private HermesPluginResult clearLog(final JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();
        String errMsg=null;
        try {
            int retCode = this.emvManager.clearLog();

            switch (retCode){
                case 0:
                    pluginResult.setCode(0);
                    errMsg = "Success";
                    break;
                default:
                    errMsg="clearLog failed";
                    // A non-zero return reaches JS as the plugin code, with the fixed message
                    // "clearLog failed".
                    pluginResult.setCode(retCode);
                    String errLog = "clearLog failed: retCode=" + retCode;
            }
            pluginResult.setMessage(errMsg);
        } catch (SdkException e) {
            pluginResult.setCode(4);
            pluginResult.setMessage("Sdk Exception");
        } catch (CallServiceException e) {
            pluginResult.setCode(5);
            pluginResult.setMessage("Call Service Exception");
        }
        return pluginResult;
    }
    
    /**
     * 获取电子现金余额
     */
    private HermesPluginResult emvGetEcBalance(final JSONArray args, JsCallbackContext callbackContext) {
        // Same shape as getEmvCardLogs: args[0] becomes the callback id, args[1] selects the
        // channel, and an EcBalanceCallbackAdapter receives the outcome.
        HermesPluginResult pluginResult = new HermesPluginResult();
        EmvChannelTypeEnum channelType;
        String errMsg;
        String d_id;
        String channel;
        try {
            d_id = args.getString(0);
            channel = args.getString(1);
        } catch (JSONException e) {
            pluginResult.setCode(2);
            pluginResult.setMessage("Bad param");
            return pluginResult;
        }
        // An unknown channel string gives null here and a code 2 result without starting the
        // manager call.
        channelType = EmvTransDataParser.parseChannelType(channel);
        if (channelType != null) {
            try {
                EcBalanceCallbackAdapter releaseResource = new EcBalanceCallbackAdapter(this);
                callbackContext.setCallbackId(d_id);
                putContext(releaseResource, callbackContext);
                // The manager takes the adapter first and the channel second here, the reverse
                // order of getEmvCardLog.
                this.emvManager.getEcBalance(releaseResource, channelType);
                pluginResult.setCode(0);
                pluginResult.setMessage("Success");
            } catch (SdkException e) {
                pluginResult.setCode(4);
                pluginResult.setMessage("Sdk Exception");
            } catch (CallServiceException e) {
                pluginResult.setCode(5);
                pluginResult.setMessage("Call Service Exception");
            }
            return pluginResult;
        } else {
            errMsg = "unknown channelType";
            pluginResult.setCode(2);
            pluginResult.setMessage(errMsg);
            return pluginResult;
        }
    }

    /**
     * 执行EMV流程
     */
    private HermesPluginResult runEmvProcess(final JSONArray args, JsCallbackContext callbackContext) {
        // args[0] is the transaction data and args[1] a configuration object that must hold a
        // "pinScope" integer array and may hold "pinPadType". The adapter is stored with the
        // context as received, with no setCallbackId call, and the method returns as soon as
        // emvProcess is started.
        HermesPluginResult pluginResult = new HermesPluginResult();
        JSONObject transDataObject;
        JSONObject aidCfgObject;
        EmvProcCallbackAdapter procCallbackProxy;
        try {
            transDataObject = args.getJSONObject(0);
            aidCfgObject = args.getJSONObject(1);
        } catch (JSONException e) {
            pluginResult.setCode(2);
            pluginResult.setMessage("Bad param");
            return pluginResult;
        }
        int[] pinScopes;
        try {
            // A missing "pinScope" or a non-integer element fails the whole call with code 2 and
            // "invalid pinscope", before the transaction is parsed.
            JSONArray supportPinLenArray = aidCfgObject.getJSONArray("pinScope");
            pinScopes = new int[supportPinLenArray.length()];
            for (int i = 0; i < supportPinLenArray.length(); i++) {
                pinScopes[i] = supportPinLenArray.getInt(i);
            }
        } catch (JSONException e6) {
            pluginResult.setCode(2);
            pluginResult.setMessage("invalid pinscope");
            return pluginResult;
        }
        // The parsed entity then gets the PIN lengths read above, e.g. [4, 6] becomes int[]{4, 6}.
        EmvTransDataEntity transDataEntity = EmvTransDataParser.fromJson(transDataObject);
        transDataEntity.setSupportPinLen(pinScopes);
        try {
            String pinpadType=null;
            // isNull is true both for a missing key and for an explicit JSON null, so both become
            // "" and resolve to INNER below.
            if (!aidCfgObject.isNull("pinPadType")) {
                pinpadType = aidCfgObject.getString("pinPadType");
            } else {
                pinpadType = "";
            }
            String errLog = "pinpadTypeStr:" + pinpadType;
            // Only "IPT" and "EPT" map to a pinpad type; anything else, "" included, returns null.
            PinPadTypeEnum typeEnum = loadClass(pinpadType);
            // unknown pinpad types fall back to the built-in pinpad
            transDataEntity.setPinpadType(typeEnum == null ? PinPadTypeEnum.INNER : typeEnum);
        } catch (JSONException e) {
        }
        // A new adapter is created for each run, and it is registered before the manager call.
        procCallbackProxy = new EmvProcCallbackAdapter(this);
        putContext(procCallbackProxy, callbackContext);
        try {
            // If the manager throws, the adapter stays stored but the result carries code 4 or 5.
            this.emvManager.emvProcess(transDataEntity, procCallbackProxy);
            pluginResult.setCode(0);
            pluginResult.setMessage("Success");
        } catch (SdkException e4) {
            pluginResult.setCode(4);
            pluginResult.setMessage("Sdk Exception");
        } catch (CallServiceException e5) {
            pluginResult.setCode(5);
            pluginResult.setMessage("Call Service Exception");
        }
        return pluginResult;
    }

    /**
     * Passes the integer in args[0] to the manager as the application-selection answer; its range
     * is left to the manager.
     */
    private HermesPluginResult selAppResponse(final JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();
        int selNum;
        try {
            selNum = args.getInt(0);
        } catch (JSONException e) {
            pluginResult.setCode(2);
            pluginResult.setMessage("Bad param");
            return pluginResult;
        }
        try {
            // Code 0 only means the manager took the answer without an exception.
            this.emvManager.onSelAppResponse(selNum);
            pluginResult.setCode(0);
            pluginResult.setMessage("Success");
        } catch (SdkException e) {
            pluginResult.setCode(4);
            pluginResult.setMessage("Sdk Exception");
        } catch (CallServiceException e) {
            pluginResult.setCode(5);
            pluginResult.setMessage("Call Service Exception");
        }
        return pluginResult;
    }

    /**
     * Forwards the boolean in args[0] as the card-number confirmation; getBoolean also accepts the
     * strings "true" and "false".
     */
    private HermesPluginResult confirmCardNoResponse(final JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();
        boolean acceptCardNo;
        try {
            acceptCardNo = args.getBoolean(0);
        } catch (JSONException e) {
            pluginResult.setCode(2);
            pluginResult.setMessage("Bad param");
            return pluginResult;
        }
        try {
            this.emvManager.onConfirmCardNoResponse(acceptCardNo);
            pluginResult.setCode(0);
            pluginResult.setMessage("Success");
        } catch (SdkException e) {
            pluginResult.setCode(4);
            pluginResult.setMessage("Sdk Exception");
        } catch (CallServiceException e) {
            pluginResult.setCode(5);
            pluginResult.setMessage("Call Service Exception");
        }
        return pluginResult;
    }

    /**
     * Forwards the boolean in args[0] as the certificate-verification answer, with the same error
     * mapping as the other response actions.
     */
    private HermesPluginResult setCertVerifyResponse(final JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();
        boolean acceptCert;
        try {
            acceptCert = args.getBoolean(0);
        } catch (JSONException e) {
            pluginResult.setCode(2);
            pluginResult.setMessage("Bad param");
            return pluginResult;
        }
        try {
            this.emvManager.onSetCertVerifyResponse(acceptCert);
            pluginResult.setCode(0);
            pluginResult.setMessage("Success");
        } catch (SdkException e) {
            pluginResult.setCode(4);
            pluginResult.setMessage("Sdk Exception");
        } catch (CallServiceException e) {
            pluginResult.setCode(5);
            pluginResult.setMessage("Call Service Exception");
        }
        return pluginResult;
    }

    /**
     * Builds an EmvOnlineResultEntity from args[1] and sends it with the integer result from
     * args[0]; only those two arguments are required.
     */
    private HermesPluginResult setOnlineProcResponse(final JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();
        JSONObject onlineMsgObj;
        int onlineResult;
        try {
            // Both arguments are read in one try, so a bad result integer or a missing object
            // gives code 2 before any entity is built.
            onlineResult = args.getInt(0);
            onlineMsgObj = args.getJSONObject(1);
        } catch (JSONException e) {
            pluginResult.setCode(2);
            pluginResult.setMessage("Bad param");
            return pluginResult;
        }
        EmvOnlineResultEntity emvOnlineResultEntity = new EmvOnlineResultEntity();
        // rejCode, authCode and recvField55 are each optional and read in their own try, so a
        // missing one leaves just that field unset and the others are still copied.
        try {
            emvOnlineResultEntity.setRejCode(onlineMsgObj.getString("rejCode"));
        } catch (JSONException e) {
        }
        try {
            emvOnlineResultEntity.setAuthCode(onlineMsgObj.getString("authCode"));
        } catch (JSONException e) {
        }

        try {
            // recvField55 arrives as Base64 and is decoded to raw bytes before it is stored.
            byte[] field55 = Base64.decode(onlineMsgObj.getString("recvField55"),Base64.DEFAULT);
            if (field55 != null) {
                emvOnlineResultEntity.setRecvField55(field55);
            }
        } catch (JSONException e4) {
        }

        try {
            // The entity is sent even if none of the three fields were present.
            this.emvManager.onSetOnlineProcResponse(onlineResult, emvOnlineResultEntity);
            pluginResult.setCode(0);
            pluginResult.setMessage("Success");
        } catch (SdkException e5) {
            pluginResult.setCode(4);
            pluginResult.setMessage("Sdk Exception");
        } catch (CallServiceException e6) {
            pluginResult.setCode(5);
            pluginResult.setMessage("Call Service Exception");
        }
        return pluginResult;
    }

    /**
     * Sends the AID parameters from args[0] to the manager, or null when args[0] is missing or not
     * an object; both cases report code 0 unless the manager throws.
     */
    private HermesPluginResult setAidParameterResponse(final JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();
        JSONObject emvAidParaEntityObj;
        try {
            emvAidParaEntityObj = args.getJSONObject(0);
        } catch (JSONException e) {
            // A bad or absent argument is not an error here; it becomes the null reply below.
            emvAidParaEntityObj = null;
        }
        try {
            if (emvAidParaEntityObj != null) {
                this.emvManager.onSetAIDParameterResponse(AidParaJsonCodec.fromJson(emvAidParaEntityObj));
            } else {
                // The manager is called with null to answer without parameters.
                this.emvManager.onSetAIDParameterResponse(null);
            }
            pluginResult.setCode(0);
            pluginResult.setMessage("Success");
        } catch (SdkException e) {
            pluginResult.setCode(4);
            pluginResult.setMessage("Sdk Exception");
        } catch (CallServiceException e) {
            pluginResult.setCode(5);
            pluginResult.setMessage("Call Service Exception");
        }
        return pluginResult;
    }

    /**
     * Same pattern as setAidParameterResponse for a CA public key: an object in args[0] is
     * converted with CapkJsonCodec, and anything else becomes a null reply.
     */
    private HermesPluginResult setCaPubKeyResponse(final JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();
        JSONObject emvCapkEntityObj;
        try {
            emvCapkEntityObj = args.getJSONObject(0);
        } catch (JSONException e) {
            // No code 2 path exists in this method; a bad argument turns into a null key.
            emvCapkEntityObj = null;
        }
        try {
            if (emvCapkEntityObj != null) {
                this.emvManager.onSetCAPubkeyResponse(CapkJsonCodec.fromJson(emvCapkEntityObj));
            } else {
                this.emvManager.onSetCAPubkeyResponse(null);
            }
            pluginResult.setCode(0);
            pluginResult.setMessage("Success");
        } catch (SdkException e) {
            pluginResult.setCode(4);
            pluginResult.setMessage("Sdk Exception");
        } catch (CallServiceException e) {
            pluginResult.setCode(5);
            pluginResult.setMessage("Call Service Exception");
        }
        return pluginResult;
    }

    /**
     * args[0] is the blacklist flag and args[1] the random-selection percentage; both are
     * required.
     */
    private HermesPluginResult setTerminalRiskManageResponse(final JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();
        boolean inBlackList;
        Integer randomPercent;
        try {
            inBlackList = args.getBoolean(0);
            // getInt accepts a number or a numeric string, and the int is boxed so it can be
            // turned into text below.
            randomPercent = args.getInt(1);
        } catch (JSONException e) {
            pluginResult.setCode(2);
            pluginResult.setMessage("Bad param");
            return pluginResult;
        }
        // true maps to IN and false to NOT_IN.
        BlackListEnum blacklist = BlackListEnum.NOT_IN;
        if (inBlackList) {
            blacklist = BlackListEnum.IN;
        } else {
            blacklist = BlackListEnum.NOT_IN;
        }
        try {
            // The percentage is sent as decimal text, so 25 goes to the manager as "25".
            this.emvManager.onSetTRiskManageResponse(blacklist, randomPercent.toString());
            pluginResult.setCode(0);
            pluginResult.setMessage("Success");
        } catch (SdkException e) {
            pluginResult.setCode(4);
            pluginResult.setMessage("Sdk Exception");
        } catch (CallServiceException e) {
            pluginResult.setCode(5);
            pluginResult.setMessage("Call Service Exception");
        }
        return pluginResult;
    }

    /**
     * Takes no arguments and returns the manager's RF error code string in the data field.
     */
    private HermesPluginResult getRFErrorCode(final JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();
        try {
            String strErrorCode = this.emvManager.getRFErrorCode();
            // A null or empty string counts as failure with code 1 and no data; any other string,
            // even whitespace, is returned with code 0.
            if (strErrorCode == null || strErrorCode.isEmpty()) {
                pluginResult.setCode(1);
                pluginResult.setMessage("Fail");
            } else {
                pluginResult.setCode(0);
                pluginResult.setMessage("Success");
                pluginResult.setData(strErrorCode);
            }
        } catch (SdkException e) {
            pluginResult.setCode(4);
            pluginResult.setMessage("Sdk Exception");
        } catch (CallServiceException e) {
            pluginResult.setCode(5);
            pluginResult.setMessage("Call Service Exception");
        }
        return pluginResult;
    }

    /**
     * Maps the pinpad type string to an enum by exact, case-sensitive comparison; "IPT" and "EPT"
     * are the only values matched.
     */
    private PinPadTypeEnum loadClass(String pinpadType) {
        // The argument must not be null; runEmvProcess replaces a missing value with "" before
        // calling here.
        if (pinpadType.equals("IPT")) {
            return PinPadTypeEnum.INNER;
        }
        if (pinpadType.equals("EPT")) {
            return PinPadTypeEnum.OUTER;
        }
        return null;
    }
}
