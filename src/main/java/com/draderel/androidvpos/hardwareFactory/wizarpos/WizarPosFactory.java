package com.draderel.androidvpos.hardwareFactory.wizarpos;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.draderel.androidvpos.hardwareFactory.HardwareFactory;
import com.draderel.androidvpos.hardwareFactory.PrintBean;
import com.draderel.androidvpos.hardwareFactory.PrintRowBean;
import com.draderel.androidvpos.readcard.ReadCardAct;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.Utils;
import com.ixvivik.tunguska.cpos.device.ContactlessCardReader;
import com.ixvivik.tunguska.cpos.device.Device;
import com.ixvivik.tunguska.cpos.device.DeviceManager;
import com.ixvivik.tunguska.cpos.device.MagneticStripeCardReader;
import com.ixvivik.tunguska.cpos.device.Printer;
import com.ixvivik.tunguska.cpos.device.impl.DeviceManagerImpl;
import com.ixvivik.tunguska.cpos.device.protocol.PrintContent;
import com.ixvivik.tunguska.cpos.device.protocol.PrintStyle;

import java.util.List;

/**
 * WizarPOS-type terminals. Printer and card readers come from the CPos device service through
 * DeviceManagerImpl; the service connects asynchronously, so reading starts once it reports that
 * it runs. Print results go to printHandler (what -1 done, 0 error text), read results to
 * readHandler (ReadCard_Success with the card number, ReadCard_Fail with a text).
 */
public class WizarPosFactory extends HardwareFactory implements DeviceManager.DeviceManagerListener {

    private static final int TYPE_CONTACTLESS = 0;
    private static final int TYPE_MAGNETIC = 1;
    private static final int TYPE_PRINTER = 2;
    /** Contactless search arguments handed to waitForCard: any mode, any card type. */
    private static final int RF_SEARCH_MODE = 0;
    private static final int RF_CARD_TYPE = 0;
    /** How long each reader is waited for in one round of polling. */
    private static final int POLL_MS = 500;

    private DeviceManagerImpl deviceManager;
    private volatile boolean serviceRunning = false;
    private boolean readRequested = false;
    private ReadCardThread readThread;
    /** The thread started last; a stopped one still closes the readers when its wait ends. */
    private Thread lastReadThread;

    protected WizarPosFactory() {
    }

    /** This model's own instance (each factory class keeps its own). */
    private static HardwareFactory hardwareFactory;

    /**
     * Double-checked creation of this model's instance.
     */
    public static HardwareFactory getInstance() {
        if (hardwareFactory == null) {
            synchronized (lockObj) {
                if (hardwareFactory == null) {
                    hardwareFactory = new WizarPosFactory();
                }
            }
        }
        return hardwareFactory;
    }

    /**
     * Starts the device client once; later calls keep the running connection.
     */
    private synchronized void startDeviceManager() {
        if (deviceManager == null) {
            deviceManager = new DeviceManagerImpl(mContext.getApplicationContext());
        }
        if (deviceManager.start(this) != 0) {
            LogUtils.e("wizarpos 设备服务启动失败");
        }
    }

    @Override
    public void serviceEventNotify(int status) {
        LogUtils.d("wizarpos 设备服务状态 : " + status);
        serviceRunning = status == 0;
        boolean startRead;
        synchronized (this) {
            startRead = serviceRunning && readRequested;
        }
        if (startRead) {
            startReadThread();
        }
    }

    private Device getDevice(int type) {
        if (!serviceRunning || deviceManager == null) {
            return null;
        }
        Device[] devices = deviceManager.getDeviceByType(type);
        return devices == null || devices.length == 0 ? null : devices[0];
    }

    @Override
    public void initDevice(Context context) {
        mContext = context;
        startDeviceManager();
    }

    // ------------------------------------------------------------------ printing

    @Override
    public void initPrint(Handler mHandler, Context context) {
        LogUtils.d("wizarpos 初始化打印");
        printHandler = mHandler;
        mContext = context;
        startDeviceManager();
    }

    @Override
    public String getPrintType() {
        return "rjson";
    }

