/*
 * Adapts a POS terminal SDK to the HardwareFactory contract by printing receipts built as scripts
 * and by reading magnetic-stripe or M1 contactless cards. Each init method logs into the device
 * service, and only on code 0, 2 or 100 does its callback create the printer or card slot manager,
 * so print and read calls depend on that callback having run. Printing turns bitmaps and text into
 * one script with PrintScriptUtil and sends it with the 384 width. Results go to printHandler as
 * an empty message -1 on success, or as what 0 carrying a failure text. Card reading posts track 2
 * data, or text decoded from M1 blocks 5 and 6, to readHandler, and a failed read restarts the
 * search through the internal handler.
 */
package com.draderel.androidvpos.hardwareFactory.yinlianshangwu;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.draderel.androidvpos.hardwareFactory.HardwareFactory;
import com.draderel.androidvpos.hardwareFactory.PrintBean;
import com.draderel.androidvpos.hardwareFactory.PrintRowBean;
import com.draderel.androidvpos.readcard.ReadCardAct;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.Utils;
import com.dorsaza.upos.sdk.card.m1.AuthEntity;
import com.dorsaza.upos.sdk.card.m1.BlockEntity;
import com.dorsaza.upos.sdk.card.m1.KeyTypeEnum;
import com.dorsaza.upos.sdk.card.m1.M1CardManager;
import com.dorsaza.upos.sdk.cardslot.CardInfoEntity;
import com.dorsaza.upos.sdk.cardslot.CardSlotManager;
import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.cardslot.CardTypeEnum;
import com.dorsaza.upos.sdk.cardslot.OnCardInfoListener;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.printer.OnPrintResultListener;
import com.dorsaza.upos.sdk.printer.PrinterManager;
import com.dorsaza.upos.sdk.system.BaseSystemManager;
import com.dorsaza.upos.sdk.system.OnServiceStatusListener;
import com.dorsaza.upos.sdk.utils.common.ByteUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class YinLianShangWuFactory extends HardwareFactory {
    private static final String TAG = "YinLianShangWuFactory";

    private PrinterManager printer;
    private CardSlotManager cardSlotManager = null;
    /**
     * Message code that the card listener posts when a read returns a non-zero state; only the
     * internal handler below consumes it.
     */
    private int SEARCHCARDERROR = -1;

    /**
     * Restarts the card search after a failed read by stopping the pending read and then calling
     * transferReadCard again with the same slots. Messages with any other what are ignored.
     * Together with the listener this keeps searching until a card is read or destroyReadCard
     * clears the queue.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SEARCHCARDERROR) {
                try {
                    // Ends the previous search before a new readCard is issued on the same
                    // manager.
                    cardSlotManager.stopRead();

                } catch (SdkException | CallServiceException e) {
                    e.printStackTrace();
                }
                transferReadCard();
                return;
            }
        }
    };


    /**
     * Private, so instances come only through getInstance.
     */
    private YinLianShangWuFactory() {

    }

    /* 打印接口返回值
         * 0 打印成功
         * -1001 打印失败
         * -1002 设置字符串缓冲失败
         * -1003 设置图片缓冲失败
         * -1004 打印机忙
         * -1005 打印机缺纸
         * -1006 打印数据包格式错
         * -1007 打印机故障
         * -1008 打印机过热
         * -1009 打印未完成
         * -1010 打印机未装字库
         * -1011 数据包过长
     */
    private void analysisPrintError(int code) {
        // The starting text keeps the raw code, but every branch of the switch overwrites it, so
        // any code not listed ends as "未知错误". For example, the -99999 from getPrinterStatus takes
        // the default branch, and -1999 has its own text even though the table above does not list
        // it.
        String errorMsg = "打印异常" + code;
        switch (code) {
            case -1999:
                errorMsg = "其他异常错误";
                break;
            case -1001:
                errorMsg = "打印失败";
                break;
            case -1002:
                errorMsg = "设置字符串缓冲失败";
                break;
            case -1003:
                errorMsg = "设置图片缓冲失败";
                break;
            case -1004:
                errorMsg = "打印机忙";
                break;
            case -1005:
                errorMsg = "打印机缺纸";
                break;
            case -1006:
                errorMsg = "打印数据包格式错";
                break;
            case -1007:
                errorMsg = "打印机故障";
                break;
            case -1008:
                errorMsg = "打印机过热";
                break;
            case -1009:
                errorMsg = "打印未完成";
                break;
            case -1010:
                errorMsg = "打印机未装字库";
                break;
            case -1011:
                errorMsg = "数据包过长";
                break;
            default:
                errorMsg = "未知错误";
                break;
        }
        // Failures go out as what 0 with text, and success is sent elsewhere as an empty message
        // -1. Example: -1005 becomes "打印失败 : 打印机缺纸(-1005)".
        Utils.sendMessage(printHandler, 0, "打印失败 : " + errorMsg + "(" + code + ")");
    }

    /** This model's own instance (each factory class keeps its own). */
    private static HardwareFactory hardwareFactory;

    /**
     * Double-checked creation under the inherited lockObj, so concurrent first calls build one
     * instance and later calls skip the lock.
     */
    public static HardwareFactory getInstance() {
        if (hardwareFactory == null) {
            synchronized (lockObj) {
                if (hardwareFactory == null) {
                    hardwareFactory = new YinLianShangWuFactory();
                }
            }
        }
        return hardwareFactory;
    }

    /**
     * Runs only from the deviceLogin success callback. A serial is cached under "posSN" only when
     * readSN returns non-null, so a null result or an exception leaves any earlier cached value in
     * place.
     */
    private void getPosSN() {
        try {
            String posSn = BaseSystemManager.getInstance().readSN();
            LogUtils.d("yinlianshangwu---sn：" + posSn);
            if (posSn != null) {
                CacheUtils.setString(mContext, "posSN", posSn);
            }

        } catch (SdkException | CallServiceException e) {
            e.printStackTrace();
        }
    }

    private int getPrinterStatus() {
        // Returned when getStatus throws, and also when printer is still null because the
        // initPrint login callback has not run; the NullPointerException is caught by the broad
        // catch. The value is non-zero, so callers treat it as not ready.
        int status = -99999;
        try {
            status = printer.getStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;

    }

    @Override
    public void analysisPrint(PrintBean printBean) {
        // Only status 0 builds and sends a script; any other status goes straight to
        // analysisPrintError and nothing prints.
        int status = getPrinterStatus();
        if (status == 0) {
            PrintScriptUtil psu = new PrintScriptUtil();
            psu.setNextFormat(ScriptConstant.NORMAL, ScriptConstant.NORMAL);
            if (printBean.getLogoBitmap() != null) {
                // Images enter the script as base64 text behind the "data:base64;" prefix.
                String bitStr = "data:base64;" + Base64Util.bitmapToBase64(printBean.getLogoBitmap());
                int width = printBean.getLogoBitmap().getWidth();
                int height = printBean.getLogoBitmap().getHeight();
                double showWidth = 1.0D * width;
                double showHeight = 1.0D * height;
                // Images wider than the print width are clamped to it, and the height is scaled by
                // the same factor to keep the aspect ratio. Narrower images keep their own size
                // and are never enlarged. Example: 768x200 becomes 384x100.
                if (showWidth > getPrintWidth()) {
                    showWidth = getPrintWidth();
                    showHeight = showHeight * (1.0D * getPrintWidth() / printBean.getLogoBitmap().getWidth());
                }
                // The int casts truncate, so 500x333 scales to 384x255.74 and the size string is
                // "384*255".
                String scale = (int) showWidth + "*" + (int) showHeight;
                psu.addImage(ScriptConstant.CENTER, scale, bitStr);
            }

            // Output order is logo, then text lines, then QR code. Lines that StringUtils.isEmpty
            // rejects are skipped, so blank spacer lines do not print here.
            if (printBean.getPrintMessage() != null) {
                for (int i = 0; i < printBean.getPrintMessage().size(); i++) {
                    String text = printBean.getPrintMessage().get(i);
                    if (!StringUtils.isEmpty(text)) {
                        psu.addText(ScriptConstant.LEFT, text);
                    }
                }
            }

            if (printBean.getQrCodeBitmap() != null) {
                String bitStr = "data:base64;" + Base64Util.bitmapToBase64(printBean.getQrCodeBitmap());
                int width = printBean.getQrCodeBitmap().getWidth();
                int height = printBean.getQrCodeBitmap().getHeight();
                double showWidth = 1.0D * width;
                double showHeight = 1.0D * height;
                if (showWidth > getPrintWidth()) {
                    showWidth = getPrintWidth();
                    showHeight = showHeight * (1.0D * getPrintWidth() / printBean.getQrCodeBitmap().getWidth());
                }
                String scale = (int) showWidth + "*" + (int) showHeight;
                psu.addImage(ScriptConstant.CENTER, scale, bitStr);
            }

            try {
                // The script and the width are passed as strings, here "384".
                printer.setPrnScript(psu.getString(), getPrintWidth() + "");
                // The result arrives later in the listener: state 0 sends the empty message -1 and
                // logs out, and any other state goes through analysisPrintError.
                printer.startPrint(new OnPrintResultListener() {
                    @Override
                    public void onPrintResult(int state) {
                        String result = "PrintResult：" + state;
                        if(state==0){
                            printHandler.sendEmptyMessage(-1);
                            // Ends the device-service session after each successful print; a
                            // failed print leaves the session open.
                            deviceLogOut();

                        }else{
                            analysisPrintError(state);
                        }
                    }
                });

            } catch (Exception e) {
                // Failures from setPrnScript or startPrint are reported through the same what 0
                // message, with the exception text in place of a mapped code.
                e.printStackTrace();
                Utils.sendMessage(printHandler, 0, "打印失败 : " + e.getMessage());
            }
        } else {
            analysisPrintError(status);
        }
    }

    @Override
    public void destroyPrint() {
        // Only logs out; the printer object stays assigned.
        deviceLogOut();
    }

    @Override
    public void destroyReadCard() {
        // Queued messages are cleared first so that a pending SEARCHCARDERROR cannot restart a
        // search after teardown. The read is stopped only when a manager exists, which means the
        // login callback succeeded.
        readHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        if (cardSlotManager != null) {
            stopReadCard();
        }
        deviceLogOut();
    }

    public void deviceLogOut() {
        try {
            BaseSystemManager.getInstance().deviceServiceLogout();
        } catch (SdkException e) {
            e.printStackTrace();
        }
    }

    public void deviceLogin() {
        try {
            // Uses the fixed arguments shared by all three logins. Codes 0, 2 and 100 count as
            // success, and only then is the serial read.
            BaseSystemManager.getInstance().deviceServiceLogin(mContext, null, "99999998", new OnServiceStatusListener() {
                @Override
                public void onStatus(int code) {
                    if (code == 0 || 2 == code || 100 == code) {
                        LogUtils.d("yinlianshangwu 登录成功");
                        getPosSN(); // 登录成功后读取sn
                    } else {
                        LogUtils.d("yinlianshangwu 登录失败");
                    }
                }

            });
        } catch (SdkException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getPrintType() {
        return "rjson";
    }

    @Override
    public int getPrintWidth() {
        // The same width clamps every image and is sent with every script.
        return 384;
    }

    @Override
    public void htmlPrint(android.graphics.Bitmap bitmap) {
        // Same flow as analysisPrint, but for a single image. bitmap must be non-null because its
        // size is read with no check.
        int status = getPrinterStatus();
        if (status == 0) {
            PrintScriptUtil psu = new PrintScriptUtil();
            psu.setNextFormat(ScriptConstant.NORMAL, ScriptConstant.NORMAL);

            String bitStr = "data:base64;" + Base64Util.bitmapToBase64(bitmap);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            double showWidth = 1.0D * width;
            double showHeight = 1.0D * height;
            if (showWidth > getPrintWidth()) {
                showWidth = getPrintWidth();
                showHeight = showHeight * (1.0D * getPrintWidth() / bitmap.getWidth());
            }
            String scale = (int) showWidth + "*" + (int) showHeight;
            psu.addImage(ScriptConstant.CENTER, scale, bitStr);

            try {
                printer.setPrnScript(psu.getString(), getPrintWidth() + "");
                printer.startPrint(new OnPrintResultListener() {
                    @Override
                    public void onPrintResult(int state) {
                        String result = "PrintResult：" + state;
                        if(state==0){
                            printHandler.sendEmptyMessage(-1);
                            deviceLogOut();

                        }else{
                            analysisPrintError(state);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                Utils.sendMessage(printHandler, 0, "打印失败 : " + e.getMessage());
            }
        } else {
            analysisPrintError(status);
        }
    }

    @Override
    public void initDevice(Context mContext) {
        // The context is stored before login because getPosSN and initPrint read mContext later.
        this.mContext=mContext;
        deviceLogin();
    }

    @Override
    public void initPrint(Handler printHandler, Context context) {
        // The login below uses the mContext field, not the context parameter, so initDevice or
        // initReadCard must have set it first.
        this.printHandler = printHandler;
        try {
            BaseSystemManager.getInstance().deviceServiceLogin(mContext, null, "99999998", new OnServiceStatusListener() {
                @Override
                public void onStatus(int code) {
                    if (code == 0 || 2 == code || 100 == code) {
                        LogUtils.d("yinlianshangwu 登录成功");
                        // The printer is created only inside this success callback, and until then
                        // every print call sees status -99999.
                        printer = new PrinterManager();
                        try {
                            printer.initPrinter();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        LogUtils.d("yinlianshangwu 登录失败");
                    }
                }

            });
        } catch (SdkException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initReadCard(Handler readHandler, Context mContext) {
        // Unlike initPrint, this sets mContext from its own parameter before logging in.
        this.mContext=mContext;
        this.readHandler = readHandler;
        try {
            BaseSystemManager.getInstance().deviceServiceLogin(this.mContext, null, "99999998", new OnServiceStatusListener() {
                @Override
                public void onStatus(int code) {
                    if (code == 0 || 2 == code || 100 == code) {
                        LogUtils.d("yinlianshangwu 登录成功");
                        // Each successful login makes a fresh manager and starts searching at
                        // once.
                        cardSlotManager = new CardSlotManager();
                        transferReadCard();
                    } else {
                        LogUtils.d("yinlianshangwu 登录失败");
                    }
                }

            });
        } catch (SdkException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void jsonPrint(List<PrintRowBean> mList) {
        int status = getPrinterStatus();
        if (status == 0) { // 返回值 0 说明可以正常打印
            PrintScriptUtil psu = new PrintScriptUtil();
            psu.setNextFormat(ScriptConstant.NORMAL, ScriptConstant.NORMAL);

            // Rows are handled in list order, and only the types "Image" and "String" produce
            // output; others are skipped. getType must be non-null because equals is called on it.
            for (int i = 0; i < mList.size(); i++) {
                PrintRowBean bean = mList.get(i);
                if (bean.getType().equals("Image")) {
                    Bitmap logoBitmap = bean.getBitmap();
                    String bitStr = "data:base64;" + Base64Util.bitmapToBase64(logoBitmap);
                    int width = logoBitmap.getWidth();
                    int height = logoBitmap.getHeight();
                    double showWidth = 1.0D * width;
                    double showHeight = 1.0D * height;
                    if (showWidth > getPrintWidth()) {
                        showWidth = getPrintWidth();
                        showHeight = showHeight * (1.0D * getPrintWidth() / logoBitmap.getWidth());
                    }
                    String scale = (int) showWidth + "*" + (int) showHeight;
                    LogUtils.d("scale：" + scale);
                    psu.addImage(ScriptConstant.CENTER, scale, bitStr);
                } else if (bean.getType().equals("String")) {
                    // Text is added even when empty, unlike in analysisPrint.
                    psu.addText(ScriptConstant.LEFT, bean.getText());
                }
            }

            try {
                printer.setPrnScript(psu.getString(), getPrintWidth() + "");
                printer.startPrint(new OnPrintResultListener() {
                    @Override
                    public void onPrintResult(int state) {
                        String result = "PrintResult：" + state;
                        if(state==0){
                            printHandler.sendEmptyMessage(-1);
                            deviceLogOut();

                        }else{
                            analysisPrintError(state);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                Utils.sendMessage(printHandler, 0, "打印失败 : " + e.getMessage());
            }
        } else {
            analysisPrintError(status);
        }
    }

    @Override
    public void splPrint(byte[] print) {
        // Raw byte printing is not supported, so this only reports a what 0 failure.
        Utils.sendMessage(printHandler, 0, "不支持的打印类型");
    }

    @Override
    public void stopReadCard() {
        try {
            // Assumes cardSlotManager is set; destroyReadCard checks for null, but this method
            // does not.
            cardSlotManager.stopRead();
        } catch (SdkException | CallServiceException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void transferReadCard() {
        // Searches the swipe, RF and ICC1 slots but accepts only magnetic-stripe and M1 card
        // types.
        Set<CardSlotTypeEnum> slotTypes = new HashSet<CardSlotTypeEnum>();
        slotTypes.add(CardSlotTypeEnum.SWIPE);
        slotTypes.add(CardSlotTypeEnum.RF);
        slotTypes.add(CardSlotTypeEnum.ICC1);
        Set<CardTypeEnum> cardTypeEnums = new HashSet<CardTypeEnum>();
        cardTypeEnums.add(CardTypeEnum.MAG_CARD);
        cardTypeEnums.add(CardTypeEnum.M1CARD);

        try {
            Map<CardSlotTypeEnum, Bundle> typeEnumBundleMap = new HashMap<CardSlotTypeEnum, Bundle>();
            // lrc_check is set to false for the swipe slot only; the other slots get no config
            // entry.
            Bundle bundle = new Bundle();
            bundle.putBoolean("lrc_check", false);
            typeEnumBundleMap.put(CardSlotTypeEnum.SWIPE, bundle);
            cardSlotManager.setConfig(typeEnumBundleMap);
            cardSlotManager.readCard(slotTypes, cardTypeEnums, 0, new OnCardInfoListener() {
                @Override
                public void onCardInfo(int state, CardInfoEntity cardInfoEntity) {
                    // cardInfoEntity is dereferenced before state is checked.
                    LogUtils.d("卡类型：" + cardInfoEntity.getActuralEnterType());
                    if (state != 0) {
                        // A failed read triggers a stop and a fresh search through the internal
                        // handler, with no retry limit.
                        handler.sendEmptyMessage(SEARCHCARDERROR);

                    } else if (state == 0) { // 说明是正确的
                        // The search stops as soon as a card is read. The magnetic-stripe branch
                        // calls stopReadCard again after sending.
                        stopReadCard();
                        switch (cardInfoEntity.getActuralEnterType()) {
                            case MAG_CARD: // 读取的是磁条卡
                                LogUtils.d("磁条卡");
                                String tk2 = cardInfoEntity.getTk2();
                                // Track 2 data is the success payload for stripe cards.
                                Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Success, tk2);
                                stopReadCard();
                                break;

                            case M1CARD:// 读取的是M1卡
                                LogUtils.d("M1卡");
                                M1CardManager m1CardManager = new M1CardManager();
                                try {
                                    AuthEntity authEntity = new AuthEntity();
                                    authEntity.setBlkNo(5); // opens sector 1, which holds blocks 5 and 6
                                    authEntity.setKeyType(KeyTypeEnum.KEY_A);
                                    authEntity.setPwd(ByteUtils.hexString2ByteArray("000000000000")); // 扇区密钥
                                    // Authentication is bound to the serial number reported for
                                    // the detected card.
                                    authEntity.setSerialNo(cardInfoEntity.getCardNo());
                                    int authResult =  m1CardManager.authority(authEntity);// 扇区认证
                                    LogUtils.d("扇区认证结果：" + authResult);

                                    // A non-zero authentication result sends the password-failure
                                    // text instead of reading.
                                    if(authResult==0) {
                                        BlockEntity blockEntity = new BlockEntity();
                                        // 16-byte buffer, the size of one M1 block.
                                        blockEntity.setBlkData(new byte[16]);
                                        blockEntity.setBlkNo(5); // 开始认证后该区可操作
                                        authResult = m1CardManager.readBlock(blockEntity);   // 块区认证
                                        LogUtils.d("块区认证结果：" + authResult);
                                        if(authResult!=0){
                                            Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "读取IC卡信息失败");
                                            break;

                                        }

                                        byte blkData[] = blockEntity.getBlkData();
                                        // Block 5 layout as read here: byte 0 is the text length l
                                        // and the text starts at byte 2. The byte is signed, so
                                        // stored values of 128 and above come out negative and
                                        // fail the check below.
                                        int l = blkData[0];
                                        LogUtils.d("yinlianshangwu 读取块数据成功 : "+l);
                                        // With a 16-byte block this accepts l from 0 to 30; l of 0
                                        // yields an empty success string.
                                        if (l < 0 || l > 14 + blkData.length) {
                                            Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "读取IC卡信息失败");
                                            break;
                                        }
                                        byte[] data = new byte[l];
                                        int y = 0;
                                        // The loop also stops at i + 2 < 16, so block 5 supplies
                                        // at most 14 bytes (offsets 2 to 15). When l <= 14 the
                                        // copy is exactly l bytes; when l > 14, y = l - 2 is
                                        // capped at 14 by that bound.
                                        if (l > 14) {
                                            y = l - 2;
                                        } else {
                                            y = l;
                                        }
                                        for (int i = 0; i < y && i + 2 < blkData.length; i++) {
                                            data[i] = blockEntity.getBlkData()[i + 2];
                                        }
                                        if (l <= 14) {
                                            // data is decoded with the platform default charset;
                                            // the text fits in block 5 when l <= 14.
                                            LogUtils.d("yinlianshangwu IC卡 : "+new String(data));
                                            Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Success,new String(data));

                                        } else {// 接着读6号块
                                            // Example with l = 20: data[0..13] came from block 5
                                            // bytes 2 to 15, and data[14..19] are taken from block
                                            // 6 bytes 0 to 5. Block 6 sits in the sector already
                                            // authenticated through block 5.
                                            BlockEntity blockEntity2 = new BlockEntity();
                                            blockEntity2.setBlkData(new byte[16]);
                                            blockEntity2.setBlkNo(6); // 开始认证后该区可操作
                                            authResult = m1CardManager.readBlock(blockEntity2);   // 块区认证
                                            LogUtils.d("块区认证结果：" + authResult);
                                            if(authResult!=0){
                                                Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "读取IC卡信息失败");
                                                break;

                                            }

                                            byte blkData2[] = blockEntity2.getBlkData();
                                            for (int i = 14; i < l && i - 14 < blkData2.length; i++) {
                                                data[i] = blkData2[i - 14];
                                            }

                                            LogUtils.d("yinlianshangwu IC卡 : "+new String(data));
                                            Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Success,new String(data));

                                        }

                                    }else {
                                        Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "IC卡密码认证失败");
                                    }

                                } catch (SdkException | CallServiceException e) {
                                    // SDK errors during authentication or block reads report a
                                    // generic read failure; the search is not restarted.
                                    e.printStackTrace();
                                    Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "读取IC卡信息失败");
                                }
                                break;

                            default:
                                // Other entry types send nothing, and because the search was
                                // already stopped above, nothing restarts it.
                                break;
                        }
                    }
                }

            }, null);
        } catch (SdkException e2) {
            // Failures from setConfig or readCard are reported once with the exception text, and
            // no retry is scheduled.
            e2.printStackTrace();
            Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "search card failed:" + e2.getMessage());

        } catch (CallServiceException e2) {
            e2.printStackTrace();
            Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "search card failed:" + e2.getMessage());
        }

    }
}
