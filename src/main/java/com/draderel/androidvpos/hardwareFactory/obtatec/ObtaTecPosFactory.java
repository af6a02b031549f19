/*
 * Drives a receipt printer exposed by a remote Android service, which is found by intent action
 * and bound, and reports each outcome to the caller through a Handler. initPrint stores the
 * Handler and Context, then binds; when the service connects, printDev is fetched from it, and
 * until then the three queue-based print methods return without doing anything. Each of those
 * methods checks the printer state first, queues images and text rows, appends three blank rows,
 * then starts the queue with a listener that turns completion or an error code into a Handler
 * message. The card-reading hooks are empty, and byte-array printing is refused.
 */
package com.draderel.androidvpos.hardwareFactory.obtatec;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.draderel.androidvpos.hardwareFactory.HardwareFactory;
import com.draderel.androidvpos.hardwareFactory.PrintBean;
import com.draderel.androidvpos.hardwareFactory.PrintRowBean;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.Utils;
import com.obtatec.cloudpos.aidl.AidlDeviceService;
import com.obtatec.cloudpos.aidl.printer.AidlPrinter;
import com.obtatec.cloudpos.aidl.printer.AidlPrinterListener;
import com.obtatec.cloudpos.aidl.printer.PrintItemObj;

import java.util.ArrayList;
import java.util.List;

/**
 * ObtaTec 设备工厂类(使用rui进行打印)
 */
public class ObtaTecPosFactory extends HardwareFactory {

    /*////////////////////////// 内部变量///////////////////////////*/
    //打印机
    private AidlPrinter printDev;
    /**
     * Set true in onServiceConnected and false on disconnect or in destroyPrint; destroyPrint
     * reads it to decide whether there is a binding to release.
     */
    private boolean isPrintOpen = false;
    /**
     * Action used to build the implicit intent that bindServices resolves to a single service
     * component.
     */
    private static final String OBTATEC_SERVICE_ACTION = "obtatec_cloudpos_device_service";

    /*////////////////////////// 内部接口///////////////////////////*/
    private ObtaTecPosFactory() {

    }


