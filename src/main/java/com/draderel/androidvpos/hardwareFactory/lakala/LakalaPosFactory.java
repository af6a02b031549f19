/*
 * Drives a POS terminal's printer and its magnetic-stripe and contactless card readers through a
 * vendor device service bound over AIDL. Each init method stores the caller's Handler and Context
 * and then binds the same service with its own ServiceConnection. When the service connects, the
 * matching callback fetches the printer, the card readers or the system interface. Print methods
 * check printer state, queue bitmaps and text, and report results to the print handler: what 0
 * carries is an error string, and -1 means done. Card reading runs a swipe listener thread and a
 * polling contactless thread that post results to the read handler and stop both readers after a
 * card is handled.
 */
package com.draderel.androidvpos.hardwareFactory.lakala;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.velrorio.cloudpos.aidl.AidlDeviceService;
import com.velrorio.cloudpos.aidl.magcard.AidlMagCard;
import com.velrorio.cloudpos.aidl.magcard.MagCardListener;
import com.velrorio.cloudpos.aidl.magcard.TrackData;
import com.velrorio.cloudpos.aidl.printer.AidlPrinter;
import com.velrorio.cloudpos.aidl.printer.AidlPrinterListener;
import com.velrorio.cloudpos.aidl.printer.PrintItemObj;
import com.velrorio.cloudpos.aidl.rfcard.AidlRFCard;
import com.velrorio.cloudpos.aidl.system.AidlSystem;
import com.velrorio.cloudpos.util.Debug;
import com.draderel.androidvpos.hardwareFactory.HardwareFactory;
import com.draderel.androidvpos.hardwareFactory.PrintBean;
import com.draderel.androidvpos.hardwareFactory.PrintRowBean;
import com.draderel.androidvpos.readcard.ReadCardAct;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LakalaPosFactory extends HardwareFactory {
    /**
     * Intent action used to find the device service; binding only proceeds if exactly one service
     * answers to it.
     */
    private static final String LKL_SERVICE_ACTION = "lkl_cloudpos_mid_service";
    public static int LAKALA_BANKPAY = 100;

    /**
     * Set when printConnection connects and cleared on disconnect or destroyPrint; destroyPrint
     * unbinds only while it is true.
     */
    private boolean isPrintOpen = false;
    /**
     * True once rfCardDev.open() succeeds and false after destroyReadCard; transferReadCard
     * restarts contactless polling only while it is true.
     */
    private boolean isRFOpen = false;

    /**
     * Filled only through snConn after initDevice binds, and used to read the serial number.
     */
    private AidlSystem systemInf = null;
    private AidlPrinter printDev;
    private AidlRFCard rfCardDev;
    private AidlMagCard magCardDev;
    /**
     * Swipe and contactless workers; each is replaced or nulled whenever reading starts or stops,
     * so at most one of each is referenced here.
     */
    private MSRThread msrThread;
    private RFCardThread rfThread;

    /**
     * Turns an action-only intent into one aimed at a single component. Android requires that for
     * bindService. Returns null when the package manager lists no matching service or more than
     * one.
     */
    public static Intent getExplicitIntent(Context context, Intent implicitIntent) {
        // 找到所有的服务
        List<ResolveInfo> resolveInfo = context
                .getPackageManager()
                .queryIntentServices(implicitIntent, 0);
        // 确认服务唯一
        if (resolveInfo == null || resolveInfo.size() != 1) {
            // Zero or several matches both give null, so an ambiguous install is treated like a
            // missing one.
            return null;
        }

        // 去组装一个明确的 Intent
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);

        // Copying the implicit intent keeps its action and extras, and setComponent then pins it
        // to the one resolved service.
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);

        return explicitIntent;
    }

    /** This model's own instance (each factory class keeps its own). */
    private static HardwareFactory hardwareFactory;

    /**
     * Double-checked creation of this model's instance. lockObj belongs to HardwareFactory.
     */
    public static HardwareFactory getInstance() {
        if (hardwareFactory == null) {
            synchronized (lockObj) {
                if (hardwareFactory == null) {
                    hardwareFactory = new LakalaPosFactory();
                }
            }
        }
        return hardwareFactory;
    }

    @Override
    public String getPrintType() {
        return "rjson";
    }

    @Override
    public int getPrintWidth() {
        return 380;
    }

    /**
     * Raw byte buffers are not printed on this device. The caller gets a code-0 message saying the
     * print type is unsupported.
     */
    @Override
    public void splPrint(byte[] buffer) {
        Utils.sendMessage(printHandler, 0, "不支持的打印类型");
    }

    /**
     * Prints mixed rows in list order. Image rows go straight to printBmp, and consecutive String
     * rows are batched into one printText call. Returns silently if the printer service has not
     * connected yet.
     */
    @Override
    public void jsonPrint(List<PrintRowBean> printList) {
        try {
            if (printDev == null) {
                return;
            }

            // Only state 0 prints. States 1 and 2 and any other value each map to their own error
            // message below.
            int state = printDev.getPrinterState();
            if (state == 0) {
                // Buffer of text rows collected since the last flush; it is sent and cleared
                // whenever the run of String rows ends.
                List<PrintItemObj> printItems = new ArrayList<>();
                for (int i = 0; i < printList.size(); i++) {
                    final PrintRowBean rowBean = printList.get(i);

                    // Row types are compared by exact string, and a row whose type is neither
                    // "Image" nor "String" is skipped. A null type throws here.
                    if (rowBean.getType().equals("Image")) {
                        final Bitmap bm = rowBean.getBitmap();

                        printDev.printBmp(0, bm.getWidth(), bm.getHeight(), bm, new AidlPrinterListener.Stub() {
                            @Override
                            public void onError(int errorCode) throws RemoteException {
                                LogUtils.d("lakala 打印图片失败 : " + errorCode);
                                Utils.sendMessage(printHandler, 0, "打印失败 : " + errorCode);
                            }

                            @Override
                            public void onPrintFinish() throws RemoteException {
                                LogUtils.d("lakala 打印成功");
                            }
                        });
                    } else if (rowBean.getType().equals("String")) {
                        printItems.add(new PrintItemObj(rowBean.getText()));
                    }

                    // Flushes when this is the last row or the next row is not a String;
                    // short-circuiting keeps get(i + 1) in range. For rows [String, String, Image,
                    // String], the flush happens at index 1 with two items, then the image prints
                    // at index 2, then index 3 flushes one item, which keeps the output order.
                    if ((i + 1) == printList.size() || (!printList.get(i + 1).getType().equals("String"))) {
                        printDev.printText(printItems, new AidlPrinterListener.Stub() {
                            @Override
                            public void onError(int errorCode) throws RemoteException {
                                LogUtils.d("lakala 打印文字失败 : " + errorCode);
                                Utils.sendMessage(printHandler, 0, "打印失败 : " + errorCode);
                            }

                            @Override
                            public void onPrintFinish() throws RemoteException {
                                LogUtils.d("lakala 打印成功");
                            }
                        });

                        // Clearing after handing the list to printText means the next batch starts
                        // empty. An Image row followed by another non-String row flushes an empty
                        // list.
                        printItems.clear();
                    }
                }

                // Three blank text rows sent after all content. Only this call's onPrintFinish
                // sends -1, so the caller's success signal is tied to this trailing feed and not
                // to the individual rows.
                printDev.printText(new ArrayList<PrintItemObj>() {
                    {
                        add(new PrintItemObj(""));
                        add(new PrintItemObj(""));
                        add(new PrintItemObj(""));
                    }
                }, new AidlPrinterListener.Stub() {
                    @Override
                    public void onPrintFinish() throws RemoteException {
                        LogUtils.d("lakala 打印成功");
                        printHandler.sendEmptyMessage(-1);
                    }

                    @Override
                    public void onError(int errorCode) throws RemoteException {
                        LogUtils.d("lakala 打印失败 : " + errorCode);
                        Utils.sendMessage(printHandler, 0, "打印失败 : " + errorCode);
                    }
                });
            } else {
                // State 1 reports out of paper, state 2 reports overheat protection, and any other
                // nonzero state is reported with its value appended.
                if (state == 1) {
                    Utils.sendMessage(printHandler, 0, "打印机缺纸");
                } else if (state == 2) {
                    Utils.sendMessage(printHandler, 0, "打印机过热保护");
                } else {
                    Utils.sendMessage(printHandler, 0, "未知错误 : " + state);
                }
            }
        } catch (RemoteException e) {
            // A RemoteException from any call in the block stops the remaining calls and becomes a
            // single code-0 error message.
            e.printStackTrace();
            Utils.sendMessage(printHandler, 0, "打印异常");
        }
    }

    /**
     * Prints a receipt in the fixed order logo, text lines, QR code, blank feed. The logo and QR
     * bitmaps are optional and skipped when null.
     */
    @Override
    public void analysisPrint(final PrintBean printBean) {
        try {
            if (printDev == null) {
                return;
            }

            int state = printDev.getPrinterState();
            if (state == 0) {
                // The logo and QR bitmaps go through printBmp at offset 0 with their own width and
                // height. Their errors are reported, but their success only logs.
                Bitmap logoBitmap = printBean.getLogoBitmap();
                if (logoBitmap != null) {
                    printDev.printBmp(0, logoBitmap.getWidth(), logoBitmap.getHeight(), logoBitmap, new AidlPrinterListener.Stub() {
                        @Override
                        public void onError(int errorCode) throws RemoteException {
                            LogUtils.d("lakala 打印Logo失败 : " + errorCode);
                            Utils.sendMessage(printHandler, 0, "打印失败 : " + errorCode);
                        }

                        @Override
                        public void onPrintFinish() throws RemoteException {
                            LogUtils.d("lakala 打印成功");
                        }
                    });
                }

                final List<String> printMessage = printBean.getPrintMessage();
                // Empty strings, as judged by StringUtils.isEmpty, are dropped and the rest are
                // trimmed. This call's onPrintFinish sends -1, so success is signalled after the
                // text and before the QR code and feed are reported.
                printDev.printText(new ArrayList<PrintItemObj>() {
                    {
                        for (String rowBean : printMessage) {
                            if (StringUtils.isEmpty(rowBean)) {
                                continue;
                            }
                            add(new PrintItemObj(rowBean.trim()));
                        }
                    }
                }, new AidlPrinterListener.Stub() {
                    @Override
                    public void onError(int errorCode) throws RemoteException {
                        LogUtils.d("lakala 打印文字失败 : " + errorCode);
                        Utils.sendMessage(printHandler, 0, "打印失败 : " + errorCode);
                    }

                    @Override
                    public void onPrintFinish() throws RemoteException {
                        LogUtils.d("lakala 打印成功");
                        printHandler.sendEmptyMessage(-1);
                    }
                });

                // The QR code is queued after the text block, so it prints below the message
                // lines.
                Bitmap qrBitmap = printBean.getQrCodeBitmap();
                if (qrBitmap != null) {
                    printDev.printBmp(0, qrBitmap.getWidth(), qrBitmap.getHeight(), qrBitmap, new AidlPrinterListener.Stub() {
                        @Override
                        public void onError(int errorCode) throws RemoteException {
                            LogUtils.d("lakala 打印二维码失败 : " + errorCode);
                            Utils.sendMessage(printHandler, 0, "打印失败 : " + errorCode);
                        }

                        @Override
                        public void onPrintFinish() throws RemoteException {
                            LogUtils.d("lakala 打印成功");
                        }
                    });
                }

                // Trailing feed whose callbacks only log, so a failure here never reaches the
                // print handler.
                printDev.printText(new ArrayList<PrintItemObj>() {
                    {
                        add(new PrintItemObj(""));
                        add(new PrintItemObj(""));
                        add(new PrintItemObj(""));
                    }
                }, new AidlPrinterListener.Stub() {
                    @Override
                    public void onError(int errorCode) throws RemoteException {
                        LogUtils.d("lakala 打印失败 : " + errorCode);
                    }

                    @Override
                    public void onPrintFinish() throws RemoteException {
                        LogUtils.d("lakala 打印成功");
                    }
                });
            } else {
                if (state == 1) {
                    Utils.sendMessage(printHandler, 0, "打印机缺纸");
                } else if (state == 2) {
                    Utils.sendMessage(printHandler, 0, "打印机过热保护");
                } else {
                    Utils.sendMessage(printHandler, 0, "未知错误 : " + state);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            Utils.sendMessage(printHandler, 0, "打印异常");
        }
    }

    /**
     * Prints one prerendered bitmap followed by the blank feed. A null bitmap throws a
     * NullPointerException, which the RemoteException catch does not handle.
     */
    @Override
    public void htmlPrint(final Bitmap bitmap) {
        try {
            if (printDev == null) {
                return;
            }

            int state = printDev.getPrinterState();
            if (state == 0) {
                printDev.printBmp(0, bitmap.getWidth(), bitmap.getHeight(), bitmap, new AidlPrinterListener.Stub() {
                    @Override
                    public void onError(int errorCode) throws RemoteException {
                        LogUtils.d("lakala 打印失败 : " + errorCode);
                        Utils.sendMessage(printHandler, 0, "打印失败 : " + errorCode);
                    }

                    @Override
                    public void onPrintFinish() throws RemoteException {
                        LogUtils.d("lakala 打印成功");
                        // Success is signalled when the bitmap finishes. The feed below reports
                        // nothing to the handler.
                        printHandler.sendEmptyMessage(-1);
                    }
                });

                // Three empty rows feed the paper past the image; errors here are only logged.
                printDev.printText(new ArrayList<PrintItemObj>() {
                    {
                        add(new PrintItemObj(""));
                        add(new PrintItemObj(""));
                        add(new PrintItemObj(""));
                    }
                }, new AidlPrinterListener.Stub() {
                    @Override
                    public void onError(int errorCode) throws RemoteException {
                        LogUtils.d("lakala 打印失败 : " + errorCode);
                    }

                    @Override
                    public void onPrintFinish() throws RemoteException {
                        LogUtils.d("lakala 打印成功");
                    }
                });
            } else {
                if (state == 1) {
                    Utils.sendMessage(printHandler, 0, "打印机缺纸");
                } else if (state == 2) {
                    Utils.sendMessage(printHandler, 0, "打印机过热保护");
                } else {
                    Utils.sendMessage(printHandler, 0, "未知错误");
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            Utils.sendMessage(printHandler, 0, "打印异常");
        }
    }

    /**
     * Only binds the service to fetch the serial number. mContext must be set first because
     * bindServices reads it.
     */
    @Override
    public void initDevice(Context context) {
        mContext = context;

        bindServices(snConn);
    }

    /**
     * The handler must be stored before binding, because the connection callbacks and every print
     * method post to it. printDev stays null until onServiceConnected runs later, so printing
     * right after this call returns without output.
     */
    @Override
    public void initPrint(Handler handler, Context context) {
        LogUtils.d("lakala 开启打印");
        printHandler = handler;
        mContext = context;

        bindServices(printConnection);
    }

    /**
     * Binding starts the readers from readConnection once the service connects, with no separate
     * start call needed. Results go to the handler given here.
     */
    @Override
    public void initReadCard(Handler hand, Context context) {
        LogUtils.d("lakala 初始化读卡");
        readHandler = hand;
        mContext = context;

        bindServices(readConnection);
    }

    /**
     * Full teardown of card reading. It stops the swipe search, drops both worker threads, closes
     * the contactless reader, purges messages still queued on readHandler and unbinds. readHandler
     * and mContext must already be set by initReadCard.
     */
    @Override
    public void destroyReadCard() {
        LogUtils.d("lakala 结束读卡");
        try {
            if (magCardDev != null) {
                magCardDev.stopSearch();
            }

            if (msrThread != null) {
                msrThread.interrupt();
                msrThread = null;
            }

            if (rfThread != null) {
                rfThread.stopRunning();
                rfThread = null;
            }

            // Clearing the flag before closing means a later transferReadCard will not start
            // contactless polling on a closed reader.
            isRFOpen = false;
            if (rfCardDev != null) {
                rfCardDev.close();
            }

            readHandler.removeCallbacksAndMessages(null);
            // Unbinding a connection that is not currently bound throws IllegalArgumentException,
            // which the catch below swallows, so calling this twice is tolerated.
            mContext.getApplicationContext().unbindService(readConnection);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses reading without unbinding, so transferReadCard can restart it. The swipe success
     * callback and the contactless thread both call this after handling a card, which ends both
     * readers. magCardDev is dereferenced without a check, so this needs the read service to have
     * connected.
     */
    @Override
    public void stopReadCard() {
        LogUtils.d("lakala 停止读卡");
        try {
            magCardDev.stopSearch();

            if (msrThread != null) {
                msrThread.interrupt();
                msrThread = null;
            }

            if (rfThread != null) {
                rfThread.stopRunning();
                rfThread = null;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts reading on the existing binding after stopReadCard. A new swipe thread always
     * starts, and contactless polling restarts only if the reader was opened successfully.
     */
    @Override
    public void transferReadCard() {
        LogUtils.d("lakala 重新调用读卡");
        msrThread = new MSRThread();
        msrThread.start();

        if (isRFOpen) {
            rfThread = new RFCardThread();
            rfThread.start();
        }
    }

    /**
     * The isPrintOpen guard avoids unbinding a connection that never connected or already dropped.
     */
    @Override
    public void destroyPrint() {
        LogUtils.d("lakala 关闭打印");
        if (isPrintOpen) {
            mContext.getApplicationContext().unbindService(printConnection);
            isPrintOpen = false;
        }
    }

    /**
     * Connection used by initDevice; it only extracts the system interface and caches the serial
     * number.
     */
    private ServiceConnection snConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Debug.d("aidlService服务连接成功");
            if (binder != null) {
                AidlDeviceService serviceManager = AidlDeviceService.Stub.asInterface(binder);
                onDeviceConnected(serviceManager);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Debug.d("AidlService服务断开了");
        }
    };

    /**
     * Reads the terminal serial number through the system interface and stores it in CacheUtils
     * under "posSN". A RemoteException leaves the cache unchanged.
     */
    public void onDeviceConnected(AidlDeviceService serviceManager) {
        try {
            systemInf = AidlSystem.Stub.asInterface(serviceManager.getSystemService());
            CacheUtils.setString(mContext, "posSN", systemInf.getSerialNo());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared bind step for all three connections. It resolves LKL_SERVICE_ACTION to an explicit
     * intent and binds through the application context, so the later unbind calls, which use the
     * same context, match this bind.
     */
    public void bindServices(ServiceConnection connection) {
        try {
            Intent intent = new Intent();
            intent.setAction(LKL_SERVICE_ACTION);
            Intent eintent = new Intent(getExplicitIntent(mContext, intent));

            // BIND_AUTO_CREATE starts the service if needed. Only this boolean is logged, and any
            // exception thrown while building the intent or binding is dropped by the empty catch.
            boolean result = mContext.getApplicationContext().bindService(eintent, connection, Context.BIND_AUTO_CREATE);
            LogUtils.d("lakala " + (result ? "服务绑定成功" : "服务绑定失败"));

        } catch (Exception e) {
        }
    }

    /**
     * isPrintOpen is set before the binder null check, so destroyPrint will unbind even if no
     * printer was fetched.
     */
    private ServiceConnection printConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            LogUtils.d("打印服务连接成功");
            isPrintOpen = true;
            if (binder != null) {
                AidlDeviceService serviceManager = AidlDeviceService.Stub.asInterface(binder);
                onPrintDeviceConnected(serviceManager);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isPrintOpen = false;
            LogUtils.d("打印服务断开");

            // A dropped service is reported to the print handler as a code-0 error string.
            Utils.sendMessage(printHandler, 0, "打印服务断开");
        }
    };

    /**
     * Stores the printer proxy that every print method checks for null before use.
     */
    private void onPrintDeviceConnected(AidlDeviceService serviceManager) {
        try {
            printDev = AidlPrinter.Stub.asInterface(serviceManager.getPrinter());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Connection for initReadCard; a null binder leaves the readers unset and nothing starts.
     */
    private ServiceConnection readConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (binder != null) {
                LogUtils.d("读卡服务连接成功");
                AidlDeviceService serviceManager = AidlDeviceService.Stub.asInterface(binder);
                onReadDeviceConnected(serviceManager);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.d("读卡服务断开了");
        }
    };

    /**
     * Fetches both readers and starts a fresh swipe thread after dropping any previous one.
     * Contactless polling starts only when open() returns true, and an earlier polling thread is
     * stopped first, so repeated connections do not leave duplicate workers.
     */
    private void onReadDeviceConnected(AidlDeviceService serviceManager) {
        try {
            magCardDev = AidlMagCard.Stub.asInterface(serviceManager.getMagCardReader());
            if (msrThread != null) {
                msrThread.interrupt();
                msrThread = null;
            }

            msrThread = new MSRThread();
            msrThread.start();

            rfCardDev = AidlRFCard.Stub.asInterface(serviceManager.getRFIDReader());
            if (rfCardDev.open()) {
                isRFOpen = true;
                if (rfThread != null) {
                    rfThread.stopRunning();
                    rfThread = null;
                }

                rfThread = new RFCardThread();
                rfThread.start();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Polls the contactless reader every 500 ms until stopRunning is called. A detected card is
     * powered up, authenticated, read and halted, and its text or an error is posted to
     * readHandler.
     */
    class RFCardThread extends Thread {
        /**
         * Loop flag; stopRunning clears it and the loop exits after the current pass, including
         * its sleep.
         */
        private boolean isReadRunning = true;

        @Override
        public void run() {
            while (isReadRunning) {
                try {
                    LogUtils.d("RFCardThread run -----> " + Thread.currentThread().getId());

                    // No card present means no message, only the sleep before the next poll.
                    if (rfCardDev.isExist()) {
                        LogUtils.d("lakala 寻卡成功");
                        // The reset response must be non-empty to continue, and it is passed to
                        // auth. An empty or null response skips straight to halt with no message
                        // to the handler.
                        byte[] rfidBytes = rfCardDev.reset(32);
                        if (rfidBytes != null && rfidBytes.length > 0) {
                            LogUtils.d("lakala 上电成功");
                            // Card key A (placeholder)
                            byte[] keyA = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
                            // A result of 0 from auth means success; any other value posts the
                            // authentication-failure message.
                            int result = rfCardDev.auth(0, (byte) 5, keyA, rfidBytes);
                            if (result == 0) {
                                LogUtils.d("lakala 认证成功");
                                byte[] data = new byte[32];
                                if (rfCardDev.readBlock((byte) 5, data) == 0) {
                                    // Byte 0 of block 5 holds the text length, and the text itself
                                    // starts at byte 2. A byte with its high bit set gives a
                                    // negative length, which the check below rejects.
                                    int charSize = data[0];
                                    LogUtils.d("lakala 读取块数据成功 : " + charSize);

                                    // With the 32-byte buffer the accepted range is 0 to 46.
                                    // Anything outside it posts the read-failure message.
                                    if (charSize < 0 || charSize > 14 + data.length) {
                                        Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "读取IC卡信息失败");
                                    } else {
                                        byte[] charBytes = new byte[charSize];
                                        // Copies up to charSize bytes from data[2] onward,
                                        // stopping at the buffer end. For charSize 10, charBytes
                                        // receives data[2] through data[11].
                                        for (int i = 0; i < charSize && i + 2 < data.length; i++) {
                                            charBytes[i] = data[i + 2];
                                        }

                                        // Lengths over 14 take positions 14 onward from block 6,
                                        // starting at its byte 0. For charSize 20, positions 0–13
                                        // come from data[2..15] and positions 14–19 from
                                        // extryData[0..5]. If block 6 fails to read, those
                                        // positions keep the bytes copied from block 5.
                                        if (charSize > 14) {
                                            byte[] extryData = new byte[32];
                                            if (rfCardDev.readBlock((byte) 6, extryData) == 0) {
                                                for (int i = 14; i < charSize && i - 14 < extryData.length; i++) {
                                                    charBytes[i] = extryData[i - 14];
                                                }
                                            }
                                        }

                                        // new String(byte[]) decodes with the platform default
                                        // charset.
                                        LogUtils.d("lakala IC卡 : " + new String(charBytes));
                                        Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Success, new String(charBytes));
                                    }
                                } else {
                                    Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "读取IC卡信息失败");
                                }
                            } else {
                                Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "IC卡密码认证失败");
                            }
                        }

                        // Runs for every detected card whatever the outcome. halt releases the
                        // card, and stopReadCard clears this thread's flag and ends the swipe
                        // search, so one tap ends reading until transferReadCard.
                        rfCardDev.halt();
                        stopReadCard();
                    }

                    // An interrupt only cuts this sleep short and is logged; the loop keeps going
                    // until isReadRunning is false.
                    Thread.sleep(500);
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * This is the only way to end the polling loop, because the thread ignores interrupts.
         */
        public void stopRunning() {
            isReadRunning = false;
        }
    }

    /**
     * Starts one swipe search and returns; results arrive through the listener callbacks, which
     * post to readHandler.
     */
    class MSRThread extends Thread {
        @Override
        public void run() {
            // Exits at once if the reader has not been fetched, so no message is sent in that
            // case.
            if (magCardDev == null) {
                return;
            }

            try {
                // The listener posts a success with track data, a failure message for timeout,
                // track failure or error code, and only logs a cancellation.
                magCardDev.searchCard(60000, new MagCardListener.Stub() {
                    @Override
                    public void onSuccess(TrackData trackData) throws RemoteException {
                        LogUtils.d("lakala 刷磁条卡成功");
                        // Only the second track's data is sent to the handler as the card result.
                        String dataStr = trackData.getSecondTrackData();

                        Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Success, dataStr);
                        // Stopping after success also ends contactless polling, so a swiped card
                        // ends the other reader too.
                        stopReadCard();
                    }

                    @Override
                    public void onTimeout() throws RemoteException {
                        Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "刷卡超时");
                    }

                    @Override
                    public void onGetTrackFail() throws RemoteException {
                        Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "刷卡失败");
                    }

                    @Override
                    public void onError(int errorCode) throws RemoteException {
                        Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "刷卡错误 : " + errorCode);
                    }

                    // Cancellation produces no handler message, so stopping a search does not
                    // appear as a failure.
                    @Override
                    public void onCanceled() throws RemoteException {
                        LogUtils.d("lakala 刷卡被取消");
                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
                Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "刷卡异常RemoteException");
            } catch (NullPointerException e) {
                // A NullPointerException raised inside the searchCard call is turned into a
                // failure message instead of ending the thread with an uncaught exception.
                e.printStackTrace();
                Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "刷卡异常NullPointerException");
            }
        }
    }
}
