/*
 * Exposes two plugin actions to the script side: "init" configures the shared ConnectManager, and
 * "send" hands it a Base64-decoded request, optionally together with an authentication packet.
 * Each send registers a new DataTransCallback against the caller's JsCallbackContext so the
 * asynchronous answer can be routed back. The synchronous result only reports whether the request
 * was accepted. The codes used are 0 for success, 1 when the authentication packet cannot be
 * built, 2 for bad parameters and 8 for an unknown action.
 */
package com.dorsaza.upos.sdk.plugin.packet.ums;

import android.content.SharedPreferences;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.chinaums.connectapi.ConnectManager;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;
import com.dorsaza.upos.sdk.hermes.HermesPluginEntry;
import com.dorsaza.upos.sdk.hermes.HermesPluginResult;
import com.dorsaza.upos.sdk.utils.common.ByteUtils;
import com.dorsaza.upos.sdk.utils.common.DesCipher;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;

import java.security.SecureRandom;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunicationEntry extends HermesPluginEntry {
    private static final String TAG = CommunicationEntry.class.getSimpleName();
    private ConnectManager connectManager;

    public CommunicationEntry() {
        super("b0eb3ff29488f9f1368c492f604b35a4", "communication_ums", "0.1.0");
        connectManager = ConnectManager.getConnectManager();
    }

    @Override
    public HermesPluginResult exec(String featureName, String action, JSONArray args, JsCallbackContext context) {
        HermesPluginResult result = null;

        // Action names must match exactly and case-sensitively; featureName is not consulted.
        if (action.equals("init")) {
            result = init(args, context);
            return result;
        }

        if (action.equals("send")) {
            result = send(args, context);
            return result;
        }

        result = new HermesPluginResult();
        result.setCode(8);
        result.setMessage("Command not support");
        return result;
    }

    private HermesPluginResult init(JSONArray parameters, JsCallbackContext context) {
        HermesPluginResult result = new HermesPluginResult();

        //初始化参数错误，返回2
        String ip;
        int port;
        String tpdu;
        String messageHeader;
        String sn;
        String type;
        String merchantNo;
        int timeout;
        try {
            // All eight keys in the first argument object are required. A missing one, or a port
            // or timeout that is not numeric, returns code 2 before the manager is touched.
            JSONObject jso = parameters.getJSONObject(0);
            ip = jso.getString("ip");
            port = jso.getInt("port");
            tpdu = jso.getString("tpdu");
            messageHeader = jso.getString("messageHeader");
            sn = jso.getString("sn");
            type = jso.getString("type");
            merchantNo = jso.getString("merchantNo");
            timeout = jso.getInt("timeout");
        } catch (JSONException e) {
            result.setCode(2);
            result.setMessage("Bad param");
            return result;
        }

        connectManager.init(ip, port, tpdu, messageHeader, sn, type, timeout, context.getActivity().getApplicationContext());

        result.setCode(0);
        result.setMessage("Success");
        return result;
    }

    private HermesPluginResult send(JSONArray parameters, JsCallbackContext context) {
        String callbackId = null;
        String authCallbackId = null;

        HermesPluginResult result = new HermesPluginResult();

        //参数错误，返回2
        byte[] reqData = null;
        // Argument layout is [callbackId, Base64 request, optional authCallbackId]; a third
        // element holding JSON null counts as absent.
        try {
            callbackId = parameters.getString(0);
            String reqDataBase64 = parameters.getString(1);
            if (parameters.length() > 2 && !parameters.isNull(2)) {
                authCallbackId = parameters.getString(2);
            }

            reqData = Base64.decode(reqDataBase64, Base64.DEFAULT);
        } catch (JSONException | IllegalArgumentException e) {
            result.setCode(2);
            result.setMessage("Bad param");
            if (callbackId != null) sendResult(context, callbackId, 2, "Bad param");
            return result;
        }

        int resCode = 0;
        String resMsg = "Success";

        DataTransCallback dataTransListener = new DataTransCallback(this);

        // the listener looks this context up again when the answer arrives
        context.setCallbackId(callbackId);
        putContext(dataTransListener, context);
        // With no auth id the request is sent alone. An empty decoded request, for example "" as
        // the second argument, gets code 2 and nothing is sent.
        if (authCallbackId == null || authCallbackId.isEmpty()) {
            if (reqData != null && reqData.length > 0) {
                connectManager.send(reqData, dataTransListener);
            } else {
                resCode = 2;
                resMsg = "Bad param";
            }
        }
        else {
            // The auth id is only tested for presence. The packet itself is built from stored
            // preferences and a key derived through the pin pad.
            byte[] authPacket = buildAuthPacket(context);
            if (authPacket != null && reqData != null && reqData.length > 0) {
                connectManager.send(authPacket, reqData, dataTransListener);
            } else {
                resCode = 1;
                resMsg = "生成认证报文失败";
            }
        }
        result.setCode(resCode);
        result.setMessage(resMsg);
        return result;
    }

    private byte[] buildAuthPacket(JsCallbackContext context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getActivity());

        // These 16 ASCII digits are both the input for key derivation and the random field copied
        // into the packet.
        byte[] random = randomDigits();

        byte[] key = null;
        try {
            // Falls back to key index 7 when no "master_key_index" preference is stored. A missing
            // pin pad or a RemoteException leaves key null, so the method returns null and send
            // reports code 1.
            int tmskeyIndex = pref.getInt("master_key_index", 7);
            PinPad pinPad = UposServiceManager.getInstance().getEngine().getPinPad();
            if (pinPad != null) {
                key = pinPad.desByTmsKey(tmskeyIndex, random, random.length, 0, 0);
                if (key == null) return null;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (key == null) return null;

        String terminalType = pref.getString("terminaltype", "");
        byte[] epdBuffer = terminalType.getBytes();
        // The terminal type is padded with spaces to 24 bytes before encryption; a terminal type
        // longer than 24 bytes makes arraycopy throw.
        byte[] epdSrc = new byte[24];
        Arrays.fill(epdSrc, (byte) ' ');
        System.arraycopy(epdBuffer, 0, epdSrc, 0, epdBuffer.length);
        String epdStr = ByteUtils.byteArray2HexString(DesCipher.encrypt(epdSrc, key));

        byte[] epdBts = new byte[24];
        // Only the first 24 hex characters of the ciphertext go into the packet, so the hex string
        // must be at least 24 characters long.
        System.arraycopy(epdStr.getBytes(), 0, epdBts, 0, 24);

        // terminal type at 0, sn at 20, encrypted terminal type at 58, random at 82, check byte at 98
        byte[] authPacket = new byte[99];
        Arrays.fill(authPacket, (byte) ' ');
        System.arraycopy(epdBuffer, 0, authPacket, 0, epdBuffer.length);
        String sn = pref.getString("sn", "");
        byte[] snBts = sn.getBytes();
        // An sn longer than 38 bytes runs past offset 58 and is overwritten by the encrypted field
        // copied next.
        System.arraycopy(snBts, 0, authPacket, 20, snBts.length);
        System.arraycopy(epdBts, 0, authPacket, 58, 24);
        System.arraycopy(random, 0, authPacket, 82, random.length);

        // Byte 0 stays 0 and byte 1 holds 99, giving a two-byte big-endian length of 99 for the
        // packet that is passed to merage after it.
        byte[] authHeader = new byte[2];
        // 报文长度
        authHeader[1] = (byte) 99;

        // The check byte covers only the 16 random digits, not the rest of the packet.
        byte lrc = calcLrc(random);
        // 校验位
        authPacket[98] = lrc;
        return ByteUtils.merage(authHeader, authPacket);
    }

    /**
     * XOR of all bytes: '1' (0x31) and '2' (0x32) give 0x03. The first step reads data[0] and
     * data[1], so at least two bytes are needed; the only caller passes 16.
     */
    private byte calcLrc(byte[] data) {
        if (data == null || data.length <= 0) return ((Byte) null);

        byte lrc = (byte) (data[0] ^ data[1]);
        for (int i = 2; i < data.length; i++) {
            lrc ^= data[i];
        }
        return lrc;
    }

    /**
     * Each digit 0–9 becomes one ASCII byte 0x30–0x39, so the 16 result bytes are printable
     * characters.
     */
    private byte[] randomDigits() {
        StringBuilder builder = new StringBuilder();
        SecureRandom rand = new SecureRandom();
        for (int i = 0; i < 16; i++) {
            builder.append(rand.nextInt(10));
        }
        byte[] result = new byte[16];
        System.arraycopy(builder.toString().getBytes(), 0, result, 0, 16);
        return result;
    }
}