    /**
     * Turns an implicit service intent into an explicit one by asking PackageManager which
     * services handle it. Returns null unless exactly one service matches.
     */
    private static Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
        PackageManager pm = context.getPackageManager();

        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);

        // Zero matches or more than one both give null, so an ambiguous action is never bound to a
        // guessed package. For example, a list of size 2 returns null here.
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        // The copy keeps the original action and extras; only the target component is added.
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    /** This model's own instance (each factory class keeps its own). */
    private static HardwareFactory hardwareFactory;

    /**
     * 通过单例模式获取实例对象
     *
     * @return 返回默认生成器实例
     */
    public static HardwareFactory getInstance() {
        // Double-checked locking on this class's own instance. The first caller creates the
        // object, and later calls return the same one.
        if (hardwareFactory == null) {
            synchronized (lockObj) {
                if (hardwareFactory == null) {
                    hardwareFactory = new ObtaTecPosFactory();
                }
            }
        }
        return hardwareFactory;
    }

    /**
     * 打印机实例化成功回调
     */
    private void onPrintDeviceConnected(AidlDeviceService deviceService) {
        try {
            // The device service hands back a raw binder for the printer, which is wrapped as the
            // printer interface. If the remote call fails, printDev keeps its previous value, null
            // on first connect, so later print calls return silently.
            printDev = AidlPrinter.Stub.asInterface(deviceService.getPrinter());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * A single connection object is kept in a field because unbindService in destroyPrint must
     * receive the same instance that bindService received.
     */
    private ServiceConnection printConnection = new ServiceConnection() {
        //当远程服务被连接的时候将会回调这个方法
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.d("打印服务连接成功");
            // The flag is set before the null check, so it is true even when no binder arrived and
            // printDev stays unset.
            isPrintOpen = true;
            if (service != null) {
                AidlDeviceService deviceService = AidlDeviceService.Stub.asInterface(service);
                onPrintDeviceConnected(deviceService);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The caller learns of the drop through the Handler as a what-0 message carrying text,
            // the same channel used for print errors.
            isPrintOpen = false;
            LogUtils.d("打印服务断开");
            Utils.sendMessage(printHandler, 0, "打印服务断开");
        }
    };

    /*////////////////////////// 父类abstract方法/////////////////////////// */
    @Override
    public String getPrintType() {
        // Fixed print type string for this model; it does not depend on the connection state.
        return "rjson";
    }

    @Override
    public int getPrintWidth() {
        // Fixed width value reported for this printer.
        return 380;
    }

    /**
     * 在通过传递来json字符串进行打印的实现类中重写该方法，进行json的解析
     */
    @Override
    public void analysisPrint(final PrintBean bean) {
        try {
            // No service connection yet means no printer proxy. The call then ends with no Handler
            // message, so the caller gets neither success nor failure.
            if (printDev == null) return;
            int prnState = printDev.getPrinterState();
            // State 0 is the only value that leads to printing; any other code is mapped to a text
            // message below and nothing is queued.
            if (prnState == 0) {
                // Queue order is logo, text lines, QR code, then padding rows, and the printout
                // follows that order.
                Bitmap logoBitmap = bean.getLogoBitmap();
                if (logoBitmap != null) {
                    printDev.addRuiImage(logoBitmap, 0);
                }

                final List<String> printMessage = bean.getPrintMessage();
                // All message lines go in one text batch, built with an anonymous ArrayList
                // subclass whose initializer loop fills it. Each line is trimmed, and lines that
                // StringUtils.isEmpty flags are dropped, so a message of ["A ", "", "B"] queues
                // "A" and "B".
                printDev.addRuiText(new ArrayList<PrintItemObj>() {
                    {
                        for (String text : printMessage) {
                            if (!StringUtils.isEmpty(text)) {
                                add(new PrintItemObj(text.trim()));
                            }
                        }
                    }
                });

                Bitmap qrCodeBitmap = bean.getQrCodeBitmap();
                if (qrCodeBitmap != null) {
                    printDev.addRuiImage(qrCodeBitmap, 0);
                }
                // Three empty text items follow the content on every print path in this class.
                printDev.addRuiText(new ArrayList<PrintItemObj>() {
                    {
                        add(new PrintItemObj(""));
                        add(new PrintItemObj(""));
                        add(new PrintItemObj(""));
                    }
                });

                // Nothing is printed until the queue is started here. The listener is called back
                // by the remote service, so its outcome goes to the caller as Handler messages.
                printDev.printRuiQueue(new AidlPrinterListener.Stub() {
                    @Override
                    public void onError(int error) {
                        LogUtils.d("obtatec 打印失败 : " + error);
                        // Errors arrive as a what-0 message with text that includes the numeric
                        // code, e.g. code 3 gives text ending in " : 3".
                        Utils.sendMessage(printHandler, 0, "打印失败 : " + error);

                    }

                    @Override
                    public void onPrintFinish() {
                        LogUtils.d("obtatec 打印成功");
                        // Success is signalled by an empty message with what -1, distinct from the
                        // what-0 text messages used for every failure.
                        printHandler.sendEmptyMessage(-1);
                    }
                });
            } else {
                // Each known state code has its own text; codes not listed, including 3, fall to
                // the last branch, which includes the number in the text.
                if (prnState == 1) {
                    Utils.sendMessage(printHandler, 0, "打印机缺纸");
                } else if (prnState == 2) {
                    Utils.sendMessage(printHandler, 0, "打印机过热保护");
                } else if (prnState == 4) {
                    Utils.sendMessage(printHandler, 0, "设备未打开");
                } else if (prnState == 5) {
                    Utils.sendMessage(printHandler, 0, "设备忙");
                } else if (prnState == 6) {
                    Utils.sendMessage(printHandler, 0, "打印位图宽度溢出");
                } else if (prnState == 7) {
                    Utils.sendMessage(printHandler, 0, "打印位图错误");
                } else if (prnState == 8) {
                    Utils.sendMessage(printHandler, 0, "打印条码错误");
                } else if (prnState == 9) {
                    Utils.sendMessage(printHandler, 0, "参数错误");
                } else if (prnState == 10) {
                    Utils.sendMessage(printHandler, 0, "打印\u2f42本错误");
                } else if (prnState == 11) {
                    Utils.sendMessage(printHandler, 0, "mac校验错误");
                } else {
                    Utils.sendMessage(printHandler, 0, "未知错误 " + prnState);
                }
            }
        } catch (RemoteException e) {
            // Only RemoteException is caught; it becomes a generic what-0 text message after the
            // stack trace is logged.
            e.printStackTrace();
            Utils.sendMessage(printHandler, 0, "打印异常");
        }
    }

    /**
     * Binds to the device service through the application context, so the binding is not tied to
     * an Activity context passed in. It needs mContext set first, which initPrint does.
     */
    public void bindServices(ServiceConnection printConnection) {
        try {
            Intent intent = new Intent();
            intent.setAction(OBTATEC_SERVICE_ACTION);
            // If the helper returns null, the Intent copy constructor throws, and the broad catch
            // below swallows it with no log line.
            Intent eintent = new Intent(createExplicitFromImplicitIntent(mContext, intent));


            // BIND_AUTO_CREATE starts the service if it is not running. A true result only means
            // binding was requested; printDev is set later in onServiceConnected.
            boolean bindService = mContext.getApplicationContext().bindService(eintent, printConnection, Context.BIND_AUTO_CREATE);
            if (bindService) {
                LogUtils.d("obtatec 服务绑定成功");
            } else {
                LogUtils.d("obtatec 服务绑定失败");
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * 关闭topwise打印服务
     */
    @Override
    public void destroyPrint() {
        LogUtils.d("obtatec 关闭打印");
        // The flag guard keeps unbindService from being called when no connection is recorded; the
        // flag is cleared right after so a second call does nothing.
        if (isPrintOpen) {
            mContext.getApplicationContext().unbindService(printConnection);
            isPrintOpen = false;
        }
    }

    /**
     * Card reading has no implementation for this model; this and the other read-card overrides do
     * nothing.
     */
    @Override
    public void destroyReadCard() {
    }

    /**
     * Device setup is empty here; all printer setup happens in initPrint.
     */
    @Override
    public void initDevice(Context context) {
    }

    /**
     * 初始化打印机
     */
    @Override
    public void initPrint(Handler printHandler, Context mContext) {
        // Both fields must be stored before binding, since bindServices reads mContext and the
        // connection callbacks send to printHandler.
        this.printHandler = printHandler;
        this.mContext = mContext;
        LogUtils.i("------------>>>>  topwiseprint initPrint ");
        bindServices(printConnection);
    }

    @Override
    public void initReadCard(Handler readHandler, Context mContext) {
    }

    /**
     * json打印的实现类实现该方法进行打印
     */
    @Override
    public void jsonPrint(List<PrintRowBean> data) {
        try {
            if (printDev == null) return;
            int prnState = printDev.getPrinterState();
            if (prnState == 0) {
                // Rows are queued in list order. An "Image" row with a null bitmap is skipped, and
                // rows of any other type add nothing.
                for (int i = 0; i < data.size(); i++) {
                    PrintRowBean printRowBean = data.get(i);
                    if (printRowBean.getType().equals("Image")) {
                        Bitmap bitmap = printRowBean.getBitmap();
                        if (bitmap != null) {
                            printDev.addRuiImage(bitmap, 0);
                        }
                    } else if (printRowBean.getType().equals("String")) {
                        // Each "String" row becomes its own text batch of at most one trimmed
                        // item; an empty text yields an empty batch rather than being skipped.
                        printDev.addRuiText(new ArrayList<PrintItemObj>() {
                            {
                                if (!StringUtils.isEmpty(printRowBean.getText())) {
                                    add(new PrintItemObj(printRowBean.getText().trim()));
                                }
                            }
                        });
                    }
                }
                // Same three blank rows as the other print paths, added after all rows from the
                // list.
                printDev.addRuiText(new ArrayList<PrintItemObj>() {
                    {
                        add(new PrintItemObj(""));
                        add(new PrintItemObj(""));
                        add(new PrintItemObj(""));
                    }
                });

                printDev.printRuiQueue(new AidlPrinterListener.Stub() {
                    @Override
                    public void onError(int error) {
                        LogUtils.d("obtatec 打印失败 : " + error);
                        Utils.sendMessage(printHandler, 0, "打印失败 : " + error);


                    }

                    @Override
                    public void onPrintFinish() {
                        LogUtils.d("obtatec 打印成功");
                        printHandler.sendEmptyMessage(-1);
                    }
                });
            } else {
                if (prnState == 1) {
                    Utils.sendMessage(printHandler, 0, "打印机缺纸");
                } else if (prnState == 2) {
                    Utils.sendMessage(printHandler, 0, "打印机过热保护");
                } else if (prnState == 4) {
                    Utils.sendMessage(printHandler, 0, "设备未打开");
                } else if (prnState == 5) {
                    Utils.sendMessage(printHandler, 0, "设备忙");
                } else if (prnState == 6) {
                    Utils.sendMessage(printHandler, 0, "打印位图宽度溢出");
                } else if (prnState == 7) {
                    Utils.sendMessage(printHandler, 0, "打印位图错误");
                } else if (prnState == 8) {
                    Utils.sendMessage(printHandler, 0, "打印条码错误");
                } else if (prnState == 9) {
                    Utils.sendMessage(printHandler, 0, "参数错误");
                } else if (prnState == 10) {
                    Utils.sendMessage(printHandler, 0, "打印\u2f42本错误");
                } else if (prnState == 11) {
                    Utils.sendMessage(printHandler, 0, "mac校验错误");
                } else {
                    Utils.sendMessage(printHandler, 0, "未知错误 " + prnState);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            Utils.sendMessage(printHandler, 0, "打印异常");
        }
    }

    @Override
    public void splPrint(byte[] spdata) {
        // Raw byte printing is not supported by this model: the data is ignored and the caller
        // gets a what-0 text message every time.
        Utils.sendMessage(printHandler, 0, "不支持的打印类型");
    }

    @Override
    public void stopReadCard() {
    }

    @Override
    public void transferReadCard() {
    }

    /**
     * Html页面,图片打印的实现类实现该方法进行打印
     */
    @Override
    public void htmlPrint(final Bitmap bitmap) {
        try {
            // Same guard as the other print methods: without a connected printer there is no
            // message to the caller.
            if (printDev == null) return;
            int prnState = printDev.getPrinterState();
            if (prnState == 0) {
                // A null bitmap still leads to printing, but only the three blank rows are queued.
                if (bitmap != null) {
                    printDev.addRuiImage(bitmap, 0);
                }
                printDev.addRuiText(new ArrayList<PrintItemObj>() {
                    {
                        add(new PrintItemObj(""));
                        add(new PrintItemObj(""));
                        add(new PrintItemObj(""));
                    }
                });
                // The listener behaves as in the other print methods: -1 on success, what-0 text
                // on error.
                printDev.printRuiQueue(new AidlPrinterListener.Stub() {
                    @Override
                    public void onError(int error) {
                        LogUtils.d("obtatec 打印失败 : " + error);
                        Utils.sendMessage(printHandler, 0, "打印失败 : " + error);
                    }

                    @Override
                    public void onPrintFinish() {
                        LogUtils.d("obtatec 打印成功");
                        printHandler.sendEmptyMessage(-1);
                    }
                });
            } else {
                if (prnState == 1) {
                    Utils.sendMessage(printHandler, 0, "打印机缺纸");
                } else if (prnState == 2) {
                    Utils.sendMessage(printHandler, 0, "打印机过热保护");
                } else if (prnState == 4) {
                    Utils.sendMessage(printHandler, 0, "设备未打开");
                } else if (prnState == 5) {
                    Utils.sendMessage(printHandler, 0, "设备忙");
                } else if (prnState == 6) {
                    Utils.sendMessage(printHandler, 0, "打印位图宽度溢出");
                } else if (prnState == 7) {
                    Utils.sendMessage(printHandler, 0, "打印位图错误");
                } else if (prnState == 8) {
                    Utils.sendMessage(printHandler, 0, "打印条码错误");
                } else if (prnState == 9) {
                    Utils.sendMessage(printHandler, 0, "参数错误");
                } else if (prnState == 10) {
                    Utils.sendMessage(printHandler, 0, "打印\u2f42本错误");
                } else if (prnState == 11) {
                    Utils.sendMessage(printHandler, 0, "mac校验错误");
                } else {
                    Utils.sendMessage(printHandler, 0, "未知错误 " + prnState);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            Utils.sendMessage(printHandler, 0, "打印异常");
        }
    }
}
