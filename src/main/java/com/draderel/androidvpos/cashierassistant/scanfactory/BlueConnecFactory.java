/*
 * Handles a scanned code of the form "prefix:name" by making sure Bluetooth LE exists and is on,
 * then running an LE scan for ConnectTime milliseconds that collects named devices in mList. When
 * that time is up, BlueService is started with the address of each collected device whose name
 * equals the scanned name; otherwise a dialog offers to resume scanning. intiBlue sets
 * ConnectTime, which scanLeDevice reads when posting its timeout, so intiBlue must run first. If
 * the adapter is still off, a state receiver delays the scan until the adapter reports STATE_ON.
 */
package com.draderel.androidvpos.cashierassistant.scanfactory;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;

import com.draderel.androidvpos.base.AlertDialog;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.cashierassistant.bean.ScanBean;
import com.draderel.androidvpos.cashierassistant.blueconnect.BlueService;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙连接对象
 */

public class BlueConnecFactory extends ScanFactory{

    /**
     * Static, so shared by every instance; intiBlue sets it to 15000 when it had to enable the
     * adapter and to 5000 when the adapter was already on, and scanLeDevice uses it as the search
     * window.
     */
    public static int ConnectTime = 5000;//默认连接时间
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Devices seen in the current search, with no duplicates and only named ones; cleared when
     * each search starts and read by the timeout runnable.
     */
    private List<BluetoothDevice> mList = new ArrayList<>();
    /**
     * Set to true on a name match; it decides whether the "no matching service" dialog is shown.
     */
    private boolean isExistBluetooth = false;

    private BlueConnecFactory()
    {

    }

    /**
     * Each call overwrites the shared static codeDate and scanFactory, so every factory sees only
     * the latest scanned code.
     */
    public static ScanFactory getInstance(String codeData)
    {
        codeDate = codeData;
        scanFactory = new BlueConnecFactory();
        return scanFactory;
    }


    /**
     * 识别二维码为 连接蓝牙
     */
    @Override
    public void scanDeal(ScanBean scanBean, Handler mHandler) {

        // "xx:Printer01" splits into two parts, giving bluename "Printer01"; "xx" or "a:b:c"
        // leaves bluename empty, so intiBlue still runs but no search starts.
        String[] codes = codeDate.split(":");
        String bluename = "";
        if(codes.length == 2) bluename = codes[1];
        intiBlue();
        // When the flag equals 1, only the toast is shown and no search is made.
        if(BaseApplication.isConnectAssit == 1) {
            activity.ShowToast("蓝牙已连接");
            return;
        }
        // mBluetoothAdapter stays null when the BLE feature check fails, because intiBlue returns
        // before assigning it.
        if(!bluename.equals("") && mBluetoothAdapter != null)
            scanLeDevice(mHandler,bluename);

    }

    @Override
    public String getResult() {
        return null;
    }

    /**
     * On a missing BLE feature or a null adapter, shows a toast and restarts scanning through
     * activity.startScan instead of searching.
     */
    private void intiBlue() {

        // 判断手机是否有蓝牙
        if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            activity.ShowToast("您的设备不支持BLE");
            activity.startScan();
            return;
        }

        BluetoothManager bluetoothManager =
                (BluetoothManager)activity.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();

        // 判断手机是否支持蓝牙
        if (mBluetoothAdapter == null) {
            activity.ShowToast("蓝牙不支持");
            activity.startScan();
            return;
        }