    @Override
    public int getPrintWidth() {
        return 384;
    }

    @Override
    public void jsonPrint(List<PrintRowBean> printJson) {
        PrintContent.Builder builder = new PrintContent.Builder();
        for (PrintRowBean row : printJson) {
            if ("Image".equals(row.getType()) && row.getBitmap() != null) {
                addBitmap(builder, row.getBitmap());
            } else if ("String".equals(row.getType())) {
                // Rows with a style are printed in double size, the others in the normal font.
                int font = row.getStyle() == null ? PrintStyle.Font.NORMAL : PrintStyle.Font.DOUBLE_WIDHT_HEIGHT;
                addText(builder, row.getText(), PrintStyle.Align.LEFT, font);
            }
        }
        print(feed(builder).getPrintContent());
    }

    @Override
    public void analysisPrint(PrintBean printBean) {
        PrintContent.Builder builder = new PrintContent.Builder();
        if (printBean.getLogoBitmap() != null) {
            addBitmap(builder, printBean.getLogoBitmap());
        }
        if (printBean.getPrintMessage() != null) {
            for (String line : printBean.getPrintMessage()) {
                if (!StringUtils.isEmpty(line)) {
                    addText(builder, line.trim(), PrintStyle.Align.LEFT, PrintStyle.Font.NORMAL);
                }
            }
        }
        if (printBean.getQrCodeBitmap() != null) {
            addBitmap(builder, printBean.getQrCodeBitmap());
        }
        print(feed(builder).getPrintContent());
    }

    @Override
    public void htmlPrint(Bitmap printBitmap) {
        PrintContent.Builder builder = new PrintContent.Builder();
        addBitmap(builder, printBitmap);
        print(feed(builder).getPrintContent());
    }

