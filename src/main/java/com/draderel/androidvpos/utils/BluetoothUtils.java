package com.draderel.androidvpos.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

/**
 * Bluetooth printer helpers.
 */
public class BluetoothUtils {
    /**
     * Asks the system to pair with device (the hidden createBond of the device's class); the
     * result arrives as ACTION_BOND_STATE_CHANGED.
     */
    public static boolean createBond(Class<?> btClass, BluetoothDevice device) throws Exception {
        Method createBond = btClass.getMethod("createBond");
        Object result = createBond.invoke(device);
        return Boolean.TRUE.equals(result);
    }

    /** The paired device with this MAC address, or null. */
    public static BluetoothDevice findDevices(String macAddress) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return null;
        }
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            if (device.getAddress().equalsIgnoreCase(macAddress)) {
                return device;
            }
        }
        return null;
    }
}
