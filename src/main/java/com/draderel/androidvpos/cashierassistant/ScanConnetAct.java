/*
 * Scans a QR code to link the device with a PC cashier assistant over Wi-Fi or Bluetooth.
 * ScanManager drives the camera and reports to scanResult, which needs a Wi-Fi IP unless the code
 * contains "bluecon". dealScan then lets ScanQrcodeManger pick a factory from the code's scheme
 * and passes this activity to it, and a set ScanInterface gets a ScanBean with the device IP and
 * the handler. Replies arrive as ConnectEventBean events; a connect reply opens
 * CashierAssistantAct and closes this page, and the static isConnect flag records whether any
 * event has arrived since the last scan.
 */
package com.draderel.androidvpos.cashierassistant;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.google.zxing.Result;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.AlertDialog;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.cashierassistant.bean.ConnectEventBean;
import com.draderel.androidvpos.cashierassistant.bean.ScanBean;
import com.draderel.androidvpos.cashierassistant.bean.UdpSendDateBean;
import com.draderel.androidvpos.cashierassistant.wificonnect.UDPMulticastClient;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.zxing.ScanListener;
import com.draderel.androidvpos.zxing.ScanManager;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫二维码连接PC收款助手
 */
public class ScanConnetAct extends BaseActivity implements ScanListener {

    private SurfaceView sfvPreview;
    private View rlContainer;
    private View rlScanframe;
    private ImageView imgLine;
    private CheckBox cbLight;
    private ScanManager scanManager;
    private WifiManager wm;
    /**
     * Static, so it is shared by all instances and readable from other classes. scanResult and
     * startScan reset it, and any ConnectEventBean sets it.
     */
    public static boolean isConnect = false;
    private String tcpip;
    private WifiManager.MulticastLock lock;
    public static final String udpIp = "255.255.255.255";
    private ScanInterface scanInterface;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public static String intToIp(int ipAddress) {
        return (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "." + ((ipAddress >> 16) & 0xFF) + "." + (ipAddress >> 24 & 0xFF);
    }

    /**
     * Each run broadcasts a JSON heartbeat of type 0 to the given port; its text is this device's
     * IP and the client's UDP port joined by "/".
     */
    private void startHeartBeatThread(final int udpPort) {
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                //心跳包
                UdpSendDateBean bean = new UdpSendDateBean();
                bean.setUdpDateType(0);
                bean.setSendText(tcpip + "/" + UDPMulticastClient.udpPort);
                String json = JsonParse.toJsonString(bean);
                UDPMulticastClient.sendBroadcast(udpPort, json);
            }
        };
        // Timer.schedule takes milliseconds: the first heartbeat goes out after 5000 ms and then
        // repeats every 4 ms on the timer's own thread.
        timer.schedule(task, 5 * 1000, 4);
    }


    /**
     * Every event, even one ignored below, marks the link as connected and dismisses the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void consumeEventBus(ConnectEventBean connectBean) {
        isConnect = true;
        dissMissDialoge();
        LogUtils.i("scanconnet --->>> message = consumeEventBus Datetype = " + connectBean.getDateType() + " connectType = " + connectBean.getConnectType());
        // Type 0 with connect type 1 opens the assistant page and caches the PC's port when it is
        // non-null and differs from the cached one. Connect type 2 sets the application-wide flags
        // instead of caching. Anything else returns early, so the scan page stays open.
        if (connectBean.getDateType() == 0 && connectBean.getConnectType() == 1) {
            switchToActivity(context, CashierAssistantAct.class);
            String lastPort = CacheUtils.getString(context, "computerPort");
            String computPort = connectBean.getPort();
            if ((computPort != null && computPort != lastPort)) {
                CacheUtils.setString(context, "computerPort", computPort);
            }
        } else if (connectBean.getDateType() == 0 && connectBean.getConnectType() == 2) {
            BaseApplication.isConnectAssit = 1;
            BaseApplication.cashierAssistType = 2;
            switchToActivity(context, CashierAssistantAct.class);
        } else {
            return;
        }
        // Reached only after one of the two switches, so this page closes once the assistant page
        // has been started.
        finish();
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_scan_connect;
    }

    public String getIp() {
        // An empty string means Wi-Fi is off or not joined to a network. scanResult treats it as having no network.
        wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        boolean res = wm.isWifiEnabled();
        if (!res) {
            return "";
        }
        WifiInfo wifiInfo = wm.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        if (ipAddress == 0) {
            return "";
        }
        return intToIp(ipAddress);
    }


    @Override
    protected void initData() {
        setToolbarTitle("扫一扫", true);
        // Guarded because EventBus rejects a second registration of the same subscriber.
        useCommonEventBus = false;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The IP is read once here, so a Wi-Fi change after this point is not seen by scanResult
        // or dealScan.
        tcpip = getIp();


    }


    @Override
    protected void initViews() {
        // Keeps the screen on while the camera preview runs. ScanManager scans all code types and
        // reports back to this activity.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        sfvPreview = (SurfaceView) findView(R.id.connectscan_sfv_preview);
        rlContainer = findView(R.id.connectscan_rl_container);
        rlScanframe = findView(R.id.connectscan_rl_scanframe);
        imgLine = (ImageView) findView(R.id.connectscan_img_line);
        cbLight = (CheckBox) findView(R.id.connectscan_cb_light);
        //初始化扫描管理器
        scanManager = new ScanManager(this, sfvPreview, rlContainer,
                rlScanframe, imgLine, ScanManager.ALL_MODE, this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Camera handling follows the activity lifecycle: ScanManager pauses and resumes with it,
        // and onRestart starts a fresh scan.
        scanManager.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        startScan();
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanManager.onResume();
    }

    @Override
    public void scanError(Exception e) {
        LogUtils.i("------------->>> e" + e.getMessage());
        ShowToast(e.getMessage());
    }

    @Override
    public void scanResult(Result result, Bundle bundle) {
        LogUtils.i("result=" + result.getText());
        isConnect = false;
        String qrcode = result.getText();
        LogUtils.i("---------->>> qrcode = " + qrcode + " ip = " + tcpip);
        // Without a Wi-Fi IP, only codes containing "bluecon" are handled. Any other code shows a
        // dialog whose button restarts scanning.
        if (tcpip.equals("") && !qrcode.contains("bluecon")) {
            new AlertDialog(context).builder().setTitle("提示").setMsg("手机连接wifi才能和商超助手建立连接哦").setNegativeButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startScan();
                }
            }).show();
            return;
        }

        if (qrcode != null) {
            dealScan(qrcode);
        }
    }

    /**
     * 处理扫描结果
     */
    public void dealScan(String qrcode) {
        // scanInit receives this activity before the check below. scanInterface stays null, and
        // nothing is sent, unless setScanInterface has been called.
        ScanQrcodeManger.getInstance(qrcode).scanInit(this);
        if (scanInterface != null) {
            ScanBean scanBean = new ScanBean();
            scanBean.setTcpip(tcpip);
            scanInterface.scanDeal(scanBean, handler);
        }
    }

    public void setScanInterface(ScanInterface scanInterface) {
        this.scanInterface = scanInterface;
    }

    /**
     * 启动扫描
     */
    public void startScan() {
        LogUtils.i("------------>>>> startScan ==0000000");
        // Restarts the scanner and clears isConnect so a new reply can be awaited.
        scanManager.reScan();
        isConnect = false;
    }


}