    @Override
    public void splPrint(final byte[] printBytes) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Printer printer = openPrinter();
                if (printer == null) {
                    return;
                }
                finishPrint(printer, printer.print(printBytes));
            }
        }).start();
    }

    private static void addText(PrintContent.Builder builder, String text, int align, int font) {
        builder.addSectionContent(new PrintContent.SectionContent(new PrintStyle(align, font), text)).addLine();
    }

    private static void addBitmap(PrintContent.Builder builder, Bitmap bitmap) {
        PrintContent.SectionContent section = new PrintContent.SectionContent();
        section.printStyle = new PrintStyle(PrintStyle.Align.CENTER, PrintStyle.Font.NORMAL);
        section.mBitmap = bitmap;
        builder.addSectionContent(section).addLine();
    }

    /** Three empty lines move the receipt past the tear-off edge. */
    private static PrintContent.Builder feed(PrintContent.Builder builder) {
        for (int i = 0; i < 3; i++) {
            addText(builder, " ", PrintStyle.Align.LEFT, PrintStyle.Font.NORMAL);
        }
        return builder;
    }

    private void print(final PrintContent content) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Printer printer = openPrinter();
                if (printer == null) {
                    return;
                }
                finishPrint(printer, printer.print(content));
            }
        }).start();
    }

    /**
     * The opened printer, or null after sending the reason to printHandler.
     */
    private Printer openPrinter() {
        Printer printer = (Printer) getDevice(TYPE_PRINTER);
        if (printer == null) {
            Utils.sendMessage(printHandler, 0, "打印服务未连接");
            return null;
        }
        int ret = printer.open();
        if (ret < 0) {
            Utils.sendMessage(printHandler, 0, "打开打印机失败 : " + ret);
            return null;
        }
        return printer;
    }

    private void finishPrint(Printer printer, int ret) {
        printer.close();
        if (ret < 0) {
            Utils.sendMessage(printHandler, 0, "打印失败 : " + ret);
        } else {
            printHandler.sendEmptyMessage(-1);
        }
    }

    @Override
    public void destroyPrint() {
        LogUtils.d("wizarpos 关闭打印");
    }

    // ------------------------------------------------------------------ card reading

    @Override
    public void initReadCard(Handler mHandler, Context context) {
        LogUtils.d("wizarpos 初始化读卡");
        readHandler = mHandler;
        mContext = context;
        synchronized (this) {
            readRequested = true;
        }
        startDeviceManager();
        if (serviceRunning) {
            startReadThread();
        }
    }

    private synchronized void startReadThread() {
        if (readThread != null) {
            readThread.stopRunning();
        }
        readThread = new ReadCardThread(lastReadThread);
        lastReadThread = readThread;
        readThread.start();
    }

    @Override
    public void transferReadCard() {
        LogUtils.d("wizarpos 重新调用读卡");
        synchronized (this) {
            readRequested = true;
        }
        if (serviceRunning) {
            startReadThread();
        }
    }

    @Override
    public synchronized void stopReadCard() {
        LogUtils.d("wizarpos 停止读卡");
        readRequested = false;
        if (readThread != null) {
            readThread.stopRunning();
            readThread = null;
        }
    }

    @Override
    public void destroyReadCard() {
        LogUtils.d("wizarpos 结束读卡");
        stopReadCard();
        if (readHandler != null) {
            readHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Polls the stripe reader and the contactless reader in turn until a card is found or
     * stopRunning is called. One card ends the thread; transferReadCard starts the next round.
     */
    class ReadCardThread extends Thread {
        private volatile boolean isReadRunning = true;
        private final Thread previous;

        ReadCardThread(Thread previous) {
            this.previous = previous;
        }

        @Override
        public void run() {
            // The readers are shared: the previous round must have closed them before this one
            // opens them, or its close would end this round's search.
            try {
                if (previous != null) {
                    previous.join();
                }
            } catch (InterruptedException e) {
                return;
            }
            MagneticStripeCardReader msr = (MagneticStripeCardReader) getDevice(TYPE_MAGNETIC);
            ContactlessCardReader rf = (ContactlessCardReader) getDevice(TYPE_CONTACTLESS);
            if (msr == null && rf == null) {
                Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "未检测到读卡设备");
                return;
            }
            boolean msrOpen = msr != null && msr.open() >= 0;
            boolean rfOpen = rf != null && rf.open() >= 0;
            try {
                while (isReadRunning) {
                    if (msrOpen && msr.waitForCard(POLL_MS) == 0) {
                        readStripe(msr);
                        return;
                    }
                    if (rfOpen && isReadRunning && rf.waitForCard(RF_SEARCH_MODE, RF_CARD_TYPE, POLL_MS) == 0) {
                        readMifare(rf);
                        return;
                    }
                    if (!msrOpen && !rfOpen) {
                        Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "打开读卡设备失败");
                        return;
                    }
                }
            } finally {
                if (msrOpen) {
                    msr.close();
                }
                if (rfOpen) {
                    rf.close();
                }
            }
        }

        public void stopRunning() {
            isReadRunning = false;
        }
    }

    /** Track 2 (index 1) is the card number. */
    private void readStripe(MagneticStripeCardReader msr) {
        byte[] track2 = msr.getTrackData(1);
        if (track2 == null || track2.length == 0) {
            Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "刷卡失败");
        } else {
            Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Success, new String(track2));
        }
    }

    /**
     * Sector 1 holds the card number: byte 0 of block 5 (sector 1, block 1) is its length, the
     * number starts at byte 2, and numbers longer than 14 bytes go on in block 6 from byte 0.
     */
    private void readMifare(ContactlessCardReader rf) {
        byte[] keyA = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        if (rf.verifyPinMifare(1, 0, keyA) < 0) {
            Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "IC卡密码认证失败");
            return;
        }
        byte[] block5 = new byte[16];
        if (rf.readMifare(1, 1, block5) < 0 || block5[0] < 0) {
            Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "读取IC卡信息失败");
            return;
        }
        int length = block5[0];
        byte[] cardNo = new byte[length];
        System.arraycopy(block5, 2, cardNo, 0, Math.min(length, 14));
        if (length > 14) {
            byte[] block6 = new byte[16];
            if (rf.readMifare(1, 2, block6) < 0) {
                Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "读取IC卡信息失败");
                return;
            }
            System.arraycopy(block6, 0, cardNo, 14, Math.min(length - 14, 16));
        }
        Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Success, new String(cardNo));
    }
}