        // 开启蓝牙
        if(!mBluetoothAdapter.isDiscovering())
        {
            if(!mBluetoothAdapter.isEnabled())
            {
                ConnectTime = 15000;
                mBluetoothAdapter.enable();

            }else{
                ConnectTime = 5000;
            }
        }

    }

    /**
     * 蓝牙搜索
     * @param mHandler
     */
    private void scanLeDevice(final Handler mHandler,final String bluename) {

        // 搜索 ConnectTime 毫秒后停止并处理结果
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {

                // Runs once the window ends: closes the progress dialog, removes the state
                // receiver if it is still registered, stops the LE scan, then matches the
                // collected devices.
                activity.dissMissDialoge();
                unregisterStateReceiver();
                mBluetoothAdapter.stopLeScan(mLeScanCallback);

                if(mList.size() > 0)
                {
                    // Every device whose name equals bluename starts BlueService with its address
                    // in the "BLUEADDRESS" extra, so several matching devices cause several start
                    // requests.
                    for (BluetoothDevice vibrator : mList) {
                        LogUtils.d("bluename : " + vibrator.getName() + " ===== " + bluename);
                        if(vibrator.getName() != null && vibrator.getName().equals(bluename)) {

                            isExistBluetooth = true;

                            // When Utils.isWorked returns true for the BlueService class name, the
                            // service is stopped first so that the new start carries the new
                            // address.
                            boolean isWorked = Utils.isWorked("com.draderel.androidvpos.cashierassistant.blueconnect.BlueService");

                            if(isWorked)
                            {
                                LogUtils.i("蓝牙服务已经启动了！！");
                                activity.stopService(new Intent(BaseApplication.getContext(), BlueService.class));
                            }

                            Intent intent = new Intent();
                            activity.showDialoge("连接蓝牙服务中....", true);
                            intent.setClass(BaseApplication.getContext(), BlueService.class);
                            intent.putExtra("BLUEADDRESS", vibrator.getAddress());
                            activity.startService(intent);
                        }
                    }

                    //没找到匹配的蓝牙服务
                    if(!isExistBluetooth)
                        new AlertDialog(activity).builder().setTitle("提示").setMsg("没有找到匹配的蓝牙服务")
                                .setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        activity.startScan();
                                    }
                                }).show();

                }else{
                    // No named device was seen at all; as with the no-match dialog, pressing OK
                    // resumes scanning.
                    new AlertDialog(activity).builder().setTitle("提示").setMsg("没有找到匹配的蓝牙设备")
                            .setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activity.startScan();
                                }
                            }).show();
                }

            }
        }, ConnectTime);


        // The timeout is posted before this, so the window counts from the post and not from when
        // the LE scan actually starts.
        activity.showDialoge("搜索蓝牙设备",false);
        mList.clear();
        // When the adapter is off, the scan waits for the STATE_ON broadcast; checking isEnabled
        // again after registering covers an adapter that turned on just before registration, whose
        // broadcast would have been missed.
        if(mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            activity.registerReceiver(mStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            mReceiverRegistered = true;
            if(mBluetoothAdapter.isEnabled()) {
                unregisterStateReceiver();
                mBluetoothAdapter.startLeScan(mLeScanCallback);
            }
        }

    }

    // 搜索到蓝牙设备后，回调该方法
    private BluetoothAdapter.LeScanCallback mLeScanCallback =new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {

            // 切换到主线程处理
            activity.runOnUiThread(new Runnable() {
                public void run() {

                    LogUtils.d("BluetoothAdapter -----> mLeScanCallback");
                    // The callback is moved to the activity's UI thread so mList is changed there;
                    // contains relies on BluetoothDevice.equals, which compares addresses, and
                    // unnamed devices are skipped because matching is done by name.
                    if (!mList.contains(device) && device.getName() != null) {
                        LogUtils.d("BluetoothAdapter -----> add : " + device.getName());
                        mList.add(device);
                    }
                }
            });
        }
    };

    /**
     * Tracks registration so that unregisterStateReceiver calls unregisterReceiver at most once,
     * since unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    private boolean mReceiverRegistered = false;

    // 蓝牙开启后再开始搜索
    private BroadcastReceiver mStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra falls back to ERROR, which never equals STATE_ON; intermediate
            // states such as STATE_TURNING_ON are ignored.
            if(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
                unregisterStateReceiver();
                mBluetoothAdapter.startLeScan(mLeScanCallback);
            }
        }
    };

    private void unregisterStateReceiver() {
        if(mReceiverRegistered) {
            mReceiverRegistered = false;
            activity.unregisterReceiver(mStateReceiver);
        }
    }
}
