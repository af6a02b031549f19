/*
 * Runs printing and IC/contactless card reading on a payment terminal through the vendor's
 * V1Printer and pay SDK. initPrint creates the printer and a callback that signals the print
 * handler after each run. Every print method wraps its output in a begin/commit transaction, and
 * the raw and bitmap paths are posted to a thread pool. initDevice binds the pay SDK, whose
 * connect callback supplies readCardOptV2; until then, checkCard returns without searching. A card
 * search reports through mCheckCardCallback, which reads the IC or RF card found and posts the
 * text or a failure to readHandler. After an error it restarts the search.
 */
package com.draderel.androidvpos.hardwareFactory.sunmi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import com.sunmi.controller.ICallback;
import com.sunmi.impl.V1Printer;
import com.sunmi.pay.hardware.aidl.AidlConstants;
import com.sunmi.pay.hardware.aidlv2.readcard.CheckCardCallbackV2;
import com.sunmi.pay.hardware.aidlv2.readcard.ReadCardOptV2;
import com.sunmi.util.ThreadPoolManager;
import com.draderel.androidvpos.hardwareFactory.HardwareFactory;
import com.draderel.androidvpos.hardwareFactory.PrintBean;
import com.draderel.androidvpos.hardwareFactory.PrintRowBean;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.Utils;

import java.util.Arrays;
import java.util.List;

import sunmi.paylib.SunmiPayKernel;

public class SunMiPosFactory extends HardwareFactory {

    private ICallback callback;
    private V1Printer printer;

    private SunMiPosFactory() {
    }

    /** This model's own instance (each factory class keeps its own). */
    private static HardwareFactory hardwareFactory;

    /**
     * Double-checked lazy creation: the lock is the shared HardwareFactory.lockObj, while the
     * instance field belongs to this class alone.
     */
    public static com.draderel.androidvpos.hardwareFactory.HardwareFactory getInstance() {
        if (hardwareFactory == null) {
            synchronized (com.draderel.androidvpos.hardwareFactory.HardwareFactory.lockObj) {
                if (hardwareFactory == null)
                    hardwareFactory = new SunMiPosFactory();
            }
        }
        return hardwareFactory;
    }

    @Override
    public void analysisPrint(final PrintBean printBean) {
        LogUtils.i("sunmi jsonPrint");
            // Runs on the calling thread, unlike splPrint and htmlPrint, and uses the printer
            // created by initPrint, so initPrint must have run first.
            printer.beginTransaction();

        //打印图片
        Bitmap bitmap = printBean.getLogoBitmap();
        if (bitmap != null) {
            // The logo is scaled to the full print width of 380 before printing.
            printer.printBitmap(fitBitmap(bitmap, getPrintWidth()));
            printer.lineWrap(1);
        }
        //打印文字类
        for (String s : printBean.getPrintMessage()) {
            // Empty or null-like lines are skipped entirely, so they add no line feed.
            if (!StringUtils.isEmpty(s)) {
                //打印文字
                printer.printText(s);
                //换行
                printer.lineWrap(1);
            }
        }
        //打印二维码
        bitmap = printBean.getQrCodeBitmap();
        if (bitmap != null) {
            // The QR code is printed with alignment 1 and scaled to 300 wide, narrower than the
            // logo.
            printer.setAlignment(1);
            printer.printBitmap(fitBitmap(bitmap, 300));
        }
        // Three line feeds follow the content before the transaction is committed.
        printer.lineWrap(3);
        printer.commitTransaction();
    }

