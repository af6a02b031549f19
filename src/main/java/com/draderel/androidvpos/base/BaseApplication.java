package com.draderel.androidvpos.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.draderel.androidvpos.hardwareFactory.HardwareManager;
import com.draderel.androidvpos.receiver.alipush.AliPushInterface;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.LogUtils;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The application: knows the POS model it runs on (which picks the hardware factory), holds the
 * logged-in user's permission document and queues the receipts pushed for printing.
 */
public class BaseApplication extends Application {
    private static BaseApplication application;

    /** The POS model, see {@link #getMachineModel()}. */
    public static int mMachineModel;
    /** Whether the notification-permission hint may still be shown. */
    public static boolean needNotify = true;
    /** Cashier-assistant link: 0 usb, 1 wifi, 2 bluetooth. */
    public static int cashierAssistType;
    /** Cashier-assistant state: 0 none, 1 connected, 2 disconnected. */
    public static int isConnectAssit;
    public static int SCREEN_WIDTH;

    /** The permission XML of the logged-in user: &lt;menu name="..."&gt; elements. */
    private Document mPermition;
    /** Proxy the web reports are loaded through (0 none); kept under "proxyModel". */
    private int mProxyModel;

    /** Receipt URLs waiting to be printed; the first one is printing. */
    private final List<String> printList = new ArrayList<>();
    private String printingUrl;

    public static BaseApplication getApplication() {
        return application;
    }

    public static Context getContext() {
        return application.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
        mMachineModel = getMachineModel();
        mProxyModel = CacheUtils.getInt(this, "proxyModel", 0);
        mPermition = parsePermition(null);
        // The device SDK binds early, so the terminal serial ("posSN") is known at log-in.
        HardwareManager.getInstance().initDevice(this);
        // Models 3, 4 and 12 take pushes over MQTT (started by MainAct); the others use Aliyun.
        if (mMachineModel != 3 && mMachineModel != 4 && mMachineModel != 12) {
            AliPushInterface.initCloudChannel(this);
            AliPushInterface.register();
        }
    }

    /**
     * The POS model, found from the maker and model the device reports: 1 Fuyou, 2 Wizar,
     * 3 Lakala, 4 Sunmi, 11 CPos, 12 Newland, 13 Landi, 14 ObtaTec, 15 YinLianShangWu, and 0
     * (plain phone or tablet, the Mobile factory) for any other device.
     */
    public int getMachineModel() {
        String device = (Build.MANUFACTURER + " " + Build.BRAND + " " + Build.MODEL).toLowerCase(Locale.ROOT);
        if (device.contains("fuyou")) {
            return 1;
        } else if (device.contains("wizarpos")) {
            return 2;
        } else if (device.contains("lakala")) {
            return 3;
        } else if (device.contains("sunmi")) {
            return 4;
        } else if (device.contains("cpos")) {
            return 11;
        } else if (device.contains("newland")) {
            return 12;
        } else if (device.contains("landi")) {
            return 13;
        } else if (device.contains("obtatec")) {
            return 14;
        } else if (device.contains("chinaums") || device.contains("yinlianshangwu")) {
            return 15;
        }
        return 0;
    }

    /**
     * The device's model name, sent as "deviceKey" so the update server offers the matching
     * build.
     */
    public String getMachineMode() {
        return Build.MODEL;
    }

    public Document getmPermition() {
        return mPermition;
    }

    /**
     * Takes the permission XML of a log-in reply (PermitionBean.getPermition()). An empty or
     * unreadable text leaves an empty document, so no menu is granted.
     */
    public void setmPermition(String permitionXml) {
        mPermition = parsePermition(permitionXml);
    }

    private static Document parsePermition(String xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            if (!TextUtils.isEmpty(xml)) {
                try {
                    return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
            return factory.newDocumentBuilder().newDocument();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int getmProxyModel() {
        return mProxyModel;
    }

    /**
     * Queues a pushed receipt for printing; it prints at once when nothing else is printing.
     */
    public synchronized void addToListPrint(String url) {
        printList.add(url);
        if (printingUrl == null) {
            printNext();
        }
    }

    /**
     * Called by the print screens when they close: the receipt at url is done, so the next
     * queued one prints.
     */
    public synchronized void checkPrintList(String url) {
        if (url != null) {
            printList.remove(url);
        }
        if (printingUrl == null || printingUrl.equals(url)) {
            printingUrl = null;
            printNext();
        }
    }

    private void printNext() {
        if (printList.isEmpty()) {
            return;
        }
        printingUrl = printList.get(0);
        Bundle bundle = new Bundle();
        bundle.putString("url", printingUrl);
        Intent intent = new Intent(this, HardwareManager.getInstance().getPrintMode());
        intent.putExtra(BaseActivity.INTENT_BUNDLE, bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
