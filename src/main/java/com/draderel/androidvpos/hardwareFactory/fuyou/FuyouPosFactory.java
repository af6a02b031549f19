/*
 * Adapts the `com.bw.spdev` device SDK to the app's `HardwareFactory` contract, reporting results
 * to callers as messages on Android `Handler`s. `initDevice` stores the SDK singletons in static
 * fields that `initPrint`, `initReadCard` and the reading thread then use, so it has to run first.
 * Card reading is a polling `ReadCardThread` that tries the magnetic stripe, then a contactless
 * card, and posts one success or failure message before it stops itself. Printing turns a `Bitmap`
 * into printer data on a background thread, and `FuyouDeviceResponseHandlerImpl` receives the
 * printer's completion or error code.
 */
package com.draderel.androidvpos.hardwareFactory.fuyou;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.bw.spdev.IccReader;
import com.bw.spdev.MagCard;
import com.bw.spdev.Ped;
import com.bw.spdev.PiccReader;
import com.bw.spdev.PosDevCallBackController;
import com.bw.spdev.Printer;
import com.bw.spdev.SpDev;
import com.bw.spdev.SysCmd;
import com.draderel.androidvpos.hardwareFactory.HardwareFactory;
import com.draderel.androidvpos.hardwareFactory.PrintBean;
import com.draderel.androidvpos.hardwareFactory.PrintRowBean;
import com.draderel.androidvpos.readcard.ReadCardAct;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.Utils;

import java.util.List;

public class FuyouPosFactory extends HardwareFactory {

    /**
     * These static handles stay null until `initDevice` runs, and every instance method and the
     * reading thread share them.
     */
    public static SpDev sp;
    public static IccReader icc;
    public static PiccReader picc;
    public static MagCard mag;
    public static Ped ped;
    public static Printer printer;
    public static SysCmd sys;
    /**
     * The polling thread currently running, or null when none is active; `stopReadCard` and
     * `destroyReadCard` reset it to null.
     */
    private ReadCardThread readThread;

    /** This model's own instance (each factory class keeps its own). */
    private static HardwareFactory hardwareFactory;

    /**
     * Lazily creates one instance, testing again inside the `lockObj` lock so that two threads
     * passing the outer check together still build only one factory.
     */
    public static HardwareFactory getInstance() {
        if (hardwareFactory == null) {
            synchronized (lockObj) {//锁
                if (hardwareFactory == null) {
                    hardwareFactory = new FuyouPosFactory();
                }
            }
        }
        return hardwareFactory;
    }

    @Override
    public void initDevice(Context mContext) {
        sp = SpDev.getInstance();
        sp.SpDevCreate();
        icc  = IccReader.getInstance();
        picc = PiccReader.getInstance();
        mag  = MagCard.getInstance();
        ped  = Ped.getInstance();
        printer = Printer.getInstance();
        sys = SysCmd.getInstance();
    }

    @Override
    public void initPrint(Handler printHandler, Context mContext) {
        LogUtils.d("P8000 初始化打印");
        this.printHandler = printHandler;
        this.mContext = mContext;

        // 设置回调监听, 回调到 devController
        FuyouDeviceResponseHandlerImpl devController = new FuyouDeviceResponseHandlerImpl(printHandler);
        printer.Init(devController, mContext);
        printer.ClearPrintData();
        Printer.SetStep(1000);
        Printer.SetPrinterPara((short) 0x04b0);
        Printer.SetHeatPoint(16);
        printer.SetFontSize(22);
        printer.SetProperty(1);
    }

    @Override
    public void initReadCard(Handler readHandler, Context mContext) {
        LogUtils.d("P8000 初始化读卡");
        this.readHandler = readHandler;
        this.mContext = mContext;
        // Only a return value of -1 from either reader counts as failure; the message carries both
        // codes, e.g. "-1=0" when only the magnetic reader failed.
        int initMagCard = mag.InitDev();
        int initPicCard = picc.Open();

        if (initMagCard == -1 || initPicCard == -1) {
            Utils.sendMessage(this.readHandler, ReadCardAct.ReadCard_Fail, "初始化读卡设备失败 : " + initMagCard + "=" + initPicCard);
            return;
        }
        LogUtils.d("P8000 开始读卡");
        // A new thread is needed because a Java `Thread` can run only once.
        readThread = new ReadCardThread();
        readThread.start();
    }

    @Override
    public void destroyPrint() {
    }

    @Override
    public void destroyReadCard() {
        if (null != readThread) {
            readThread.stopRunning();
            readThread = null;
        }
        int ret = mag.CancelDev();
        int ret1 = picc.Close();
        // Drops any result the thread posted but the handler has not yet delivered, so nothing
        // reaches the screen after teardown.
        readHandler.removeCallbacksAndMessages(null);
        LogUtils.d("P8000 结束读卡 : " + ret + " : " + ret1);
    }

    @Override
    public String getPrintType() {
        // Of the print methods in this class, only `htmlPrint` prints; the other formats reply
        // with an unsupported-type message.
        return "rhtml";
    }

    @Override
    public int getPrintWidth() {
        // 根据不同的打印设备, 设置打印区域的横向像素
        return 380;
    }