    @Override
    public void splPrint(final byte[] bytes) {
        LogUtils.i("sunmi splPrint");
        // The bytes are sent unchanged inside a pool task, so this method returns before printing
        // happens.
        ThreadPoolManager.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {
                printer.beginTransaction();
                printer.sendRAWData(bytes);
                printer.lineWrap(3);
                printer.commitTransaction();
            }
        });
    }

    @Override
    public void transferReadCard() {
        checkCard();
    }

    @Override
    public void stopReadCard() {
        LogUtils.e("sunmi 停止读卡");
        cancelCheckCard();
    }

    @Override
    public void htmlPrint(final Bitmap bitmap) {

        LogUtils.i("sunmi htmlPrint");
        ThreadPoolManager.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {
                printer.beginTransaction();
                if (bitmap != null) {
                    printer.printBitmap(bitmap);
                }
                printer.lineWrap(3);
                printer.commitTransaction();
            }
        });
    }

    @Override
    public int getPrintWidth() {
        return 380;
    }

    @Override
    public String getPrintType() {
        return "rjson";
    }

    @Override
    public void destroyReadCard() {
        // Before the pay SDK connects there is nothing to cancel. Afterwards, the search is
        // cancelled and every pending message and callback on readHandler is dropped.
        if (readCardOptV2 == null) return;
        cancelCheckCard();
        readHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Scales the bitmap to the given width, keeping its aspect ratio.
     *
     * @param bitmap
     * @param new_width
     * @return
     */
    private Bitmap fitBitmap(Bitmap bitmap, int new_width) {
        // 得到图片的宽，高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Height gets the same factor as width. For example, 760x200 with new_width 380 gives 0.5
        // and a 380x100 result.
        float scaleWidth = ((float) new_width) / width;
        matrix.postScale(scaleWidth, scaleWidth);
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, true);
        return newbmp;
    }

    @Override
    public void initDevice(Context mContext) {
        this.mContext = mContext;
        // The connection completes asynchronously, and readCardOptV2 is set only when
        // onConnectPaySDK fires.
        bindPaySDKService();
    }

    @Override
    public void initPrint(Handler printHandler, Context mContext) {
        this.printHandler = printHandler;
        this.mContext = mContext;
        LogUtils.i("------------>>>>  sunmiprint initPrint ");
        printer = new V1Printer(mContext.getApplicationContext());
        callback = new ICallback() {
            @Override
            public void onRunResult(boolean success) {
                LogUtils.i("onRunResult:" + success);
                // Sends -1 for every completed run, whether success is true or false; the other
                // two callbacks only log.
                SunMiPosFactory.this.printHandler.sendEmptyMessage(-1);
            }

            @Override
            public void onReturnString(String value) {
                LogUtils.i("onReturnString:" + value);
            }

            @Override
            public void onRaiseException(int code, String msg) {
                LogUtils.i("onRaiseException:" + code + ":" + msg);
            }

        };
        printer.setCallback(callback);
    }

    @Override
    public void jsonPrint(List<PrintRowBean> printRowBeanList) {
        LogUtils.i("sunmi jsonPrint");
        printer.beginTransaction();
        for (int i = 0; i < printRowBeanList.size(); i++) {
            PrintRowBean tempData = printRowBeanList.get(i);
            // Rows are matched by exact type string; any other type reaches continue and gets no
            // line feed.
            if (tempData.getType().equals("Image")) {
                printer.printBitmap(tempData.getBitmap());
            } else if (tempData.getType().equals("String")) {
                if (tempData.getStyle() == null) {
                    printer.printText(tempData.getText());
                } else {
                    // Styled text is trimmed and printed at size 48 with an empty font name,
                    // whatever the style holds. Unstyled text is printed untrimmed.
                    String text = tempData.getText().trim();
                    float ft_size = 48;

                    printer.printTextWithFont(text, "", ft_size);
                }
            } else {
                continue;
            }
            printer.lineWrap(1);
        }
        // Five line feeds follow the last row.
        printer.lineWrap(5);

        printer.commitTransaction();
    }

    /**
     * Set and cleared by the pay SDK connect callbacks; null means checkCard and destroyReadCard
     * return without acting.
     */
    private ReadCardOptV2 readCardOptV2 = null;

    @Override
    public void initReadCard(Handler readHandler, Context mContext) {
        this.mContext = mContext;
        System.out.println("sunmi 初始化读卡");
        this.readHandler = readHandler;
        // Starts a search at once. If the SDK has not connected yet, nothing happens and no
        // message is sent.
        checkCard();
    }

    @Override
    public void destroyPrint() {

    }

    private void bindPaySDKService() {
        final SunmiPayKernel payKernel = SunmiPayKernel.getInstance();
        payKernel.initPaySDK(mContext, new SunmiPayKernel.ConnectCallback() {

            @Override
            public void onConnectPaySDK() {
                LogUtils.e("sunmi -- onConnectPaySDK...");
                // Taken from the kernel only after connecting; every card operation here goes
                // through this reference.
                readCardOptV2 = payKernel.mReadCardOptV2;
            }

            @Override
            public void onDisconnectPaySDK() {
                LogUtils.e("sunmi -- onDisconnectPaySDK...");
                readCardOptV2 = null;
            }
        });
    }

    private void cancelCheckCard() {
        try {
            // Powers off the same card types the search uses, then cancels the search. Any
            // exception, including one from a null readCardOptV2, is printed and swallowed.
            readCardOptV2.cardOff(AidlConstants.CardType.MIFARE.getValue() | AidlConstants.CardType.SLE4428.getValue());
            readCardOptV2.cancelCheckCard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final CheckCardCallbackV2 mCheckCardCallback =
            new CheckCardCallbackV2.Stub() {
                @Override
                public void findMagCard(Bundle bundle) throws RemoteException {
                    // Magnetic cards are only logged; no message reaches readHandler.
                    LogUtils.e("sunmi findMagCard");
                }

                @Override
                public void findICCard(String atr) throws RemoteException {
                    LogUtils.e("sunmi findICCard：" + atr);
                    readICCard();
                }

                @Override
                public void findRFCard(String uuid) throws RemoteException {
                    LogUtils.e("sunmi findRFCard" + uuid);
                    readRFCard();
                }

                @Override
                public void onError(int code, String message) throws RemoteException {
                    LogUtils.e("error：" + code + "s：" + message);
                    // Restarts the search, so an error loops back into waiting for a card.
                    checkCard();
                }

                @Override
                public void findICCardEx(Bundle bundle) throws RemoteException {

                }

                @Override
                public void findRFCardEx(Bundle bundle) throws RemoteException {

                }

                @Override
                public void onErrorEx(Bundle bundle) throws RemoteException {

                }
            };

    private void checkCard() {
        if (readCardOptV2 == null) return;
        try {
            // Searches for MIFARE or SLE4428 cards (the bitwise OR of both type values), passing
            // 60 as the final argument; results arrive on mCheckCardCallback.
            readCardOptV2.checkCard(AidlConstants.CardType.MIFARE.getValue() | AidlConstants.CardType.SLE4428.getValue(), mCheckCardCallback, 60);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void readICCard() {
        try {
            // Start address 0x64 parses to 100; 9 blocks are read into a 260-byte buffer.
            int addr = Integer.parseInt("64", 16);
            int blkcnt = 9;
            byte[] recvData = new byte[255 + 5];

            int length = readCardOptV2.sleReadData(addr, blkcnt, recvData);
            // A negative length means failure. Otherwise it is the count of valid bytes, and the
            // buffer is cut to that size.
            if (length < 0) {
                Utils.sendMessage(readHandler, com.draderel.androidvpos.readcard.ReadCardAct.ReadCard_Fail, "读取IC卡信息失败");
                return;
            }
            recvData = Arrays.copyOf(recvData, length);
            // The bytes become a hex string and then text through StringUtils. The first character
            // is dropped before sending, so an empty result throws and is reported as a failure by
            // the catch.
            String readContent = StringUtils.convertHexToString(StringUtils.bytes2HexStr(recvData));
            LogUtils.d("读取内容 : " + readContent);
            readContent = readContent.substring(1);
            LogUtils.d("sunmi IC卡 : " + readContent);
            Utils.sendMessage(readHandler, com.draderel.androidvpos.readcard.ReadCardAct.ReadCard_Success, new String(readContent));

        } catch (Exception e) {
            e.printStackTrace();
            Utils.sendMessage(readHandler, com.draderel.androidvpos.readcard.ReadCardAct.ReadCard_Fail, "读取IC卡信息失败");
        }

    }

    private void readRFCard() {
        try {
            LogUtils.d("sunmi RFCardThread run -----> " + Thread.currentThread().getId());
            byte[] key = new byte[]{6, 5, 6, 1, 5, 4};
            byte addr = 0x04;// 设置验证块地址
            // Authenticates block 4, passing 0 first along with the fixed six-byte key; a result
            // of 0 means authentication passed.
            int result = readCardOptV2.mifareAuth(0, addr, key);
            if (result == 0) {
                LogUtils.d("sunmi 认证成功");
                byte[] readSectorsBuf = new byte[128];// 根据需要读取的块数适当取值
                // Reads the block after the authenticated one, block 5, and treats any result from
                // 0 to 16 as success.
                result = readCardOptV2.mifareReadBlock(addr + 1, readSectorsBuf);
                if (result >= 0 && result <= 16) {
                    // The first byte is the payload length, and the payload starts at offset 2;
                    // for example, buf[0]=3 copies buf[2], buf[3] and buf[4].
                    int len = readSectorsBuf[0];
                    LogUtils.d("sunmi 读取块数据成功 : " + len);
                    byte[] data = new byte[len];
                    for (int i = 0; i < len; i++) {
                        data[i] = readSectorsBuf[i + 2];
                    }
                    LogUtils.d("sunmi IC卡 : " + new String(data));
                    Utils.sendMessage(readHandler, com.draderel.androidvpos.readcard.ReadCardAct.ReadCard_Success, new String(data));
                } else {
                    Utils.sendMessage(readHandler, com.draderel.androidvpos.readcard.ReadCardAct.ReadCard_Fail, "读取IC卡信息失败");
                }
            } else {
                Utils.sendMessage(readHandler, com.draderel.androidvpos.readcard.ReadCardAct.ReadCard_Fail, "IC卡密码认证失败");
            }
            // Each path that does not throw cancels the search and then pauses 500 ms; a
            // RemoteException skips both steps.
            stopReadCard();
            Thread.sleep(500);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
