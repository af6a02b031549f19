/*
 * Runs one session with a contactless CPU card through the device service engine. readData selects
 * an application from a caller-supplied TLV list and authenticates the card with a DES challenge.
 * It then reads a record of tagged commands, executes them in order and reports one result to an
 * OnReadDataListener. Every APDU goes from sendApduChecked, directly or via selectAid and
 * sendWithRetry, into exchangeApdu, and each reply is left in the shared recvBuf/recvLen fields
 * for the next step to parse. reportStatus is the only path to the listener: it powers the card
 * off and passes on only the first status of a readData call, so callers test callbackSent after
 * each step and stop once it is set.
 */
package com.dorsaza.upos.sdk.action.nfc;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.utils.common.ByteUtils;
import com.dorsaza.upos.sdk.utils.common.DesCipher;
import com.dorsaza.upos.uapi.card.cpu.APDUCmd;
import com.dorsaza.upos.uapi.card.cpu.CPUCardHandler;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Random;

/**
 * Keeps all session state in instance fields shared between the steps of readData; the card
 * handler and both AID lists outlive a single call.
 */
public class NfcReaderMannager implements ActionEnumBase {
    private static final String TAG = "NfcReaderMannager";
    /**
     * Set only on the 9F0D path when its type byte asks for data to be returned; szRespData then
     * holds the record body and nRespLen its length.
     */
    public int nRespLen;
    public byte[] szRespData;
    /**
     * Read as a stop flag by the selection retry loop and the start check; readData resets it to
     * false, so it only stops a run when set during that run.
     */
    public boolean isDevFinish = false;
    /**
     * Budget in milliseconds, measured from the latest BeginTimer; it bounds the 6A86 retry loop
     * in selectAid.
     */
    private long timeoutMillis = 60000;
    /**
     * Fetched lazily in readData and nulled by powerOffCard, so a call after a power-off fetches a
     * new handler.
     */
    private CPUCardHandler cpuCardHandler;
    /**
     * Rebuilt for every APDU by exchangeApdu; after an exchange it holds the status bytes and
     * output that the callers read.
     */
    private APDUCmd apduCmd;
    private long startTime;
    private DeviceServiceEngine deviceEngine;
    /**
     * Lets the listener hear at most one status per readData call; each step checks it to stop the
     * flow.
     */
    private boolean callbackSent = false;
    /**
     * Data of the last response copied by sendApduChecked; later steps parse it, so its content
     * depends on which APDU ran last.
     */
    private byte[] recvBuf = null;
    private Integer recvLen = 0;
    /**
     * Position in aidList61 of the entry whose 4F tag matched the selected AID, or -1 when none
     * matched; handlePhoneRandom uses it to pick the key.
     */
    private int selectedAidIndex = -1;
    /**
     * Filled by handlePhoneRandom from the selection reply and the key lists: posPinData is the
     * DES key, tlpRandData the card's random text, pinIndex the key index as hex text.
     */
    private byte[] posPinData = null;
    private String tlpRandData = null;
    private String pinIndex = null;

    /**
     * Uppercase hex values of the 61 and 91 templates from the caller's AID list; nothing clears
     * them between calls.
     */
    private ArrayList aidList61 = new ArrayList<>();
    private ArrayList aidList91 = new ArrayList<>();

    /**
     * Powers off before notifying, so every reported outcome also ends the card session; the
     * status is returned so callers can pass it straight back.
     */
    private int reportStatus(int status, OnReadDataListener listener, String errMsg) {
        powerOffCard();
        if (!callbackSent) {
            listener.onStatus(status, errMsg);
            callbackSent = true;
        }
        return status;
    }

