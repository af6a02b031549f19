/*
 * Drives a payment terminal's printer and card reader through a device service bound over Android
 * AIDL, and supports two service generations side by side. bindServices looks for the newer
 * service action first and falls back to the older one, setting the static newPos flag that the
 * print and read methods then check to choose between parallel code paths. initDevice, initPrint
 * and initReadCard each bind with their own ServiceConnection, whose callbacks fetch the system,
 * printer or card interfaces into fields that later calls depend on. Print jobs and card searches
 * run on worker or binder threads and report back by posting messages to the handlers given to
 * initPrint and initReadCard.
 */
package com.draderel.androidvpos.hardwareFactory.newland;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import cn.postar.sdk.PostarUtils;

import com.newland.aidl.deviceInfo.AidlDeviceInfo;
import com.newland.aidl.deviceService.AidlDeviceService;
import com.newland.aidl.pboc.AidlCheckCardListener;
import com.newland.aidl.pboc.AidlPBOC;
import com.newland.aidl.printer.AidlPrinter;
import com.newland.aidl.printer.AidlPrinterListener;
import com.newland.aidl.rfcard.AidlRFCard;
import com.newland.aidl.rfcard.PowerOnRFResult;
import com.welvovan.cloudpos.aidl.emv.AidlPboc;
import com.welvovan.cloudpos.aidl.magcard.TrackData;
import com.welvovan.cloudpos.aidl.printer.PrintItemObj;
import com.welvovan.cloudpos.aidl.system.AidlSystem;
import com.welvovan.cloudpos.data.PrinterConstant;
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

/**
 * Singleton implementation of HardwareFactory; the mContext, printHandler, readHandler and lockObj
 * fields used throughout are inherited from it, and each init method overwrites mContext with the
 * context it is given.
 */
public class NewlandPosFactory extends HardwareFactory {

    private static final String TAG = "NewlandPosFactory";
    /**
     * Action of the older device service, tried only when the newer action does not resolve to
     * exactly one installed service.
     */
    private static final String NLD_SERVICE_ACTION = "nld_cloudpos_device_service";
    /**
     * Tried first in bindServices; when it resolves to exactly one service, newPos is switched on.
     */
    private static final String NLD_SERVICE_ACTION_NEW = "com.newland.DeviceService";

    public static int NEWLAND_BANKPAY = 112;
    /**
     * Static and volatile, so one value is shared by every caller and thread; it is only ever set
     * to true here, never back to false.
     */
    public static volatile boolean newPos = false;

    /**
     * Printer interface of the older service, filled in by onPrintDeviceConnected; while it is
     * null the old print paths either report the default message or return without one.
     */
    com.welvovan.cloudpos.aidl.printer.AidlPrinter aidlPrinter = null;

    /**
     * Older device service from serviceConnection; cleared by the disconnect callbacks of both
     * serviceConnection and printConnection.
     */
    com.welvovan.cloudpos.aidl.AidlDeviceService aidlDeviceService = null;

    /**
     * System interface of the older service, used only to read the terminal serial number.
     */
    AidlSystem aidlSystem = null;
    /**
     * Contactless reader of the older service, used by readRFCCard and closed by destroyReadCard.
     */
    com.welvovan.cloudpos.aidl.rfcard.AidlRFCard aidlRFCard = null;
    /**
     * Card checker of the older service, used by EMVThread to start a search and by stopReadCard
     * and destroyReadCard to cancel it.
     */
    AidlPboc aidlPboc = null;
    /**
     * True from the print connection's connect callback until disconnect or destroyPrint;
     * destroyPrint unbinds only while it is true, so a second call does not unbind again.
     */
    private boolean isPrintOpen = false;
    /**
     * Current search thread; its being non-null is what lets stopReadCard cancel the remote
     * search, and stopReadCard sets it back to null.
     */
    private EMVThread emvThread;

    /**
     * Milliseconds taken at the start of jsonPrint and analysisPrint, read in the finish callbacks
     * to form the elapsed time in whole seconds.
     */
    long start ;

