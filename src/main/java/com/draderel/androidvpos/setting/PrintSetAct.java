/*
 * Provides the print settings screen, which has a print on/off switch, a copy count and a
 * Bluetooth list for choosing the printer. initData loads the cached switch and count, turns the
 * adapter on or lists bonded devices, and registers searchDevices. Bluetooth broadcasts then
 * rebuild the bonded list in layPaired and the discovered list in layUnPair, and bonding progress
 * is forwarded through handler to show or dismiss the progress dialog. The chosen printer's
 * address is cached under "ref_printer_bluetooth_mac", and the copy count comes back from NumsAct
 * through onActivityResult.
 */
package com.draderel.androidvpos.setting;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.setting.printbusiness.PrintBusinessAct;
import com.draderel.androidvpos.utils.BluetoothUtils;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.Utils;

import java.util.HashSet;
import java.util.Set;

public class PrintSetAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.print_btn)
    ToggleButton relaToggleBtn;
    @BindView(R.id.printset_rela_count)
    RelativeLayout relativeLayout;
    @BindView(R.id.tvNums)
    TextView tvNums;
    /**
     * Null when the device has no Bluetooth; the click handler, the receiver registration and
     * onDestroy all check for that case.
     */
    private BluetoothAdapter btAdapt;
    private BluetoothDevice btDevice = null;
    /**
     * Addresses already added to layUnPair during the current search, so a device reported several
     * times by ACTION_FOUND appears once; startAnima clears it together with the list.
     */
    private Set<String> records = new HashSet<>();
    private AnimationDrawable mAnimation;
    @BindView(R.id.layBlue)
    LinearLayout layBlue;
    @BindView(R.id.tvPaired)
    TextView tvPaired;
    @BindView(R.id.tvSearching)
    TextView tvSearching;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.layPairedHead)
    RelativeLayout layPairedHead;
    @BindView(R.id.layPaired)
    LinearLayout layPaired;
    @BindView(R.id.tvUnPair)
    TextView tvUnPair;
    @BindView(R.id.layUnPair)
    LinearLayout layUnPair;

    @BindView(R.id.printset_business)
    RelativeLayout rlPrintSetBusiness;

    private static final String TAG = "PrintSetAct";
    /**
     * Cache key for whether printing is on, built by Utils.getBussinessStr from the "_print"
     * suffix; it is set in initData before any click can use it.
     */
    private String bussinessPrintStr;
    /**
     * Cache key for the copy count, built from the "_printCount" suffix; both onActivityResult and
     * the count row read or write through it.
     */
    private String bussinessPrintCount;

    private boolean isPrint;

    /**
     * Receives the four actions registered in initData and keeps both device lists and the
     * searching indicator in step with adapter and bond state.
     */
    private BroadcastReceiver searchDevices = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String s = "action:" + action;
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String s1 = "action:" + action + "\t device.getBondState():" + device.getBondState();
                // Only unbonded devices go in the unpaired list, because bonded ones are already
                // shown by findPairedDevices.
                if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                    if (records.contains(device.getAddress()))
                        return;
                    records.add(device.getAddress());
                    // Falls back to the MAC address when the device reports no name, so each row
                    // has a label.
                    final String deviceName = TextUtils.isEmpty(device.getName()) ? device.getAddress() : device.getName();

                    View view = LayoutInflater.from(context).inflate(R.layout.bluetooth_text_item, null);
                    view.findViewById(R.id.cb).setVisibility(View.GONE);
                    TextView tvDeviceName = view.findViewById(R.id.tv);
                    tvDeviceName.setText(deviceName);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the device and its class to BluetoothUtils.createBond. The
                            // result arrives later as ACTION_BOND_STATE_CHANGED broadcasts, and an
                            // exception here is only printed.
                            btDevice = btAdapt.getRemoteDevice(device.getAddress());
                            try {
                                BluetoothUtils.createBond(btDevice.getClass(), btDevice);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                    layUnPair.addView(view);
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String s1 = "action:" + action + "\t\tdevice.getBondState():" + device.getBondState();
                // Bonding progress is mapped to handler codes: BONDING sends 13, which shows the
                // "pairing" dialog, and BONDED sends 14, which dismisses it before the paired list
                // is rebuilt.
                switch (device.getBondState()) {
                    case BluetoothDevice.BOND_NONE:
                        //点击取消后系统自动取消连接
                        Toast.makeText(getBaseContext(), "取消配对", Toast.LENGTH_SHORT).show();
                        endAnima();
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        //点击连接后系统自动配对
                        Message message = Message.obtain();
                        message.what = 13;
                        handler.sendMessage(message);
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        //已配对
                        Message message2 = Message.obtain();
                        message2.what = 14;
                        handler.sendMessage(message2);
                        Toast.makeText(getBaseContext(), "完成配对", Toast.LENGTH_SHORT).show();
                        findPairedDevices();
                        endAnima();
                        break;
                }
            } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // Pairs with the enable() call in initData: once the adapter reports STATE_ON the
                // bonded list is filled. Intermediate turning-on and turning-off states are
                // ignored.
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    case BluetoothAdapter.STATE_OFF:
                        endAnima();
                        break;
                    case BluetoothAdapter.STATE_ON:
                        findPairedDevices();
                        break;
                }
            } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
                endAnima();
            }
        }


    };

    /**
     * Only hides the indicator views; the AnimationDrawable set by startAnima keeps its state
     * until the next startAnima replaces it.
     */
    private void endAnima() {
        tvSearching.setVisibility(View.INVISIBLE);
        iv.setVisibility(View.INVISIBLE);
    }

    /**
     * Rebuilds layPaired from the adapter's bonded set and ticks the row whose address equals the
     * cached printer MAC. When the bonded set is empty the method returns early and leaves the
     * layout as it was.
     */
    private void findPairedDevices() {
        Set<BluetoothDevice> pairedDevices = btAdapt.getBondedDevices();
        if (pairedDevices.size() > 0) {
            Object[] devices = pairedDevices.toArray();
            layBlue.setVisibility(View.VISIBLE);
            layPaired.setVisibility(View.VISIBLE);
            layPaired.removeAllViews();
            for (int i = 0; i < devices.length; i++) {

                final BluetoothDevice device = (BluetoothDevice) devices[i];
                String deviceName = device.getName();

                if (TextUtils.isEmpty(device.getName())) {
                    deviceName = device.getAddress();
                }
                View view = LayoutInflater.from(context).inflate(R.layout.bluetooth_text_item, null);
                CheckBox cb = view.findViewById(R.id.cb);
                TextView tvDeviceName = view.findViewById(R.id.tv);
                tvDeviceName.setText(deviceName);
                if (CacheUtils.getString(context, "ref_printer_bluetooth_mac", "").equals(device.getAddress())) {
                    cb.setChecked(true);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saves the tapped device as the printer and redraws the whole list, so
                        // the tick moves from the old row to this one.
                        CacheUtils.setString(context, "ref_printer_bluetooth_mac", device.getAddress());
                        findPairedDevices();
                    }
                });
                layPaired.addView(view);
            }
        }
    }


    /**
     * Created without a Looper, so it runs on the thread that builds the activity. Codes 13 and 14
     * come from the bond-state branch of searchDevices, and each case's exception is caught and
     * printed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {

                switch (msg.what) {
                    case 13:
                        showDialoge("配对中...");
                        break;
                    case 14:
                        dissMissDialoge();
                        break;
                    case 15:
                        dissMissDialoge();
                        ShowToast("成功连接蓝牙");
                        break;
                    case 16:
                        ShowToast( "蓝牙已断开!");
                        dissMissDialoge();
                        // Cancels a running discovery before startDiscovery so the search restarts
                        // cleanly, as in the toolbar search button.
                        if (btAdapt.isDiscovering()) {
                            btAdapt.cancelDiscovery();
                        }
                        findPairedDevices();
                        btAdapt.startDiscovery();
                        startAnima();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_print;
    }

    @Override
    protected void initData() {

        bussinessPrintStr = Utils.getBussinessStr(context, "_print");//是否打印
        bussinessPrintCount = Utils.getBussinessStr(context, "_printCount"); //打印份数
        // Printing defaults to on when nothing is cached, and when it is off the copy-count row
        // starts hidden.
        isPrint = CacheUtils.getBoolean(context, bussinessPrintStr, true);
        if (isPrint == false) {
            relativeLayout.setVisibility(View.GONE);
        }
        relaToggleBtn.setChecked(isPrint);
        // The copy count defaults to 1, the same default used when opening NumsAct.
        tvNums.setText(CacheUtils.getInt(context, bussinessPrintCount, 1) + "份数");

        btAdapt = BluetoothAdapter.getDefaultAdapter();
        if (btAdapt != null) {
            /* 若已打开，则列出已配对设备，否则打开蓝牙*/
            if (btAdapt.getState() == BluetoothAdapter.STATE_ON) {
                findPairedDevices();
            } else if (btAdapt.getState() == BluetoothAdapter.STATE_OFF) {
                btAdapt.enable();
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

            // Registered only when an adapter exists, and onDestroy uses the same null check to
            // unregister.
            registerReceiver(searchDevices, filter);
        } else {
            Toast.makeText(PrintSetAct.this, "no bluetooth", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void initViews() {
        setToolbarTitle("打印设置", true);
        // The toolbar "search Bluetooth" action does nothing without an adapter. It restarts
        // discovery and startAnima clears the previous unpaired results.
        setToolbarRightText("搜索蓝牙", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btAdapt == null) {
                    return;
                }
                if (btAdapt.isDiscovering()) {
                    btAdapt.cancelDiscovery();
                }
                btAdapt.startDiscovery();
                startAnima();
            }
        });
        ButterKnife.bind(this);

        relaToggleBtn.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);
        rlPrintSetBusiness.setOnClickListener(this);
    }

    /**
     * Shows the searching label and icon and loops twelve 100 ms frames, so one cycle takes 1.2 s.
     * It also empties layUnPair and records so the new search starts from an empty list.
     */
    private void startAnima() {
        tvSearching.setVisibility(View.VISIBLE);
        iv.setVisibility(View.VISIBLE);
        mAnimation = new AnimationDrawable();
        Drawable drawable;
        drawable = getResources().getDrawable(R.drawable.loading_01);
        mAnimation.addFrame(drawable, 100);
        drawable = getResources().getDrawable(R.drawable.loading_02);
        mAnimation.addFrame(drawable, 100);
        drawable = getResources().getDrawable(R.drawable.loading_03);
        mAnimation.addFrame(drawable, 100);
        drawable = getResources().getDrawable(R.drawable.loading_04);
        mAnimation.addFrame(drawable, 100);
        drawable = getResources().getDrawable(R.drawable.loading_05);
        mAnimation.addFrame(drawable, 100);
        drawable = getResources().getDrawable(R.drawable.loading_06);
        mAnimation.addFrame(drawable, 100);
        drawable = getResources().getDrawable(R.drawable.loading_07);
        mAnimation.addFrame(drawable, 100);
        drawable = getResources().getDrawable(R.drawable.loading_08);
        mAnimation.addFrame(drawable, 100);
        drawable = getResources().getDrawable(R.drawable.loading_09);
        mAnimation.addFrame(drawable, 100);
        drawable = getResources().getDrawable(R.drawable.loading_10);
        mAnimation.addFrame(drawable, 100);
        drawable = getResources().getDrawable(R.drawable.loading_11);
        mAnimation.addFrame(drawable, 100);
        drawable = getResources().getDrawable(R.drawable.loading_12);
        mAnimation.addFrame(drawable, 100);
        // setOneShot(false) loops the frames until endAnima hides the view; with true the
        // animation would stop on the last frame.
        mAnimation.setOneShot(false);// 如果指定执行一次，则此处置为true，current frame会一直停在最后一帧
        iv.setBackgroundDrawable(mAnimation);
        // mAnimation was just assigned, so the running check only prevents a second start on the
        // same object.
        if (mAnimation != null) {
            if (!mAnimation.isRunning())
                mAnimation.start();
        }
        tvUnPair.setVisibility(View.VISIBLE);
        layUnPair.setVisibility(View.VISIBLE);
        layUnPair.removeAllViews();
        records.clear();
    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 123 matches the call in onClick that opens NumsAct. The "number" extra
            // defaults to 1, so choosing 3 stores 3 under bussinessPrintCount and shows "3份数".
            case 123:
                if (resultCode == this.RESULT_OK) {
                    int number = data.getIntExtra("number", 1);
                    String s = "onActivityResult: 保存的张数: " + number;
                    CacheUtils.setInt(context, bussinessPrintCount, number);
                    tvNums.setText(number + "份数");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == relaToggleBtn) {
            // Hides the copy-count row while printing is off and saves the new switch state under
            // bussinessPrintStr.
            relativeLayout.setVisibility(relaToggleBtn.isChecked() ? View.VISIBLE : View.GONE);
            String s = "bussinessPrintStr=" + bussinessPrintStr + ";Checked=" + relaToggleBtn.isChecked();
            CacheUtils.setBoolean(context, bussinessPrintStr, relaToggleBtn.isChecked());
        } else if (v == relativeLayout) {
            Bundle bundle = new Bundle();
            // NumsAct receives the current count together with bounds 1 and 5 and a title, and its
            // result comes back through onActivityResult with code 123.
            bundle.putInt("number", CacheUtils.getInt(context, bussinessPrintCount, 1));
            bundle.putInt("max", 5);
            bundle.putInt("min", 1);
            bundle.putString("title", "打印次数");
            switchToActivityForResult(this, NumsAct.class, bundle, 123);

        } else if (v == rlPrintSetBusiness) {
            switchToActivity(this, PrintBusinessAct.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same condition as the registration in initData; unregistering a receiver that was never
        // registered would throw IllegalArgumentException.
        if (btAdapt != null) {
            unregisterReceiver(searchDevices);

        }
    }
}
