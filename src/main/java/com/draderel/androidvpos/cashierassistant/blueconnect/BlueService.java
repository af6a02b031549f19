package com.draderel.androidvpos.cashierassistant.blueconnect;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.cashierassistant.bean.ConnectEventBean;
import com.draderel.androidvpos.receiver.pushUtils.ResultBack;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Bluetooth (BLE) link to the PC cashier assistant, the counterpart of the Wi-Fi androidService.
 * It connects to the device whose address comes in as "BLUEADDRESS", subscribes to the first
 * characteristic that notifies, and handles the JSON ConnectEventBean messages that arrive there
 * like ThreadReadWriterIOSocket does: heartbeats (3) are answered "heartOk", a connect request (0)
 * "connectOk", and every message is posted on the EventBus. Once subscribed it posts a connect
 * message of type Bluetooth; a lost link posts type 4.
 */
public class BlueService extends Service {

    /**
     * Standard Client Characteristic Configuration descriptor, written to switch notifications on.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    /**
     * A message can arrive split over several notifications; text is collected here until a whole
     * JSON object has come in.
     */
    private final StringBuilder received = new StringBuilder();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String address = intent == null ? null : intent.getStringExtra("BLUEADDRESS");
        LogUtils.i("BlueService----->onStartCommand() " + address);
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (address == null || adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            linkLost();
            stopSelf();
            return START_NOT_STICKY;
        }
        closeGatt();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        gatt = device.connectGatt(this, false, gattCallback);
        return START_NOT_STICKY;
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            LogUtils.i("BlueService----->state " + newState + " status " + status);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                linkLost();
                stopSelf();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattCharacteristic notifyCharacteristic = null;
            writeCharacteristic = null;
            for (BluetoothGattService service : g.getServices()) {
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    int properties = characteristic.getProperties();
                    if (notifyCharacteristic == null && (properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                            | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                        notifyCharacteristic = characteristic;
                    }
                    if (writeCharacteristic == null && (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                        writeCharacteristic = characteristic;
                    }
                }
            }
            // A device without a notifying characteristic cannot send amounts, so it is dropped.
            if (status != BluetoothGatt.GATT_SUCCESS || notifyCharacteristic == null) {
                g.disconnect();
                return;
            }
            g.setCharacteristicNotification(notifyCharacteristic, true);
            BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(CLIENT_CONFIG);
            if (descriptor != null) {
                boolean indicate = (notifyCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0;
                descriptor.setValue(indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                        : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                g.writeDescriptor(descriptor);
            }
            BaseApplication.isConnectAssit = 1;
            BaseApplication.cashierAssistType = 2;
            ConnectEventBean connected = new ConnectEventBean();
            connected.setDateType(0);
            connected.setConnectType(2);
            EventBus.getDefault().post(connected);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            if (value == null || value.length == 0) {
                return;
            }
            received.append(new String(value, StandardCharsets.UTF_8));
            String message;
            while ((message = nextMessage()) != null) {
                handleMessage(message);
            }
        }
    };

    /**
     * Takes the first whole JSON object off the collected text, or returns null while it is still
     * incomplete. Text before the first '{' is dropped.
     */
    private String nextMessage() {
        int start = received.indexOf("{");
        if (start < 0) {
            received.setLength(0);
            return null;
        }
        int depth = 0;
        boolean inString = false;
        for (int i = start; i < received.length(); i++) {
            char c = received.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{') {
                depth++;
            } else if (c == '}' && --depth == 0) {
                String message = received.substring(start, i + 1);
                received.delete(0, i + 1);
                return message;
            }
        }
        return null;
    }

    private void handleMessage(String message) {
        LogUtils.i("BlueService---->message " + message);
        ConnectEventBean bean;
        try {
            bean = JsonParse.getBean(message, new ResultBack<ConnectEventBean>() {
            });
        } catch (Exception e) {
            LogUtils.i("BlueService---->unreadable message " + e.getMessage());
            return;
        }
        if (bean == null) {
            return;
        }
        if (bean.getDateType() == 3) {
            write("heartOk");
        } else if (bean.getDateType() == 0) {
            BaseApplication.isConnectAssit = 1;
            BaseApplication.cashierAssistType = bean.getConnectType();
            write("connectOk");
        } else if (bean.getDateType() == 1) {
            BaseApplication.isConnectAssit = 2;
        }
        EventBus.getDefault().post(bean);
    }

    private void write(String text) {
        if (gatt == null || writeCharacteristic == null) {
            return;
        }
        writeCharacteristic.setValue(text.getBytes(StandardCharsets.UTF_8));
        gatt.writeCharacteristic(writeCharacteristic);
    }

    /**
     * Reports a lost link once, as the Wi-Fi link does with type 4.
     */
    private void linkLost() {
        if (BaseApplication.isConnectAssit == 1) {
            BaseApplication.isConnectAssit = 2;
        }
        ConnectEventBean lost = new ConnectEventBean();
        lost.setDateType(4);
        lost.setConnectType(2);
        EventBus.getDefault().post(lost);
    }

    private void closeGatt() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        writeCharacteristic = null;
        received.setLength(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("BlueService---->onDestroy");
        closeGatt();
    }
}