    /**
     * Returns 0 for status 9000 or 9001, 2 for 6A86 and 1 otherwise. With either ignore flag set,
     * it always copies the reply into recvBuf and classifies the status word, even if the exchange
     * call failed. With both flags clear, a failed exchange is reported as status 1 at once and
     * recvBuf is left unchanged.
     */
    private int sendApduChecked(OnReadDataListener listener, byte[] sendbuf, String errorMsg, boolean ignoreFail, boolean ignore6A86) {
        int iRet;
        try {
            iRet = exchangeApdu(sendbuf);
            // A 9001 status word counts as success even when the handler's own return code says
            // otherwise.
            if (apduCmd.getSwa() == (byte) 0x90 && apduCmd.getSwb() == 0x01) {
                iRet = 0;
            }
            if (ignoreFail || ignore6A86 || iRet == 0) {
                if (recvLen == 0) {
                    recvLen = 0;
                }
                // recvLen comes from the command's output length and recvBuf is sized to it, so
                // callers read exactly the returned bytes.
                recvLen = apduCmd.getDataOutLen();
                String log = "puiRecLen:" + recvLen + " cmd data:" + ByteUtils.byteArray2HexString(apduCmd.getDataOut()) + " ret:" + iRet;
                recvBuf = new byte[recvLen];
                System.arraycopy(apduCmd.getDataOut(), 0, recvBuf, 0, recvLen);
                String log1 = "recvBuf:" + ByteUtils.byteArray2HexString(recvBuf) + " SW1:" + apduCmd.getSwa() + " sw2:" + apduCmd.getSwb();
                iRet = apudRetCheck(apduCmd.getSwa(), apduCmd.getSwb(), recvLen);
                String log2 = "apudRetCheck ret:" + iRet;
                if (iRet != 0) {
                    String error = errorMsg + ": " + iRet + " " + recvLen + " " + ByteUtils.hex2Str(recvBuf);
                }
                return iRet;
            } else {
                return reportStatus(1, listener, errorMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            String error = errorMsg + "\n" + e;
            return reportStatus(1, listener, errorMsg);
        }
    }

    /**
     * Splits a raw APDU into the APDUCmd fields and sends it. Returns the handler's code, or -1
     * when the bytes fit no supported layout or the remote call fails. Accepted layouts are header
     * plus Le (5 bytes), header plus Lc and data (Lc+5), or header, Lc, data and Le (Lc+6).
     */
    private int exchangeApdu(byte[] sendbuf) {
        int iRet = -1;
        int size = sendbuf.length;
        String str = "apdu size is " + size;
        //init APDUCmd
        if (apduCmd != null) {
            apduCmd = null;
        }
        if (apduCmd == null) {
            apduCmd = new APDUCmd();
        }

        if (size < 4) {
            return iRet;
        }

        byte bCla = sendbuf[0];
        apduCmd.setCla(bCla);
        str = "apdu cla is " + (bCla & 0xFF);

        byte bIns = sendbuf[1];
        apduCmd.setIns(bIns);
        str = "apdu ins is " + (bIns & 0xFF);

        byte bP1 = sendbuf[2];
        apduCmd.setP1(bP1);
        str = "apdu p1 is " + (bP1 & 0xFF);

        byte bP2 = sendbuf[3];
        apduCmd.setP2(bP2);
        str = "apdu p2 is " + (bP2 & 0xFF);

        // Five bytes means the fifth byte is Le and there is no data.
        if (size == 5) {
            byte bLe = sendbuf[4];
            apduCmd.setLe(bLe);
            str = "apdu le is " + (bLe & 0xFF);
        } else {
            // Otherwise the fifth byte is Lc; a SELECT of 00 A4 04 00 07 plus a 7-byte AID is 12
            // bytes, equal to 7+5, so it takes the data-only branch.
            int lc = sendbuf[4] & 0xFF;
            apduCmd.setLc(lc);
            str = "apdu lc is " + (lc & 0xFF);

            // Data always goes into a 256-byte buffer; Lc is at most 255, so copying Lc bytes from
            // offset 5 fits.
            byte[] dataIn = new byte[256];
            if (size == (lc + 5)) {
                str = "sendbuf length:" + sendbuf.length;
                System.arraycopy(sendbuf, 5, dataIn, 0, lc);
                apduCmd.setDataIn(dataIn);
                str = "dataIn:" + ByteUtils.byteArray2HexString(dataIn);
            } else if (size == (lc + 5 + 1)) {
                System.arraycopy(sendbuf, 5, dataIn, 0, lc);
                apduCmd.setDataIn(dataIn);
                str = "dataIn:" + ByteUtils.byteArray2HexString(dataIn);

                byte bLe = sendbuf[5 + lc];
                apduCmd.setLe(bLe);
                str = "apdu le is " + (bLe & 0xFF);
            } else {
                return iRet;
            }
        }

        try {
            iRet = cpuCardHandler.exchangeAPDUCmd(apduCmd);
            str = "apdu exchangeAPDUCmd  ret:" + iRet;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return iRet;
    }

    /**
     * Sends SELECT by name (00 A4 04 00, Lc, AID) and repeats it while the card answers 6A86,
     * until the timeout or isDevFinish ends the loop with a report. Returns 0 on success; other
     * failures return 1 without a report, leaving the report or the next candidate to readData.
     */
    private int selectAid(byte[] szSelect9f01Aid, OnReadDataListener listener) {
        int iRet = 0;

        byte[] erroInfo = new byte[5];
        erroInfo[1] = (byte) 0xA4;
        erroInfo[2] = 0x04;
        erroInfo[4] = (byte) szSelect9f01Aid.length;

        byte[] sendbuf = ByteUtils.merage(erroInfo, szSelect9f01Aid);
        do {
            // ignoreFail is set so a failed exchange is judged by its status word instead of being
            // reported here.
            iRet = sendApduChecked(listener, sendbuf, "APDU指令交互错", true, false);
            if (iRet == 2) {//6A86，超时前重试
                if (CheckTimer(timeoutMillis) || isDevFinish) {
                    String error = "交易过程中是否用户关闭_手机333" + isDevFinish;
                    return reportStatus(1, listener, "选择应用失败");
                }
                // There is no pause between attempts; the loop repeats until the card answers
                // something other than 6A86 or time runs out.
                continue;
            }
            break;
        } while (true);
        return iRet;
    }

    /**
     * Nulling the handler after power-off makes the next readData fetch a fresh one; a later
     * exchange in the same call throws and ends in a report.
     */
    private void powerOffCard() {
        try {
            if (cpuCardHandler != null) {
                cpuCardHandler.setPowerOff();
                cpuCardHandler = null;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the selection reply as ASCII, splits it into tlpRandData and pinIndex, then looks up
     * the DES key whose 8F index equals pinIndex, ignoring case. Three or more
     * underscore-separated fields are random, mode, index; two fields are random, index. For
     * example 12345678_01_3A gives random 12345678 and index 3A. A reply with no underscore sets
     * nothing here.
     */
    private void handlePhoneRandom(OnReadDataListener listener) {
        String tmp = ByteUtils.ascii2Str(recvBuf);
        String loginfo = "手机端随机数 tmp:" + tmp;

        //解析随机数的信息
        String data = tmp.substring(0, tmp.length());
        if (data.toLowerCase().contains("_")) {
            String[] strings = data.split("_");
            loginfo = "手机端手机端随机数 data:" + strings.length;
            String desMode = null;
            if (strings.length > 2) {
                tlpRandData = strings[0];
                desMode = strings[1];//DES解密模式
                pinIndex = strings[2]; //密钥索引号
                loginfo = "手机端手机端随机数 tlpRandData:" + strings[0] + " desMode:" + strings[1] + " pinIndex:" + strings[2];
            } else {
                tlpRandData = strings[0];
                pinIndex = strings[1];
                loginfo = "手机端手机端随机数 tlpRandData:" + strings[0] + " pinIndex:" + strings[1];
            }
            loginfo = "手机端随机数 tlpPinData:" + tlpRandData + " pinIndex:" + pinIndex + " desMode:" + desMode;

            boolean isGetPinData = false;

            //取选择应用的pinkey
            if (-1 != selectedAidIndex) {//选择应用中取
                String selectAid = (String) aidList61.get(selectedAidIndex);
                loginfo = "手机端随机数 selectAid:" + selectAid;

                TlvList2 selectData = TlvList2.parseHex(selectAid);
                if (selectData != null) {
                    Tlv2 data91 = selectData.find("91");
                    if (null != data91) {
                        loginfo = "手机端私钥 data91:" + data91.getValueHex();
                        TlvList2 array91 = TlvList2.parseHex(data91.getValueHex());
                        Tlv2 t8f = array91.find("8f");
                        loginfo = "手机端私钥 8f:" + ByteUtils.ascii2Str(t8f.getValue());
                        if (pinIndex.toUpperCase().equals(ByteUtils.ascii2Str(t8f.getValue()).toUpperCase())) {
                            isGetPinData = true;
                            Tlv2 t90 = array91.find("90");
                            posPinData = t90.getValue();
                        } else {
                            reportStatus(1, listener, "请更新应用密钥");
                        }
                        loginfo = "posPinData：" + ByteUtils.byteArray2HexString(posPinData);
                        return;
                    }
                }
            }

            // Reached when no application was matched or its entry has no 91 template; the first
            // backup 91 entry with a matching 8F wins.
            for (int i = 0; i < aidList91.size(); i++) {//备份的Pin密钥中取
                TlvList2 array91 = TlvList2.parseHex((String) aidList91.get(i));
                Tlv2 privatePinIndexTag = array91.find("8f");
                loginfo = "privatePinIndex：" + ByteUtils.ascii2Str(privatePinIndexTag.getValue());
                if (pinIndex.toUpperCase().equals(ByteUtils.ascii2Str(privatePinIndexTag.getValue()).toUpperCase())) {
                    isGetPinData = true;
                    Tlv2 t90 = array91.find("90");
                    posPinData = t90.getValue();
                    break;
                }
            }

            loginfo = "posPinData：" + ByteUtils.byteArray2HexString(posPinData);
            // Reporting here sets callbackSent, which readData checks to stop.
            if (!isGetPinData) {
                reportStatus(1, listener, "请更新应用密钥");
                return;
            }
        }
    }

    /**
     * Sends the same APDU up to three times and stops at the first 0 result; after three non-zero
     * results it reports errMsg. ignore6A86 is set, so each attempt's status word is classified
     * and recvBuf refreshed.
     */
    private void sendWithRetry(OnReadDataListener listener, byte[] sendbuf, String errMsg) {
        int iRet;
        int iTryTimes = 3;

        String log;
        do {
            log = "loopTry sendbuf " + ByteUtils.byteArray2HexString(sendbuf);
            log = "loopTry sendbuf " + ByteUtils.byteArray2HexString(sendbuf) + " iTryTimes:" + iTryTimes;
            iRet = sendApduChecked(listener, sendbuf, errMsg, false, true);
            if (iRet == 0) {
                return;
            }
            --iTryTimes;
        } while (iTryTimes > 0);

        // The loop only falls through with iTryTimes at 0, so any path reaching here reports.
        if (iTryTimes == 0) {
            reportStatus(1, listener, errMsg);
        }
    }

    /**
     * Walks the top-level TLVs of the hex list and keeps the values of 61 and 91 tags. Insertion
     * starts at index 0 on each call, so this call's entries keep their order and come ahead of
     * any left from an earlier call.
     */
    private void parseAidList(String aidList) {
        TlvList2 aidListTlv = TlvList2.parseHex(aidList);
        int aidIndex61 = 0;
        int aidIndex91 = 0;
        //解析AID列表
        for (int i = 0; i < aidListTlv.size(); i++) {
            Tlv2 item = aidListTlv.get(i);
            if ("61".equals(item.getTag())) {
                String log = "paresAID 61 value:" + item.getValueHex();
                aidList61.add(aidIndex61, item.getValueHex().toUpperCase());
                aidIndex61++;
            }
            if ("91".equals(item.getTag())) {
                String log = "paresAID 91 value:" + item.getValueHex();
                aidList91.add(aidIndex91, item.getValueHex().toUpperCase());
                aidIndex91++;
            }
        }
    }

    /**
     * Maps SW1/SW2 to 0 for 9000 and 9001, 2 for 6A86 (retried by selectAid), and 1 for everything
     * else, including 0000; puiRecLen does not affect the result.
     */
    public static int apudRetCheck(byte sw1, byte sw2, int puiRecLen) {
        if ((sw1 == 0) && (sw2 == 0)) {
            return 1;
        } else if ((sw1 == (byte) 0x6a) && (sw2 == (byte) 0x86)) {
            return 2;
        } else if ((sw1 == (byte) 0x90) && (sw2 == (byte) 0x1)) {
            return 0;
        } else if ((sw1 == (byte) 0x90) && (sw2 == (byte) 0x0)) {
            return 0;
        } else {
            if (sw1 == (byte) 0x6c) {
                String post = "APDU返回 长度错误: " + sw2;
            } else {
                String post = "APDU返回SW错误: " + String.format("%02x%02x", sw1, sw2);
            }
            return 1;
        }
    }

    public long BeginTimer() {
        return (startTime = System.currentTimeMillis());
    }

    /**
     * True once at least delay milliseconds have passed since the last BeginTimer; with 60000 it
     * turns true one minute after the start.
     */
    public boolean CheckTimer(long delay) {
        return ((delay <= this.EndTimer(startTime)) ? true : false);
    }

    public long EndTimer(long starttime) {
        long curTime = System.currentTimeMillis();
        return (curTime - starttime);
    }

    public byte[] getRespData() {
        return szRespData;
    }

    /**
     * Runs the whole card session and reports through listener. orderId is read as hex for the
     * 9F0A amount, and moduleNO and version fill 9F04. aid picks one application; when it is
     * empty, each listed application is tried in turn.
     */
    public void readData(OnReadDataListener listener, String orderId, String aidList, String aid, String moduleNO, String version) {
        callbackSent = false;
        // The engine and handler are fetched lazily; the handler is dropped at every power-off, so
        // later calls fetch it again.
        if (deviceEngine == null) {
            deviceEngine = UposServiceManager.getInstance().getEngine();
        }
        if (cpuCardHandler == null) {
            try {
                cpuCardHandler = deviceEngine.getCPUCardHandler(deviceEngine.getIccCardReader(7));
            } catch (RemoteException e) {
                e.printStackTrace();
                reportStatus(1, listener, "应用未初始化");
                return;
            }
        }

        if (aidList != null && aidList.length() > 0) {
            parseAidList(aidList);
            int iRet = 0;
            callbackSent = false;
            byte[] szSelect9f01Aid;//AID值
            byte[] szPosRand = new byte[8];
            boolean bExtAuthFlag = true;//是否需要外部认证

            isDevFinish = false;
            try {
                BeginTimer();
                if (CheckTimer(timeoutMillis) || isDevFinish) {
                    String error = "交易过程中是否用户关闭_手机222" + isDevFinish;
                    reportStatus(1, listener, "交易过程中用户关闭");
                    return;
                }

                // With a given AID, only its index in aidList61 is looked up; selection is sent
                // even when no entry matches, and the key then comes from the backup 91 list.
                if (aid != null && !aid.isEmpty()) {
                    szSelect9f01Aid = ByteUtils.hexString2ByteArray(aid);
                    selectedAidIndex = -1;
                    for (int i = 0; i < aidList61.size(); i++) {
                        TlvList2 dataList = TlvList2.parseHex((String) aidList61.get(i));
                        String s = "开始选择AID list:" + (String) aidList61.get(i) + " dataList:" + dataList;
                        Tlv2 tag4f = dataList.find("4f");
                        s = "开始选择AID 4F:" + tag4f;
                        if (null != tag4f) {
                            if (Arrays.equals(tag4f.getValue(), szSelect9f01Aid)) {
                                selectedAidIndex = i;
                                break;
                            }
                            s = "开始选择AID 4F:" + tag4f.getValueHex();
                        }
                    }
                    String s = "szSelect9f01Aid" + ByteUtils.byteArray2HexString(szSelect9f01Aid) + " selectAIDIndex:" + selectedAidIndex;
                    iRet = selectAid(szSelect9f01Aid, listener);
                    s = "开始选择AID szSelect9f01Aid flag:" + iRet;
                } else {
                    // Without an AID, each 61 entry's 4F value is selected in list order, and the
                    // first that returns 0 is used.
                    iRet = -1;
                    szSelect9f01Aid = null;
                    for (int i = 0; i < aidList61.size(); i++) {
                        TlvList2 dataList = TlvList2.parseHex((String) aidList61.get(i));
                        String s = "开始选择AID list:" + (String) aidList61.get(i) + " dataList:" + dataList;
                        Tlv2 tag4f = dataList.find("4f");
                        s = "开始选择AID 4F:" + tag4f;
                        if (null != tag4f) {
                            byte[] aidValue = tag4f.getValue();
                            s = "开始选择AID 4F:" + tag4f.getValueHex();
                            iRet = selectAid(aidValue, listener);
                        }
                        if (iRet == 0) {
                            selectedAidIndex = i;
                            break;
                        }
                    }
                }
                if (iRet != 0) {
                    reportStatus(1, listener, "选择应用失败");
                    return;
                }

                String s = "选择AID成功 bExtAuthFlag:" + bExtAuthFlag;

                // recvBuf now holds the SELECT reply, which carries the card's random text and key
                // index.
                if (recvBuf != null && recvBuf.length > 0) {
                    handlePhoneRandom(listener);
                    if (callbackSent) {
                        return;
                    }
                }

                // POS challenge: eight decimal digits from SecureRandom, kept as ASCII in
                // szPosRand for the check after authentication.
                StringBuilder extRandom = new StringBuilder();
                Random random = new SecureRandom();
                for (int i = 0; i < 8; i++) {
                    extRandom.append(random.nextInt(10));
                }
                String extRandomData = "获取POS端随机数成功  szPosRand:" + extRandom.toString();
                System.arraycopy(extRandom.toString().getBytes(), 0, szPosRand, 0, 8);
                byte[] startData = tlpRandData.getBytes();
                // The DES input is the card's random text followed by the eight digits, both as
                // bytes; with an 8-character card random this is 16 bytes.
                byte[] desData = ByteUtils.merage(startData, extRandom.toString().getBytes());
                String log = "开始外部认证 随机数 " + ByteUtils.ascii2Str(desData) + " posPinData:" + posPinData;
                byte[] desByte = DesCipher.encrypt(desData, posPinData);
                log = "加密后数据 extAuthData：" + ByteUtils.byteArray2HexString(desByte);

                if (pinIndex == null || pinIndex.isEmpty()) {
                    reportStatus(1, listener, "密钥索引不存在");
                    return;
                }
                // Only the first byte of the hex index is used, as P2 of the command; index 3A
                // gives P2 0x3A.
                byte[] szPinIndex = ByteUtils.hexString2ByteArray(pinIndex);
                byte index = szPinIndex[0];
                log = "外部认证索引号 index:" + index;
                // The header 00 28 00 index 10 plus the first 16 bytes of ciphertext makes a
                // 21-byte APDU, 16+5, so exchangeApdu sends it with data and no Le.
                byte[] erroInfo = new byte[5];
                erroInfo[1] = 0x28;
                erroInfo[3] = index;
                erroInfo[4] = 0x10;
                //外部认证
                byte[] sendbuf = ByteUtils.merage(erroInfo, ByteUtils.subBytes(desByte, 0, 16));
                log = "外部认证sendbuf：" + ByteUtils.byteArray2HexString(sendbuf) + " index:" + index;
                sendWithRetry(listener, sendbuf, "外部认证失败");
                if (callbackSent) {
                    return;
                }

                log = "外部认证成功 recvBuf:" + recvBuf;
                // The card must return the POS digits as the first 8 bytes of its reply; any
                // difference fails authentication.
                byte[] recRam = ByteUtils.subBytes(recvBuf, 0, 8);
                extRandomData = "认证成功  szPosRand:" + ByteUtils.ascii2Str(szPosRand) + " recRam:" + ByteUtils.ascii2Str(recRam);
                if (!Arrays.equals(szPosRand, recRam)) {
                    reportStatus(1, listener, "身份认证未通过");
                    return;
                }

                // READ RECORD 00 B2 01 0C FF: record 1, with P2 0x0C equal to (1<<3)|4, meaning
                // short file 1 addressed by record number, and Le 0xFF.
                erroInfo = new byte[5];
                erroInfo[1] = (byte) 0xB2;
                erroInfo[2] = 0x1;
                erroInfo[3] = 0xC;
                erroInfo[4] = (byte) 0xFF;
                //读记录文件
                sendWithRetry(listener, erroInfo, "读取记录文件失败");
                if (callbackSent) {
                    return;
                }

                // The record body is a TLV stream of commands handled in order. Each value begins
                // with a type byte: 0 or 2 adds the result to szData9f02 for writing back to the
                // card, and on 9F0D, 1 or 2 returns it to the caller.
                TlvList2 tlvlist = TlvList2.parse(ByteUtils.subBytes(recvBuf, 0, recvLen));
                String cmdStringArrary = "开始解析指令流 tlvlist:" + tlvlist;

                boolean bIs9f01 = false;//是否为file 9f01
                TlvList2 szData9f02 = new TlvList2();
                TlvList2 onlyRespdata = new TlvList2();
                for (int ci = 0; ci < tlvlist.size(); ci++) {
                    Tlv2 tlv = tlvlist.get(ci);
                    String getTag = tlv.getTag();
                    cmdStringArrary = "执行指令流getTag" + getTag;
                    // 9F01 carries a length byte, then that many AID bytes; this AID becomes the
                    // success message and the timer restarts.
                    if (tlv.getTag().toUpperCase().equals("9F01")) {
                        bIs9f01 = true;
                        byte[] szLength9f01 = tlv.getValue();
                        int leng9f01 = szLength9f01[0];
                        szSelect9f01Aid = ByteUtils.subBytes(szLength9f01, 1, leng9f01);
                        cmdStringArrary = "9F01 szSelect9f01Aid" + ByteUtils.byteArray2HexString(szSelect9f01Aid);
                        leng9f01 = szLength9f01[leng9f01 + 1];
                        BeginTimer();
                        szData9f02 = null;
                        continue;
                    }

                    // UPDATE RECORD 00 DC 02 0C writes everything gathered so far in szData9f02 as
                    // record 2 of short file 1, with Lc set to its byte length.
                    if (tlv.getTag().toUpperCase().equals("9F02")) {
                        erroInfo = new byte[5];
                        erroInfo[1] = (byte) 0xDC;
                        erroInfo[2] = 2;
                        erroInfo[3] = (byte) 0xC;
                        byte[] szint = szData9f02.toBytes();
                        erroInfo[4] = (byte) szint.length;
                        byte[] sendOwn = ByteUtils.merage(erroInfo, szint);

                        sendbuf = sendOwn;
                        sendWithRetry(listener, sendbuf, "APDU 9f02指令交互错");
                        if (callbackSent) {
                            return;
                        }
                        continue;
                    }

                    // The value after the type byte is a raw APDU sent unchanged. The result is
                    // stored as SW1, SW2, length, then data; a 2-byte reply with 9000 becomes 90
                    // 00 02 followed by the two data bytes.
                    if (tlv.getTag().toUpperCase().equals("9F03")) {
                        byte[] szTlvTlvLengAll = new byte[256];
                        byte[] szTlvValue = tlv.getValue();
                        byte body_9f03_type = szTlvValue[0];
                        sendbuf = ByteUtils.subBytes(szTlvValue, 1, szTlvValue.length - 1);
                        sendWithRetry(listener, sendbuf, "APDU 9F03指令交互错");
                        if (callbackSent) {
                            return;
                        }
                        szTlvTlvLengAll[0] = apduCmd.getSwa();
                        szTlvTlvLengAll[1] = apduCmd.getSwb();
                        szTlvTlvLengAll[2] = recvLen.byteValue();
                        System.arraycopy(recvBuf, 0, szTlvTlvLengAll, 3, recvLen);
                        szTlvTlvLengAll = ByteUtils.subBytes(szTlvTlvLengAll, 0, recvLen + 3);
                        if (body_9f03_type == 0 || body_9f03_type == 2) {
                            Tlv2 newTlv = Tlv2.create("9F03", szTlvTlvLengAll);
                            szData9f02.add(newTlv);
                        }
                        continue;
                    }

                    if (tlv.getTag().toUpperCase().equals("9F04")) {
                        byte[] szTlvTlvLengAll = new byte[256];
                        byte[] szTlvValue = tlv.getValue();
                        byte body_9f04_type = szTlvValue[0];

                        cmdStringArrary = "执行9f04 moduleNo：" + moduleNO + " versionNo:" + version;
                        byte[] szPOSManufacturer = moduleNO.getBytes();
                        byte[] szPOSHardVer = version.getBytes();
                        // Exactly 16 bytes of moduleNO and 8 of version are copied; longer strings
                        // are cut, and shorter ones throw into the outer catch, which reports.
                        System.arraycopy(szPOSManufacturer, 0, szTlvTlvLengAll, 0, 16);
                        System.arraycopy(szPOSHardVer, 0, szTlvTlvLengAll, 16, 8);

                        szTlvTlvLengAll = ByteUtils.subBytes(szTlvTlvLengAll, 0, 24);
                        if (body_9f04_type == 0 || body_9f04_type == 2) {
                            Tlv2 newTlv = Tlv2.create("9F04", szTlvTlvLengAll);
                            szData9f02.add(newTlv);
                        }
                        continue;
                    }

                    // 9F05 is skipped without adding anything.
                    if (tlv.getTag().toUpperCase().equals("9F05")) {
                        continue;
                    }

                    // 9F06, 9F07, 9F09, 9F0B and 9F0C add their tag with an empty value when the
                    // type byte is 0 or 2.
                    if (tlv.getTag().toUpperCase().equals("9F06")) {
                        byte[] szTlvTlvLengAll = new byte[0];
                        byte[] szTlvValue = tlv.getValue();
                        byte body_9f06_type = szTlvValue[0];
                        if (body_9f06_type == 0 || body_9f06_type == 2) {
                            Tlv2 newTlv = Tlv2.create("9F06", szTlvTlvLengAll);
                            szData9f02.add(newTlv);
                        }
                        continue;
                    }

                    if (tlv.getTag().toUpperCase().equals("9F07")) {
                        byte[] szTlvTlvLengAll = new byte[0];
                        byte[] szTlvValue = tlv.getValue();
                        byte body_9f07_type = szTlvValue[0];
                        if (body_9f07_type == 0 || body_9f07_type == 2) {
                            Tlv2 newTlv = Tlv2.create("9F07", szTlvTlvLengAll);
                            szData9f02.add(newTlv);
                        }
                        continue;
                    }

                    if (tlv.getTag().toUpperCase().equals("9F08")) {
                        byte[] szTlvTlvLengAll = new byte[256];
                        byte[] szTlvValue = tlv.getValue();
                        byte body_9f08_type = szTlvValue[0];

                        // Local time as 14 ASCII characters, yyyyMMddHHmmss.
                        Date currentTime = new Date();
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                        System.arraycopy(formatter.format(currentTime).getBytes(), 0, szTlvTlvLengAll, 0, 14);

                        szTlvTlvLengAll = ByteUtils.subBytes(szTlvTlvLengAll, 0, 14);
                        if (body_9f08_type == 0 || body_9f08_type == 2) {
                            Tlv2 newTlv = Tlv2.create("9F08", szTlvTlvLengAll);
                            szData9f02.add(newTlv);
                        }

                        continue;
                    }

                    if (tlv.getTag().toUpperCase().equals("9F09")) {
                        byte[] szTlvTlvLengAll = new byte[0];
                        byte[] szTlvValue = tlv.getValue();
                        byte body_9f09_type = szTlvValue[0];
                        if (body_9f09_type == 0 || body_9f09_type == 2) {
                            Tlv2 newTlv = Tlv2.create("9F09", szTlvTlvLengAll);
                            szData9f02.add(newTlv);
                        }
                        continue;
                    }

                    if (tlv.getTag().toUpperCase().equals("9F0A")) {
                        byte[] szTlvTlvLengAll = new byte[256];
                        byte[] szTlvValue = tlv.getValue();
                        byte body_9f0a_type = szTlvValue[0];

                        cmdStringArrary = "Amount:" + orderId;
                        // orderId is decoded from hex and its first 6 bytes become the amount:
                        // 000000001000 gives 00 00 00 00 10 00, and fewer than 6 bytes throws into
                        // the outer catch.
                        byte[] amountValue = ByteUtils.hexString2ByteArray(orderId);
                        System.arraycopy(amountValue, 0, szTlvTlvLengAll, 0, 6);

                        szTlvTlvLengAll = ByteUtils.subBytes(szTlvTlvLengAll, 0, 6);
                        if (body_9f0a_type == 0 || body_9f0a_type == 2) {
                            Tlv2 newTlv = Tlv2.create("9F0A", szTlvTlvLengAll);
                            szData9f02.add(newTlv);
                        }
                        continue;
                    }

                    if (tlv.getTag().toUpperCase().equals("9F0B")) {
                        byte[] szTlvTlvLengAll = new byte[0];
                        byte[] szTlvValue = tlv.getValue();
                        byte body_9f0b_type = szTlvValue[0];
                        if (body_9f0b_type == 0 || body_9f0b_type == 2) {
                            Tlv2 newTlv = Tlv2.create("9F0B", szTlvTlvLengAll);
                            szData9f02.add(newTlv);
                        }
                        continue;
                    }

                    if (tlv.getTag().toUpperCase().equals("9F0C")) {
                        byte[] szTlvTlvLengAll = new byte[0];
                        byte[] szTlvValue = tlv.getValue();
                        byte body_9f0c_type = szTlvValue[0];
                        if (body_9f0c_type == 0 || body_9f0c_type == 2) {
                            Tlv2 newTlv = Tlv2.create("9F0C", szTlvTlvLengAll);
                            szData9f02.add(newTlv);
                        }
                        continue;
                    }

                    if (tlv.getTag().toUpperCase().equals("9F0D")) {
                        byte[] szTlvTlvLengAll = new byte[256];
                        byte[] szTlvValue = tlv.getValue();
                        byte body_9f0d_type = szTlvValue[0];
                        // 9F0D reads record 1 of short file 1 again, up to three tries, clearing
                        // recvBuf before each.
                        sendbuf = new byte[5];
                        sendbuf[1] = (byte) 0xB2;
                        sendbuf[2] = 0x1;
                        sendbuf[3] = 0xC;
                        sendbuf[4] = (byte) 0xFF;
                        for (int iTryTimes = 3; iTryTimes > 0; iTryTimes--) {
                            if (recvBuf != null && recvBuf.length > 0) {
                                recvBuf = null;
                            }
                            // A failed exchange here is reported at once inside sendApduChecked
                            // and powers the card off, so only a bad status word from a working
                            // exchange gets a real retry.
                            iRet = sendApduChecked(listener, sendbuf, "APDU 9F0D指令交互错", false, false);
                            if (iRet == 0) {
                                System.arraycopy(recvBuf, 0, szTlvTlvLengAll, 0, recvLen);
                                szTlvTlvLengAll = ByteUtils.subBytes(szTlvTlvLengAll, 0, recvLen);
                                Tlv2 newTlv = Tlv2.create("9F0D", szTlvTlvLengAll);
                                if (body_9f0d_type == 0 || body_9f0d_type == 2) {
                                    szData9f02.add(newTlv);
                                }
                                // Types 1 and 2 end the session with status 0 and the record's hex
                                // as the message; type 0 only adds the record and the stream
                                // continues.
                                if (body_9f0d_type == 1 || body_9f0d_type == 2) {
                                    onlyRespdata.add(newTlv);
                                    szRespData = szTlvTlvLengAll;
                                    nRespLen = szRespData.length;
                                    cmdStringArrary = "9F0D szCmdOutData:" + ByteUtils.byteArray2HexString(szTlvTlvLengAll);
                                    reportStatus(iRet, listener, ByteUtils.byteArray2HexString(szTlvTlvLengAll));
                                    return;
                                } else {
                                    break;
                                }
                            } else if (iTryTimes == 1) {
                                reportStatus(1, listener, "APDU指令交互错");
                                if (recvBuf == null || recvBuf.length <= 0) {
                                    return;
                                }
                                cmdStringArrary = "9F0D数据获取失败  " + recvLen + " " + ByteUtils.byteArray2HexString(recvBuf);
                                return;
                            }
                        }
                    }
                }

                // A stream that ends without returning through 9F0D succeeds only if it contained
                // 9F01, and then reports that AID as hex.
                if (bIs9f01) {
                    reportStatus(0, listener, ByteUtils.byteArray2HexString(szSelect9f01Aid));
                    return;
                } else {
                    reportStatus(1, listener, "APDU指令交互错");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                reportStatus(1, listener, "APDU指令交互错");

                // The rethrown exception is caught at once, so it never leaves readData.
                try {
                    throw e;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            } finally {
                // Power-off runs on every exit from the session; if reportStatus already cleared
                // the handler, it does nothing more.
                try {
                    powerOffCard();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            reportStatus(1, listener, "AID列表为空");
        }
    }
}
