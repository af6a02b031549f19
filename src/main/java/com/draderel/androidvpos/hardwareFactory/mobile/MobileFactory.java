/*
 * Drives a Bluetooth receipt printer through PrintExecutor for the factory's print calls.
 * initPrint must run first. It reads the cached printer MAC address and looks the device up, and
 * only then creates the executor, with this object registered for both progress and result
 * callbacks. analysisPrint and splPrint wrap their input in a data maker and hand it to the
 * executor asynchronously. The executor's state changes are logged, and its result codes become
 * messages on the print handler. JSON and HTML printing are not supported and only post a message,
 * and the card-reading methods do nothing.
 */
package com.draderel.androidvpos.hardwareFactory.mobile;

import am.util.printer.PrintExecutor;
import am.util.printer.PrintSocketHolder;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import com.draderel.androidvpos.hardwareFactory.HardwareFactory;
import com.draderel.androidvpos.hardwareFactory.PrintBean;
import com.draderel.androidvpos.hardwareFactory.PrintRowBean;
import com.draderel.androidvpos.hardwareFactory.SplPrintDataMaker;
import com.draderel.androidvpos.hardwareFactory.TestPrintDataMaker;
import com.draderel.androidvpos.utils.BluetoothUtils;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.Utils;

import java.util.List;

public class MobileFactory extends HardwareFactory implements PrintSocketHolder.OnStateChangedListener
,PrintExecutor.OnPrintResultListener{

    /**
     * Created only once initPrint finds the device; while it is null, analysisPrint and splPrint
     * do nothing and post no message.
     */
    private PrintExecutor executor;
    private BluetoothDevice mDevice;

    private MobileFactory() {
    }

    /** This model's own instance (each factory class keeps its own). */
    private static HardwareFactory hardwareFactory;

    /**
     * Lazy creation of this factory's instance, checked twice around lockObj.
     */
    public static HardwareFactory getInstance() {
        if (hardwareFactory == null) {
            synchronized (HardwareFactory.lockObj) {
                if (hardwareFactory == null)
                    hardwareFactory = new MobileFactory();
            }
        }
        return hardwareFactory;
    }

    @Override
    public void analysisPrint(PrintBean printBean) {
        LogUtils.d("mobile jsonPrint");
        if (executor != null) {
            TestPrintDataMaker tpm = new TestPrintDataMaker(mContext, printBean);
            // The request runs off the calling thread; its outcome arrives later through onResult
            // and its progress through onStateChanged.
            executor.doPrinterRequestAsync(tpm);
        }
    }

    @Override
    public void splPrint(byte[] datas) {
        LogUtils.d("mobile splPrint");
        if (executor != null) {
            SplPrintDataMaker spm = new SplPrintDataMaker(mContext, datas);
            executor.doPrinterRequestAsync(spm);
        }
    }

    @Override
    public void transferReadCard() {

    }

    @Override
    public void stopReadCard() {

    }

    @Override
    public void htmlPrint(Bitmap bitmap) {
        LogUtils.d("mobile htmlPrint");
        // This printer has no bitmap path, so the caller only receives a message sent with code 0.
        Utils.sendMessage(printHandler, 0, "不支持的打印类型");
    }

    @Override
    public int getPrintWidth() {
        return 380;
    }

    @Override
    public String getPrintType() {
        return "rspl";
    }

    @Override
    public void destroyReadCard() {

    }

    @Override
    public void initDevice(Context mContext) {

    }

    @Override
    public void initPrint(Handler printHandler, Context mFactoryContext) {
        LogUtils.d("mobile initPrint");
        this.printHandler = printHandler;
        this.mContext = mFactoryContext;

        // Whether setup problems are reported is stored per business under a key built from
        // "_print". It defaults to true, so a missing entry still reports them.
        String key = Utils.getBussinessStr(mFactoryContext, "_print");
        boolean showDialog = CacheUtils.getBoolean(mContext, key, true);
        String macAddress = CacheUtils.getString(mContext, "ref_printer_bluetooth_mac", "");
        // With no cached MAC, or no matching device, the method returns with executor still null,
        // so later print calls are dropped.
        if (TextUtils.isEmpty(macAddress)) {
            if (showDialog)
                Utils.sendMessage(printHandler, 0, "未配对蓝牙设备");
            return;
        }
        mDevice = BluetoothUtils.findDevices(macAddress);
        if (mDevice == null) {
            if (showDialog)
                Utils.sendMessage(printHandler, 0, "未找到蓝牙设备");
            return;
        }
        // Registering this object for both callbacks routes progress to onStateChanged and the
        // final code to onResult.
        executor = new PrintExecutor(mDevice, 80);
        executor.setOnStateChangedListener(this);
        executor.setOnPrintResultListener(this);
    }

    @Override
    public void jsonPrint(List<PrintRowBean> printJson) {
        Utils.sendMessage(printHandler, 0, "不支持的打印类型");
    }

    @Override
    public void initReadCard(Handler readHandler, Context mFactoryContext) {

    }

    @Override
    public void destroyPrint() {

    }

    @Override
    public void onResult(int resCode) {
        // Each failure code posts its message with 0, while success (code 0) posts with -1, which
        // lets the handler tell them apart; any other code posts nothing.
        switch (resCode) {
            case -100:
                Utils.sendMessage(printHandler, 0, "打印失败");
                break;

            case -6:
                Utils.sendMessage(printHandler, 0, "关闭Socket出错");
                break;

            case -2:
                Utils.sendMessage(printHandler, 0, "创建Socket失败");
                break;

            case -3:
                Utils.sendMessage(printHandler, 0, "获取输出流失败");
                break;

            case -4:
                Utils.sendMessage(printHandler, 0, "写入打印页面数据失败");
                break;

            case -1:
                Utils.sendMessage(printHandler, 0, "生成打印页面数据失败");
                break;

            case -5:
                Utils.sendMessage(printHandler, 0, "必要的参数不能为空");
                break;

            case 0:
                Utils.sendMessage(printHandler, -1, "打印成功完成");
                break;
        }
    }

    @Override
    public void onStateChanged(int state) {
        String msg;
        // Only states 0 to 4 are logged; any other state returns before reaching the log call.
        switch (state) {

            case 0:
                msg = "onStateChanged: 生成打印页面数据...";
                break;
            case 1:
                msg = "onStateChanged: 生成数据成功，开始创建Socket连接...";
                break;
            case 2:
                msg = "onStateChanged: 创建Socket成功，开始获取输出流...";
                break;
            case 3:
                msg = "onStateChanged: 获取输出流成功，开始写入打印页面数据.";
                break;
            case 4:
                msg = "onStateChanged: 写入打印页面数据成功，正在完成打印.";
                break;
            default:
                return;
        }

        LogUtils.d(msg);
    }
}
