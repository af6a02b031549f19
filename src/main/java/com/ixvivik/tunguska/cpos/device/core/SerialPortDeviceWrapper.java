/*
 * Exposes a serial port over binder through one lazily built stub whose calls go to JNI functions.
 * The device path is resolved once from a system property, with a fallback chosen by Build.MODEL.
 * It stays cached in mDeviceName until the outer close clears it. Open and close on the stub also
 * add and remove the calling process in the holder, while reads, writes, baud rate and flush pass
 * straight through.
 */
package com.ixvivik.tunguska.cpos.device.core;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;

import com.ixvivik.tunguska.cpos.device.Device;
import com.ixvivik.tunguska.cpos.device.impl.aidl.ISerialPortDevice;

public class SerialPortDeviceWrapper extends Device{
    private static final String TAG = "CPos" + SerialPortDeviceWrapper.class.getSimpleName();

	private Context mContext;
	private DeviceManagerCore mHolder;
	private SerialPortDeviceImpl mSerialPortDeviceImpl;
	
	private String mDeviceName;

	public SerialPortDeviceWrapper(Context c, DeviceManagerCore dm){
		mContext = c;
		mHolder = dm;
        mType = 4;
	}

	public int close(){
		serial_flush();
		serial_close();
		// Clearing the name makes the next open read the property again.
		mDeviceName = null;
		return 0;
	}

	public IBinder getDeviceBinder() {
		if (mSerialPortDeviceImpl == null) {
			mSerialPortDeviceImpl = new SerialPortDeviceImpl();
		}
		return mSerialPortDeviceImpl;
	}

	/***************************************************************
	 * private 
	 ***************************************************************/
	// JNI functions
	private native int serial_open(String devName);
	private native int serial_close();
	private native int serial_read(byte[] buffer, int timeout_ms);
	private native int serial_write(byte[] buffer);
	private native int serial_setbaud(int baud_rate);
	private native int serial_flush();

	private void getDeviceName() {
		// Once resolved, the name is kept, so a property change takes effect only after the outer
		// close.
		if(mDeviceName != null) {
			return;
		}

		mDeviceName = DeviceManagerCore.getSystemProperty("cloudpos.serialport.name", "fake");
		// With the property unset, one specific model gets a fixed device path and every other
		// model gets an empty name.
		if(mDeviceName.equals("fake")) {
			mDeviceName = Build.MODEL.equals("WIZARPOS 1")? "/dev/s3c2410_serial2" : "";
		}
	}

    private class SerialPortDeviceImpl extends ISerialPortDevice.Stub {
        @Override
        public int open() {
			// The name is resolved even when the holder then returns nonzero and the open fails.
			getDeviceName();
            if(mHolder.addOpenedDevice(DeviceManagerCore.getCallingPid(), SerialPortDeviceWrapper.this)!= 0)
                return -1;
            return serial_open(mDeviceName);
        }

        @Override
        public int close() {
            mHolder.removeOpenedDevice(DeviceManagerCore.getCallingPid(), SerialPortDeviceWrapper.this);
            // Closes the native port but keeps the cached name.
            return serial_close();
        }

        @Override
        public int read(byte[] buffer, int timeout_ms) {
            return serial_read(buffer, timeout_ms);
        }

        @Override
        public int write(byte[] buffer) {
            return serial_write(buffer);
        }

        @Override
        public int set_baudrate(int baud_rate) {
            return serial_setbaud(baud_rate);
        }

        @Override
        public int flush_io() {
            return serial_flush();
        }
    	
    }
}