    /**
     * Connection used by initDevice: on connect it fetches the terminal serial number and stores
     * it in the cache under the key posSN.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.d("aidlService服务连接成功-------");
            // newPos is already decided here, because bindServices sets it before calling
            // bindService and Android delivers this callback later, never from inside bindService.
            if (newPos) {
                onServiceConnectedNew(name, service);
                return;
            }
            aidlDeviceService = com.welvovan.cloudpos.aidl.AidlDeviceService.Stub.asInterface(service);

            try {
                aidlSystem = AidlSystem.Stub.asInterface(aidlDeviceService.getSystemService());
                // The serial number is requested twice over the binder, once for the log and once
                // for the cache.
                LogUtils.d("SerialNo---> " + aidlSystem.getSerialNo());
                CacheUtils.setString(mContext, "posSN", aidlSystem.getSerialNo());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void onServiceConnectedNew(ComponentName name, IBinder service) {
            // Same job for the newer service, reading the serial number through the device-info
            // interface instead.
            aidlDeviceServiceNew = AidlDeviceService.Stub.asInterface(service);
            try {
                aidlSystemNew = AidlDeviceInfo.Stub.asInterface(aidlDeviceServiceNew.getDeviceInfo());
                LogUtils.d("new SerialNo---> " + aidlSystemNew.getSN());
                CacheUtils.setString(mContext, "posSN", aidlSystemNew.getSN());
            } catch (Exception e) {
                LogUtils.e("new初始化sn异常", e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.d("AidlService服务断开了");
            aidlDeviceService = null;
            aidlDeviceServiceNew = null;
        }
    };

    /**
     * Connection used by initPrint; on connect it fetches the printer interface for whichever
     * service generation was bound.
     */
    private ServiceConnection printConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isPrintOpen = false;
            aidlDeviceService = null;
            aidlDeviceServiceNew = null;
            LogUtils.d("打印服务断开");
            // Disconnection is reported to the print handler as a what=0 message with text, the
            // same shape as print failures.
            Utils.sendMessage(printHandler, 0, "打印服务断开");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            LogUtils.d("打印服务连接成功");
            // isPrintOpen is set before the null-binder check, so destroyPrint still unbinds even
            // when no printer was obtained.
            isPrintOpen = true;
            if (binder == null) return;
            if (newPos) {
                onPrintDeviceConnectedNew(AidlDeviceService.Stub.asInterface(binder));
            } else {
                // The local variable shadows the field of the same name, so the aidlDeviceService
                // field is left untouched by this connection.
                com.welvovan.cloudpos.aidl.AidlDeviceService aidlDeviceService = com.welvovan.cloudpos.aidl.AidlDeviceService.Stub.asInterface(binder);
                onPrintDeviceConnected(aidlDeviceService);
            }
        }
    };

    /**
     * Keeps only the printer interface; if getPrinter throws, aidlPrinter stays null and the old
     * print methods then take their null branch.
     */
    private void onPrintDeviceConnected(com.welvovan.cloudpos.aidl.AidlDeviceService deviceManager) {
        try {
            aidlPrinter = com.welvovan.cloudpos.aidl.printer.AidlPrinter.Stub.asInterface(deviceManager.getPrinter());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Connection used by initReadCard: on connect it fetches the card interfaces and immediately
     * starts a search, while disconnect only logs and leaves the interfaces set.
     */
    private ServiceConnection readConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.d("读卡服务断开了");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (binder == null) return;
            LogUtils.d("读卡服务连接成功");
            if (newPos) {
                onReadDeviceConnectedNew(AidlDeviceService.Stub.asInterface(binder));
            } else {
                com.welvovan.cloudpos.aidl.AidlDeviceService aidlService = com.welvovan.cloudpos.aidl.AidlDeviceService.Stub.asInterface(binder);
                onReadDeviceConnected(aidlService);
            }
        }
    };

    /**
     * Both interfaces are fetched before the thread starts, because EMVThread reads aidlPboc and
     * readRFCCard reads aidlRFCard as soon as a card is found.
     */
    private void onReadDeviceConnected(com.welvovan.cloudpos.aidl.AidlDeviceService deviceManager) {
        try {
            aidlPboc = AidlPboc.Stub.asInterface(deviceManager.getEMVL2());
            aidlRFCard = com.welvovan.cloudpos.aidl.rfcard.AidlRFCard.Stub.asInterface(deviceManager.getRFIDReader());
            // A previous search thread is interrupted and dropped, so emvThread only ever refers
            // to the newest search.
            if (emvThread != null) {
                emvThread.interrupt();
                emvThread = null;
            }
            emvThread = new EMVThread();
            emvThread.start();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 寻卡线程：磁条卡、IC卡、非接卡
     */
    class EMVThread extends Thread {
        /**
         * Old path: checkCard is asked to search with all three flags set and a 15000 wait, and
         * each outcome arrives on a listener callback that posts to readHandler. Timeouts, swipe
         * failures, contact chip cards and module errors send ReadCard_Fail with text; a swiped
         * card sends ReadCard_Success; a contactless card is read in place by readRFCCard.
         */
        @Override
        public void run() {
            if (newPos) {
                runNew();
            } else {
                try {
                    if (aidlPboc != null) {

                        aidlPboc.checkCard(true, true, true,
                                15000, new com.welvovan.cloudpos.aidl.emv.AidlCheckCardListener.Stub() {

                                    @Override
                                    public void onTimeout() {
                                        Utils.sendMessage(readHandler,
                                                ReadCardAct.ReadCard_Fail, "读卡超时");
                                    }

                                    @Override
                                    public void onSwipeCardFail() {
                                        Utils.sendMessage(readHandler,
                                                ReadCardAct.ReadCard_Fail, "检到磁卡,刷卡失败");
                                    }

                                    @Override
                                    public void onFindMagCard(TrackData trackData) {
                                        String msg = "检到磁卡"
                                                + trackData.getCardno();
                                        msg += "检到磁卡"
                                                + trackData.getFirstTrackData();
                                        msg += "检到磁卡"
                                                + trackData.getSecondTrackData();
                                        msg += "检到磁卡"
                                                + trackData.getThirdTrackData();
                                        msg += "检到磁卡"
                                                + trackData.getExpiryDate();
                                        msg += "检到磁卡"
                                                + trackData.getServiceCode();
                                        msg += "检到磁卡"
                                                + trackData.getFormatTrackData();

                                        // Only the second track is handed over as the success
                                        // payload; stopReadCard then cancels the remote search and
                                        // clears emvThread.
                                        Utils.sendMessage(readHandler,
                                                ReadCardAct.ReadCard_Success, trackData.getSecondTrackData());
                                        stopReadCard();
                                    }

                                    @Override
                                    public void onFindICCard() {
                                        Utils.sendMessage(readHandler,
                                                ReadCardAct.ReadCard_Fail, "目前只支持非接IC卡");
                                    }

                                    @Override
                                    public void onFindRFCard() {
                                        // This runs on the binder thread that delivers the
                                        // callback, so readRFCCard's card reads and its 500 ms
                                        // sleep block that thread rather than EMVThread.
                                        readRFCCard();
                                    }

                                    @Override
                                    public void onError(int code) {
                                        Utils.sendMessage(readHandler,
                                                ReadCardAct.ReadCard_Fail, "设备模块错误");
                                    }

                                    // Cancellation, as caused by stopReadCard, sends no message,
                                    // so the read screen gets no extra result after a success.
                                    @Override
                                    public void onCanceled() {

                                    }
                                });
                    } else {
                        // aidlPboc is null when the read connection has not connected yet or
                        // getEMVL2 failed.
                        Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "未检到emv设备实例,先初始化");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from starting the search is reported with its message
                    // appended.
                    Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "emv search card failed:" + e.getMessage());
                }
            }
        }

        /**
         * New path: the same search expressed as a Bundle of options for the newer card interface,
         * with the same mapping of callbacks to handler messages as the old path.
         */
        private void runNew() {
            try {
                if (aidlPbocNew != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isSupportMagCard", true);
                    bundle.putBoolean("isSupportICCard", true);
                    bundle.putBoolean("isSupportRFCard", true);
                    // TDKindex, isCheck and timeout are passed as given; their meaning lies in the
                    // newer card interface.
                    bundle.putInt("TDKindex", -1);
                    bundle.putBoolean("isCheck", false);
                    bundle.putInt("timeout", 15);

                    aidlPbocNew.checkCard(bundle, new AidlCheckCardListener.Stub() {

                        @Override
                        public void onTimeout() {
                            Utils.sendMessage(readHandler,
                                    ReadCardAct.ReadCard_Fail, "读卡超时");
                        }

                        @Override
                        public void onFindMagCard(Bundle trackBundle) {
                            String cardNo = "检到磁卡 卡号"
                                    + trackBundle.getString("TRACK1");
                            String track1 = "检到磁卡 磁道 1 数据"
                                    + trackBundle.getString("TRACK1");
                            String track2 = "检到磁卡 磁道 2 数据"
                                    + trackBundle.getString("TRACK2");
                            String track3 = "检到磁卡 磁道 3 数据"
                                    + trackBundle.getString("TRACK3");
                            String serviceCode = "检到磁卡 服务码"
                                    + trackBundle.getString("SERVICE_CODE");
                            String endDate = "检到磁卡 卡片有效期"
                                    + trackBundle.getString("EXPIRED_DATE");

                            // As in the old path, the TRACK2 value is the success payload and the
                            // search is then cancelled.
                            Utils.sendMessage(readHandler,
                                    ReadCardAct.ReadCard_Success, trackBundle.getString("TRACK2"));
                            stopReadCard();
                        }

                        @Override
                        public void onFindICCard() {
                            Utils.sendMessage(readHandler,
                                    ReadCardAct.ReadCard_Fail, "目前只支持非接IC卡");
                        }

                        @Override
                        public void onFindRFCard() {
                            readRFCCardNew();
                        }

                        @Override
                        public void onError(final int code, String message) {
                            String msg = "设备模块错误" + code + " " + message;
                            Utils.sendMessage(readHandler,
                                    ReadCardAct.ReadCard_Fail, "设备模块错误");
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    return;
                } else {
                    Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "未检到emv设备实例,先初始化");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "emv search card failed:" + e.getMessage());
            }
        }
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private NewlandPosFactory() {

    }

    /** This model's own instance (each factory class keeps its own). */
    private static HardwareFactory hardwareFactory;

    /**
     * Lazily creates the instance under lockObj; the second null check stops two threads that both
     * passed the first check from each creating one.
     */
    public static HardwareFactory getInstance() {
        if (hardwareFactory == null) {
            synchronized (lockObj) {
                if (hardwareFactory == null) {
                    hardwareFactory = new NewlandPosFactory();
                }
            }
        }
        return hardwareFactory;
    }

    /**
     * Binds conn to the device service, choosing the newer action when exactly one service handles
     * it and otherwise the older one. Binding goes through the application context, and the
     * destroy methods unbind through the application context too, so both calls use the same
     * context as Android requires. Failures are only logged, so callers learn of them only by the
     * connection callback never running.
     */
    public void bindServices(ServiceConnection conn) {
        try {
            boolean bindFlag = false;
            Intent intentService = null;

            Intent intent = new Intent();
            intent.setAction(NLD_SERVICE_ACTION_NEW);
            // For example, if the newer action resolves to one service, newPos becomes true and
            // the older action is never queried; if it resolves to none or to two, the older
            // action is tried.
            intentService = getExplicitIntent(mContext, intent);
            if (intentService != null) {
                newPos = true;
            } else {
                intent.setAction(NLD_SERVICE_ACTION);
                intentService = getExplicitIntent(mContext, intent);
            }

            // When neither action resolves, intentService is null and this copy throws, which the
            // catch below logs, so nothing is bound and no callback runs.
            intentService = new Intent(intentService);
            // BIND_AUTO_CREATE starts the service if it is not running, so the connection callback
            // can arrive even when it was stopped.
            bindFlag = mContext.getApplicationContext().bindService(intentService, conn, Context.BIND_AUTO_CREATE);
            if (bindFlag) {
                LogUtils.d("newland 服务绑定成功");
            } else {
                LogUtils.d("newland 服务绑定失败");
            }
        } catch (Exception e) {
            LogUtils.w("newland 服务绑定异常", e);
        }
    }

    /**
     * Interfaces of the newer service generation, used instead of the fields above whenever newPos
     * is true.
     */
    AidlDeviceService aidlDeviceServiceNew = null;
    AidlDeviceInfo aidlSystemNew = null;
    AidlPrinter aidlPrinterNew = null;
    AidlRFCard aidlRFCardNew = null;
    AidlPBOC aidlPbocNew = null;

    /**
     * Keeps only the printer interface; if getPrinter throws, aidlPrinterNew stays null and the
     * new print methods report or return early.
     */
    private void onPrintDeviceConnectedNew(AidlDeviceService deviceManager) {
        try {
            aidlPrinterNew = AidlPrinter.Stub.asInterface(deviceManager.getPrinter());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors onReadDeviceConnected for the newer service: fetch both card interfaces, replace any
     * previous search thread and start a new one.
     */
    private void onReadDeviceConnectedNew(AidlDeviceService deviceManager) {
        try {
            aidlPbocNew = AidlPBOC.Stub.asInterface(deviceManager.getPBOC());
            aidlRFCardNew = AidlRFCard.Stub.asInterface(deviceManager.getRFCard());
            if (emvThread != null) {
                emvThread.interrupt();
                emvThread = null;
            }
            emvThread = new EMVThread();
            emvThread.start();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initDevice(Context c) {
        this.mContext = c;
        // The newPos check below must follow this call, because bindServices is what decides
        // newPos.
        bindServices(serviceConnection);

        if (newPos) {
            // The PostarUtils setup and bind check are done only on terminals that expose the
            // newer service.
            PostarUtils.init("POSTAR_APP_ID_PLACEHOLDER",
                    "POSTAR_APP_KEY_PLACEHOLDER",
                    "POSTAR_PUBLIC_KEY_PLACEHOLDER");
            PostarUtils.checkBind(mContext);
        }
    }

    /**
     * Reads the printer status on the calling thread and, when it is 0, builds and starts the job
     * on a new thread. Other statuses become fixed texts: 1 out of paper, 2 overheat protection, 4
     * not opened, 5 communication error, 6 busy, anything else unknown. Failures go to
     * printHandler as what=0 with text; completion sends an empty what=-1 message.
     */
    private void htmlPrintNew(final Bitmap bitmap) {
        // Default text used when the printer interface is still null.
        String msg = "未检测到打印机模块访问权限";

        try {
            if (aidlPrinterNew != null) {

                int state = aidlPrinterNew.getStatus();
                // The numeric status is stored first, but every branch below replaces it or
                // returns.
                msg = state + "";
                if (state == 0) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Bundle bundle = new Bundle();
                                // The picture is sent at its own width and height, centred.
                                bundle.putInt("width", bitmap.getWidth());
                                bundle.putInt("height", bitmap.getHeight());
                                bundle.putString("align", "center");
                                aidlPrinterNew.addPicture(bundle, bitmap);
                                List<PrintItemObj> data = new ArrayList<>(4);
                                // Four empty rows, each sent with linefeed on, add four blank
                                // lines after the picture.
                                data.add(new PrintItemObj(""));
                                data.add(new PrintItemObj(""));
                                data.add(new PrintItemObj(""));
                                data.add(new PrintItemObj(""));
                                for (PrintItemObj item : data) {

                                    PrintItemObj.ALIGN align = item.getAlign();

                                    Bundle b = new Bundle();

                                    b.putString("font", "normal");

                                    // The row's alignment enum name is lowercased to form the
                                    // align value.
                                    b.putString("align", align.name().toLowerCase());
                                    b.putBoolean("linefeed", true);

                                    aidlPrinterNew.addText(b, item.getText());
                                }
                                // Line spacing of 5 is applied before startPrinter begins the
                                // queued job.
                                aidlPrinterNew.setSpace(5);
                                aidlPrinterNew.startPrinter(new AidlPrinterListener.Stub() {
                                    @Override
                                    public void onError(int code, String message) {
                                        String msg2 = "打印异常 " + message;

                                        Utils.sendMessage(printHandler, 0,
                                                "打印失败 : " + code);
                                    }

                                    @Override
                                    public void onFinish() {
                                        // An empty what=-1 message signals a finished job to the
                                        // print handler.
                                        printHandler.sendEmptyMessage(-1);
                                    }
                                });
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    return;
                } else if (state == 1) {
                    msg = "打印机缺纸";
                } else if (state == 2) {
                    msg = "打印机过热保护";
                } else if (state == 4) {
                    msg = "设备未打开";
                } else if (state == 5) {
                    msg = "设备通讯异常";
                } else if (state == 6) {
                    msg = "设备忙";
                } else {
                    msg = "未知错误";
                }
            }
            Utils.sendMessage(printHandler, 0, msg);
        } catch (android.os.RemoteException e) {
            e.printStackTrace();
            Utils.sendMessage(printHandler, 0, "打印异常");
        }
    }

    @Override
    public void initPrint(Handler handler, Context c) {
        LogUtils.d("newland 开启打印");
        this.printHandler = handler;
        this.mContext = c;
        bindServices(printConnection);
    }

    @Override
    public void initReadCard(Handler rHandle, Context c) {
        LogUtils.d("newland 初始化读卡");
        this.readHandler = rHandle;
        this.mContext = c;
        bindServices(readConnection);
    }

    @Override
    public void htmlPrint(final Bitmap bitmap) {
        if (newPos) {
            htmlPrintNew(bitmap);
            return;
        }
        String msg = "未检测到打印机模块访问权限";

        try {
            if (aidlPrinter != null) {
                int state = aidlPrinter.getPrinterState();
                msg = state + "";
                if (state == 0) {
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                // The older printer is opened inside the worker thread before
                                // anything is queued.
                                aidlPrinter.open();
                                aidlPrinter.printImage(
                                        PrinterConstant.Align.ALIGN_CENTER, bitmap);

                                List<PrintItemObj> data = new ArrayList<>(4);

                                data.add(new PrintItemObj(""));
                                data.add(new PrintItemObj(""));
                                data.add(new PrintItemObj(""));
                                data.add(new PrintItemObj(""));

                                // All four blank rows are sent in one printText call.
                                aidlPrinter.printText(data);
                                aidlPrinter.start(new com.welvovan.cloudpos.aidl.printer.AidlPrinterListener.Stub() {
                                    @Override
                                    public void onError(int code) {
                                        Utils.sendMessage(printHandler, 0,
                                                "打印失败 : " + code);
                                    }

                                    @Override
                                    public void onPrintFinish() {
                                        printHandler.sendEmptyMessage(-1);
                                    }
                                });
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    return;
                } else if (state == 1) {
                    msg = "打印机缺纸";
                } else if (state == 2) {
                    msg = "打印机过热保护";
                } else if (state == 4) {
                    msg = "设备未打开";
                } else if (state == 5) {
                    msg = "设备通讯异常";
                } else if (state == 6) {
                    msg = "设备忙";
                } else {
                    msg = "未知错误";
                }
            }
            Utils.sendMessage(printHandler, 0, msg);
        } catch (android.os.RemoteException e) {
            e.printStackTrace();
            Utils.sendMessage(printHandler, 0, "打印异常");
        }
    }

    /**
     * Prints a list of rows on the newer printer. A null printer returns without any message,
     * unlike htmlPrintNew. Rows of type Image become centred pictures at their own size, rows of
     * type String become one text line, and other types add nothing but the spacing.
     */
    private void jsonPrintNew(final List<PrintRowBean> list) {
        String msg = "未检测到打印机模块访问权限";
        try {
            if (aidlPrinterNew == null) return;
            int state = aidlPrinterNew.getStatus();
            msg = state + "";

            if (state == 0) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            for (int i = 0; i < list.size(); i++) {
                                PrintRowBean printRowBean = list.get(i);
                                if (printRowBean.getType().equals("Image")) {
                                    Bitmap bitmap = printRowBean.getBitmap();
                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();
                                    Bundle b = new Bundle();
                                    b.putInt("width", width);
                                    b.putInt("height", height);
                                    b.putString("align", "center");
                                    aidlPrinterNew.addPicture(b, bitmap);
                                } else if (printRowBean.getType().equals("String")) {
                                    List<PrintItemObj> data = new ArrayList<>();
                                    if (printRowBean.getStyle() != null) {
                                        // A row with a style is trimmed and built with extra
                                        // arguments, but only its text and alignment reach the
                                        // printer; the font is chosen from the style below.
                                        data.add(new PrintItemObj(printRowBean.getText().trim(), 4, 2));
                                    } else {
                                        data.add(new PrintItemObj(printRowBean.getText()));
                                    }
                                    for (PrintItemObj item : data) {
                                        PrintItemObj.ALIGN align = item.getAlign();

                                        Bundle b = new Bundle();

                                        b.putString("align", align.name().toLowerCase());
                                        b.putBoolean("linefeed", true);
                                        // Any non-null style selects the large font; otherwise
                                        // normal is used.
                                        b.putString("font", printRowBean.getStyle() != null ? "large" : "normal");
                                        aidlPrinterNew.addText(b, item.getText());
                                    }
                                }
                                // Spacing is set after every row, whatever its type.
                                aidlPrinterNew.setSpace(5);
                            }


                            aidlPrinterNew.startPrinter(new AidlPrinterListener.Stub() {
                                @Override
                                public void onError(int code, String message) {
                                    String msg2 = "打印异常 " + message;

                                    Utils.sendMessage(printHandler, 0,
                                            "打印失败 : " + code);
                                }

                                @Override
                                public void onFinish() throws RemoteException {
                                    // After the job, the paper is advanced by 3 before the finish
                                    // message is sent.
                                    aidlPrinterNew.paperSkip(3);
                                    printHandler.sendEmptyMessage(-1);
                                    String finishMsg = "打印结束 总共时间:" + ((System.currentTimeMillis() - start) / 1000) + "s";
                                }
                            });
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                return;
            } else if (state == 1) {
                msg = "打印机缺纸";
            } else if (state == 2) {
                msg = "打印机过热保护";
            } else if (state == 4) {
                msg = "设备未打开";
            } else if (state == 5) {
                msg = "设备通讯异常";
            } else if (state == 6) {
                msg = "设备忙";
            } else {
                msg = "未知错误 " + state;
            }
            Utils.sendMessage(printHandler, 0, msg);
        } catch (RemoteException e) {
            e.printStackTrace();
            Utils.sendMessage(printHandler, 0, "打印异常");
        }
    }

    @Override
    public void jsonPrint(final List<PrintRowBean> list) {
        // start is set before the branch, so both generations time the job from this point.
        start = System.currentTimeMillis();
        String transferMsg = "transferPrint: start:" + start;
        if (newPos) {
            jsonPrintNew(list);
            return;
        }
        String msg = "未检测到打印机模块访问权限";
        try {
            // As in the new path, a null printer returns without telling the handler.
            if (aidlPrinter == null) return;
            int state = aidlPrinter.getPrinterState();
            msg = state + "";

            if (state == 0) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Old path: each Image row is printed centred and each String row is
                            // sent as its own printText call, then start runs the job.
                            aidlPrinter.open();
                            for (int i = 0; i < list.size(); i++) {
                                PrintRowBean printRowBean = list.get(i);
                                if (printRowBean.getType().equals("Image")) {
                                    Bitmap bitmap = printRowBean.getBitmap();
                                    aidlPrinter.printImage(PrinterConstant.Align.ALIGN_CENTER, bitmap);
                                } else if (printRowBean.getType().equals("String")) {
                                    List<PrintItemObj> data = new ArrayList<>();
                                    if (printRowBean.getStyle() != null) {
                                        data.add(new PrintItemObj(printRowBean.getText().trim(), 4, 2));
                                    } else {
                                        data.add(new PrintItemObj(printRowBean.getText()));
                                    }
                                    aidlPrinter.printText(data);
                                }
                            }
                            aidlPrinter.start(new com.welvovan.cloudpos.aidl.printer.AidlPrinterListener.Stub() {
                                @Override
                                public void onError(int code) {
                                    Utils.sendMessage(printHandler, 0,
                                            "打印失败 : " + code);
                                }

                                @Override
                                public void onPrintFinish() throws RemoteException {
                                    // Finish advances the paper by 3, then sends the what=-1
                                    // message.
                                    aidlPrinter.paperSkip(3);
                                    printHandler.sendEmptyMessage(-1);
                                    String finishMsg = "打印结束 总共时间:" + ((System.currentTimeMillis() - start) / 1000) + "s";
                                }
                            });
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                return;
            } else if (state == 1) {
                msg = "打印机缺纸";
            } else if (state == 2) {
                msg = "打印机过热保护";
            } else if (state == 4) {
                msg = "设备未打开";
            } else if (state == 5) {
                msg = "设备通讯异常";
            } else if (state == 6) {
                msg = "设备忙";
            } else {
                msg = "未知错误 " + state;
            }
            Utils.sendMessage(printHandler, 0, msg);
        } catch (RemoteException e) {
            e.printStackTrace();
            Utils.sendMessage(printHandler, 0, "打印异常");
        }
    }

    @Override
    public void analysisPrint(final PrintBean printBean) {
        start = System.currentTimeMillis();
        String transferMsg = "transferPrint: start:" + start;
        if (newPos) {
            analysisPrintNew(printBean);
            return;
        }
        String msg = "未检测到打印机模块访问权限";
        try {
            if (aidlPrinter == null) return;
            int state = aidlPrinter.getPrinterState();
            msg = state + "";

            if (state == 0) {
                final List<PrintItemObj> data = new ArrayList<>();
                List<String> printMessage = printBean.getPrintMessage();
                if (printMessage != null) {
                    for (int i = 0; i < printMessage.size(); i++) {
                        String s = printMessage.get(i);
                        // For example, with ["", "Shop", "Total"] index 0 is skipped, so no line
                        // is a heading and Shop prints in the default style.
                        if (!StringUtils.isEmpty(s)) {
                            PrintItemObj printItemObj;
                            if (i == 0) {
                                printItemObj = new PrintItemObj(s.trim(), PrinterConstant.FontScale.FONTSCALE_DW_DH,
                                        PrinterConstant.FontType.FONTTYPE_S, PrintItemObj.ALIGN.CENTER, false, 6);
                            } else {
                                printItemObj = new PrintItemObj(s);
                            }
                            data.add(printItemObj);

                        }

                    }
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Order on paper is logo if present, then the text lines, then the QR
                            // code if present.
                            aidlPrinter.open();

                            Bitmap logoBitmap = printBean.getLogoBitmap();
                            if (logoBitmap != null) {
                                aidlPrinter.printImage(PrinterConstant.Align.ALIGN_CENTER, logoBitmap);
                            }

                            aidlPrinter.printText(data);

                            Bitmap qrCodeBitmap = printBean.getQrCodeBitmap();
                            if (qrCodeBitmap != null) {
                                aidlPrinter.printImage(PrinterConstant.Align.ALIGN_CENTER, qrCodeBitmap);
                            }

                            aidlPrinter.start(new com.welvovan.cloudpos.aidl.printer.AidlPrinterListener.Stub() {
                                @Override
                                public void onError(int code) {
                                    Utils.sendMessage(printHandler, 0,
                                            "打印失败 : " + code);
                                }

                                @Override
                                public void onPrintFinish() throws RemoteException {
                                    aidlPrinter.paperSkip(3);
                                    printHandler.sendEmptyMessage(-1);
                                    String finishMsg = "打印结束 总共时间:" + ((System.currentTimeMillis() - start) / 1000) + "s";
                                }
                            });

                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                return;
            } else if (state == 1) {
                msg = "打印机缺纸";
            } else if (state == 2) {
                msg = "打印机过热保护";
            } else if (state == 4) {
                msg = "设备未打开";
            } else if (state == 5) {
                msg = "设备通讯异常";
            } else if (state == 6) {
                msg = "设备忙";
            } else {
                msg = "未知错误 " + state;
            }
            Utils.sendMessage(printHandler, 0, msg);
        } catch (RemoteException e) {
            e.printStackTrace();
            Utils.sendMessage(printHandler, 0, "打印异常");
        }
    }

    /**
     * New-service version of analysisPrint with the same order of logo, text and QR code. Every
     * line is sent with the normal font, so the heading style of the first line carries over only
     * as centre alignment.
     */
    private void analysisPrintNew(final PrintBean printBean) {
        String msg = "未检测到打印机模块访问权限";
        try {
            if (aidlPrinterNew == null) return;
            int state = aidlPrinterNew.getStatus();
            msg = state + "";

            if (state == 0) {
                final List<PrintItemObj> data = new ArrayList<>();
                List<String> printMessage = printBean.getPrintMessage();
                if (printMessage != null) {
                    for (int i = 0; i < printMessage.size(); i++) {
                        String s = printMessage.get(i);
                        if (!StringUtils.isEmpty(s)) {
                            PrintItemObj printItemObj;
                            if (i == 0) {
                                printItemObj = new PrintItemObj(s.trim(), PrinterConstant.FontScale.FONTSCALE_DW_DH,
                                        PrinterConstant.FontType.FONTTYPE_S, PrintItemObj.ALIGN.CENTER, false, 6);
                            } else {
                                printItemObj = new PrintItemObj(s);
                            }
                            data.add(printItemObj);
                        }
                    }
                }

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The same bundle variable is reused for the QR code, each time as a
                            // fresh Bundle.
                            Bundle bundle = null;
                            Bitmap logoBitmap = printBean.getLogoBitmap();
                            if (logoBitmap != null) {
                                bundle = new Bundle();
                                bundle.putString("align", "center");
                                bundle.putInt("width", logoBitmap.getWidth());
                                bundle.putInt("height", logoBitmap.getHeight());
                                aidlPrinterNew.addPicture(bundle, logoBitmap);
                            }

                            for (PrintItemObj item : data) {

                                PrintItemObj.ALIGN align = item.getAlign();

                                Bundle b = new Bundle();

                                b.putString("font", "normal");

                                b.putString("align", align.name().toLowerCase());
                                b.putBoolean("linefeed", true);

                                aidlPrinterNew.addText(b, item.getText());
                            }

                            Bitmap qrCodeBitmap = printBean.getQrCodeBitmap();
                            if (qrCodeBitmap != null) {
                                bundle = new Bundle();
                                bundle.putInt("width", qrCodeBitmap.getWidth());
                                bundle.putInt("height", qrCodeBitmap.getHeight());
                                bundle.putString("align", "center");
                                aidlPrinterNew.addPicture(bundle, qrCodeBitmap);
                            }

                            // Spacing is set once for the whole job, after all items are queued.
                            aidlPrinterNew.setSpace(5);

                            aidlPrinterNew.startPrinter(new AidlPrinterListener.Stub() {

                                @Override
                                public void onError(int code, String msg) {
                                    String msg2 = "打印异常 " + msg;
                                    Utils.sendMessage(printHandler, 0, "打印失败 : " + code);
                                }

                                @Override
                                public void onFinish() throws RemoteException {
                                    aidlPrinterNew.paperSkip(3);
                                    printHandler.sendEmptyMessage(-1);
                                    String finishMsg = "打印结束 总共时间:" + ((System.currentTimeMillis() - start) / 1000) + "s";
                                }
                            });
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                return;
            } else if (state == 1) {
                msg = "打印机缺纸";
            } else if (state == 2) {
                msg = "打印机过热保护";
            } else if (state == 4) {
                msg = "设备未打开";
            } else if (state == 5) {
                msg = "设备通讯异常";
            } else if (state == 6) {
                msg = "设备忙";
            } else {
                msg = "未知错误 " + state;
            }
            Utils.sendMessage(printHandler, 0, msg);
        } catch (android.os.RemoteException e) {
            e.printStackTrace();
            Utils.sendMessage(printHandler, 0, "打印异常");
        }
    }

    @Override
    public void splPrint(byte[] bytes) {
        //目前新大陆不支持spl命令打印
        Utils.sendMessage(printHandler, 0, "不支持的打印类型");
    }

    @Override
    public void transferReadCard() {
        LogUtils.d("newland 重新调用读卡");
        emvThread = new EMVThread();
        emvThread.start();
    }

    @Override
    public void stopReadCard() {
        LogUtils.d("newland 停止读卡");
        if (emvThread != null) {
            try {
                if (newPos) {
                    aidlPbocNew.cancelCheckCard();
                } else {
                    aidlPboc.cancelCheckCard();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            emvThread.interrupt();
            emvThread = null;
        }
    }

    @Override
    public void destroyReadCard() {
        LogUtils.d("newland 结束读卡");
        if (newPos) {
            destroyReadCardNew();
            return;
        }
        try {
            if (aidlRFCard != null) aidlRFCard.close();
            if (aidlPboc != null) aidlPboc.cancelCheckCard();
            readHandler.removeCallbacksAndMessages(null);
            mContext.getApplicationContext().unbindService(readConnection);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Newer-service teardown: powers the contactless reader off instead of closing it, then
     * cancels, clears and unbinds the same way.
     */
    private void destroyReadCardNew() {
        try {
            if (aidlRFCardNew != null) aidlRFCardNew.powerOff();
            if (aidlPbocNew != null) aidlPbocNew.cancelCheckCard();
            readHandler.removeCallbacksAndMessages(null);
            mContext.getApplicationContext().unbindService(readConnection);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroyPrint() {
        LogUtils.d("newland 关闭打印");
        if (isPrintOpen) {
            mContext.getApplicationContext().unbindService(printConnection);
            isPrintOpen = false;
        }
    }

    @Override
    public int getPrintWidth() {
        // Fixed width returned to callers that lay out print content.
        return 380;
    }

    @Override
    public String getPrintType() {
        return "rjson";
    }

    /**
     * Reads text stored on a contactless card through the older reader. After the card is found,
     * its type is checked, it is reset, block 0x05 is authenticated with a fixed six-byte value
     * and read into a 32-byte buffer. Byte 0 of the block holds the data length and the data
     * starts at byte 2; text longer than 14 bytes continues in block 0x06. The result or a failure
     * text is posted to readHandler.
     */
    private void readRFCCard() {
        try {
            LogUtils.d("RFCardThread run -----> " + Thread.currentThread().getId());

            if (aidlRFCard.isExist()) {
                LogUtils.d("newland 寻卡成功");
                int cardType = aidlRFCard.getCardType();

                // A type of 0 returns at once, skipping halt and stopReadCard, so the search stays
                // registered.
                if(cardType == 0) {//不支持的卡片类型
                    Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "不支持的卡类型");
                    return;
                }

                String msg = "readRFCCard: 卡类型: " + cardType;

                byte[] reset = aidlRFCard.reset(cardType);

                // An empty or null reset answer sends no message, but halt and stopReadCard still
                // run.
                if (reset != null && reset.length > 0) {
                    LogUtils.d("newland 上电成功");

                    byte[] password = new byte[]{0x06, 0x05, 0x06, 0x01, 0x05, 0x04};

                    int iauth = aidlRFCard.auth(0, (byte) 0x05, password, reset);

                    if (iauth == 0) {
                        LogUtils.d("newland 认证成功");
                        byte[] cardData = new byte[32];
                        int isuccess = aidlRFCard.readBlock((byte) 0x05, cardData);

                        // The byte is signed, so a length above 127 reads as negative and is
                        // refused.
                        if (isuccess == 0 && cardData[0] >= 0) {
                            byte length = cardData[0];//获取IC卡数据长度

                            LogUtils.d("newland 读取块数据成功 : " + length);
                            byte[] icCardData = new byte[length];
                            // Copying stops at length or at the buffer end; for length 20 this
                            // first fills all 20 bytes from buffer bytes 2 to 21.
                            for (int j = 0; j < length && j + 2 < cardData.length; j++) {
                                icCardData[j] = cardData[j + 2];
                            }

                            //超过14个字节的部分存放在下一个数据块
                            if (length > 14) {
                                byte[] nextCardData = new byte[32];
                                isuccess = aidlRFCard.readBlock((byte) 0x06, nextCardData);
                                if (isuccess == 0) {
                                    // Indices from 14 up are then overwritten from the next block
                                    // starting at its byte 0; for length 20 the result is block 5
                                    // bytes 2 to 15 followed by block 6 bytes 0 to 5. If block 6
                                    // cannot be read, indices 14 to 19 keep the block 5 bytes.
                                    for (int j = 14; j < length && j - 14 < nextCardData.length; j++) {
                                        icCardData[j] = nextCardData[j - 14];
                                    }
                                }
                            }

                            LogUtils.d("newland IC卡 : " + new String(icCardData));
                            Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Success, new String(icCardData));
                        } else {
                            Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "读取IC卡信息失败");
                        }
                    } else {
                        Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "IC卡密码认证失败");
                    }
                }
                // Runs after every outcome once a card was present, apart from the type 0 return.
                aidlRFCard.halt();
                stopReadCard();
            }
            // The 500 ms pause runs whether or not a card was found, on the thread that delivered
            // the callback.
            Thread.sleep(500);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the same card layout through the newer reader: power on with the listed card types and
     * a 1000 wait, take the serial number from the power-on result, authenticate block 0x05 with
     * it and the fixed six-byte value, then read the block. Each failed step posts a failure and
     * returns, which skips powerOff and stopReadCard.
     */
    private void readRFCCardNew() {
        try {
            LogUtils.d("RFCardThread run -----> " + Thread.currentThread().getId());
            if (aidlRFCardNew.isCardExist()) {
                LogUtils.d("newland 寻卡成功");
                int[] cardTypes = {1, 2, 4};

                PowerOnRFResult powerOnRFResult = aidlRFCardNew.powerOn(cardTypes, 1000);

                // A null power-on result sends no message, but powerOff and stopReadCard still
                // run.
                if (powerOnRFResult != null) {
                    LogUtils.d("newland 上电成功");

                    int cardType = powerOnRFResult.getRfcardType();
                    if (cardType == 0) {//不支持的卡片类型
                        Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "不支持的卡类型");
                        return;
                    }

                    String msg = "readRFCCard: 卡类型: " + cardType;

                    byte[] cardSerialNo = powerOnRFResult.getCardSerialNo();
                    if (cardSerialNo == null || cardSerialNo.length == 0) {
                        Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "读取IC卡信息失败");
                        return;
                    }
                    LogUtils.d("newland IC卡 序列号 : " + new String(cardSerialNo));

                    byte[] password = new byte[]{0x06, 0x05, 0x06, 0x01, 0x05, 0x04};

                    boolean iauth = aidlRFCardNew.authenticate(0, cardSerialNo, 0x05, password);

                    if (!iauth) {
                        Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "读取IC卡信息失败");
                        return;
                    }

                    byte[] cardData = aidlRFCardNew.readData(0x05);

                    if (cardData == null || cardData.length == 0) {
                        Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "读取IC卡信息失败");
                        return;
                    }

                    byte length = cardData[0];//获取IC卡数据长度

                    // Signed byte: lengths above 127 are refused, just as in the old path.
                    if (length < 0) {
                        Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "读取IC卡信息失败");
                        return;
                    }

                    LogUtils.d("newland 读取块数据成功 : " + length);

                    byte[] icCardData = new byte[length];

                    // Same layout as the old path: data from byte 2 of block 5, with indices 14
                    // and up replaced from block 6.
                    for (int j = 0; j < length && j + 2 < cardData.length; j++) {
                        icCardData[j] = cardData[j + 2];
                    }

                    //超过14个字节的部分存放在下一个数据块
                    if (length > 14) {
                        // Block 0x06 needs its own authentication before it can be read.
                        iauth = aidlRFCardNew.authenticate(0, cardSerialNo, 0x06, password);
                        if (!iauth) {
                            Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "读取IC卡信息失败");
                            return;
                        }
                        cardData = aidlRFCardNew.readData(0x06);
                        if (cardData == null || cardData.length == 0) {
                            Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "读取IC卡信息失败");
                            return;
                        }
                        for (int j = 14; j < length && j - 14 < cardData.length; j++) {
                            icCardData[j] = cardData[j - 14];
                        }
                    }

                    LogUtils.d("newland IC卡 : " + new String(icCardData));
                    // The bytes are turned into text with the platform default charset.
                    Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Success, new String(icCardData));
                }

                aidlRFCardNew.powerOff();

                stopReadCard();
            }
            Thread.sleep(500);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns an implicit service intent into an explicit one, because bindService on current
     * Android refuses implicit intents. It returns null unless exactly one service matches, so
     * both zero and several matches count as not found; otherwise it copies the intent and sets
     * the matched package and class as its component.
     */
    public static Intent getExplicitIntent(Context context, Intent implicitIntent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }
}