    @Override
    public void htmlPrint(final Bitmap bitmap) {
        // Conversion and printing run off the caller's thread, and the outcome arrives later
        // through `onPrinterPrint`.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("P8000 开始打印");
                // Clears data left in the printer buffer so an earlier job is not printed again.
                printer.ClearPrintData();
                BitmapConvertor bitmapConvertor = new BitmapConvertor(mContext);
                byte[] bmpData = bitmapConvertor.convertBmpToByteArray(bitmap);
                if (bmpData != null) {
                    // The image is placed at x 0 and the printer's current y cursor; if conversion
                    // returned null, nothing is printed and no message is sent.
                    printer.AddBmpData(bmpData, bmpData.length, 0, printer.GetCursorY());
                    printer.Print(); // 开始打印
                }
            }
        }).start();
    }

    @Override
    public void analysisPrint(PrintBean printBean) {
        // Uses message code 0, the same code the printer callback uses for errors.
        Utils.sendMessage(printHandler, 0, "不支持的打印类型");
    }

    @Override
    public void splPrint(byte[] data) {
        Utils.sendMessage(printHandler, 0, "不支持的打印类型");
    }

    @Override
    public void jsonPrint(List<PrintRowBean> printRowBeans) {
        Utils.sendMessage(printHandler, 0, "不支持的打印类型");
    }

    @Override
    public void stopReadCard() {
        LogUtils.d("P8000 停止读卡");
        if (null != readThread) {
            readThread.stopRunning();
            readThread = null;
        }
    }

    @Override
    public void transferReadCard() {
        LogUtils.d("P8000 重新调用读卡");
        // 重新开启读卡线程
        readThread = new ReadCardThread();
        readThread.start();
    }

    class ReadCardThread extends Thread {
        /**
         * Checked once per pass, so after `stopRunning` the loop ends at its next check, which can
         * be up to one 500 ms sleep later.
         */
        private boolean isReadRunning = true;
        @Override
        public void run() {
            while (isReadRunning) {
                // The magnetic stripe is tested first, so it wins when both a stripe and a
                // contactless card are present.
                if (mag.CheckDev() == 0) { // 磁条卡
                    String str;
                    byte[] strBuf = new byte[32];
                    int len = mag.GetSingleStripInfo(2, strBuf);
                    if (len <= 0) {
                        str = "获取磁道数据信息失败:" + len;
                        Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, str);
                    } else {
                        // The length is capped at the buffer size, e.g. a reported length of 40
                        // yields only the 32 bytes held.
                        str = new String(strBuf, 0, Math.min(len, strBuf.length));
                        Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Success, str);
                    }
                } else if (picc.Detect((byte) 0x6D) == 0) { // IC卡
                    byte[] aSnBuf = new byte[32];
                    int sLen = picc.GetCardSNFunction(aSnBuf);
                    // M1 扇区密钥
                    byte[] akey = new byte[]{0, 0, 0, 0, 0, 0};
                    // Block reads happen only after authentication with the card serial number
                    // returned just above succeeds.
                    if (picc.KeyAuth_M1(65, 5, 6, akey, sLen, aSnBuf) == 0) {
                        byte[] strBuf5 = new byte[32];
                        // Byte 1 of block 5 is used as the data length and the data starts at byte
                        // 3; the range check keeps `i+3` inside the 32-byte buffer, e.g. length 10
                        // copies bytes 3 to 12.
                        if (picc.ReadBlk_M1(5, strBuf5) != -1
                                && strBuf5[1] >= 0 && strBuf5[1] <= strBuf5.length - 3) {
                            byte[] tmpByte=new byte[strBuf5[1]];
                            for (int i =0; i<strBuf5[1]; i++) {
                                tmpByte[i] = strBuf5[i+3];
                            }
                            // For lengths above 14, positions 14 onward are overwritten with block
                            // 6 data from its byte 1, e.g. length 20 takes bytes 1 to 6 of block
                            // 6; if that read fails, the block 5 bytes stay.
                            if (strBuf5[1] > 14) {
                                byte[] strBuf6 = new byte[32];
                                if (picc.ReadBlk_M1(6, strBuf6) != -1) {
                                    for (int i =0; i<strBuf5[1]-14; i++) {
                                        tmpByte[i+14] = strBuf6[i+1];
                                    }
                                }
                            }
                            // Decoded with the platform default charset.
                            String cardNo = new String(tmpByte);
                            Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Success, cardNo);
                        } else {
                            Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "读取IC卡信息失败");
                        }
                    } else {
                        Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "IC卡密码认证失败");
                    }

                } else { // 都没读取到
                    // Neither card was found, so the thread waits 500 ms and polls again.
                    try {
                        sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                // Any result, success or failure, ends polling after exactly one message; reading
                // resumes only through `transferReadCard`.
                stopReadCard();
                break;
            }
        }

        public void stopRunning() {
            isReadRunning = false;
        }
    }

    class FuyouDeviceResponseHandlerImpl extends PosDevCallBackController {
        private Handler handler;

        public FuyouDeviceResponseHandlerImpl(Handler handler) {
            super();
            this.handler = handler;
        }

        @Override
        public int onPrinterPrint(int ret) {
            // Known nonzero codes are posted with message code 0; an unlisted nonzero code posts
            // nothing; success posts -1. The method returns 0 in every case.
            if (ret != 0) {
                switch (ret) {
                    case -40002:
                        Utils.sendMessage(handler, 0, "打印机缺纸");
                        break;
                    case -40001:
                        Utils.sendMessage(handler, 0, "RET_PRINTER_ERR_COMERR");
                        break;
                    case -40003:
                        Utils.sendMessage(handler, 0, "打印机过热保护");
                        break;
                    case -40004:
                        Utils.sendMessage(handler, 0, "要打印的图片文件不存在");
                        break;
                    case -40005:
                        Utils.sendMessage(handler, 0, "其他错误");
                        break;
                    default:
                        break;
                }
            } else {
                LogUtils.d("P8000 打印完成");
                handler.sendEmptyMessage(-1);
            }
            return 0;
        }
    }

}
