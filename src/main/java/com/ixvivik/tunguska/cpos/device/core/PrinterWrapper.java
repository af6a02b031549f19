/*
 * Exposes the printer over binder: one lazily built stub forwards calls to JNI functions,
 * registering the calling process with the holder on open and removing it on close. printContent
 * turns a PrintContent into byte blocks with PrinterUtil and writes them one at a time.
 */
package com.ixvivik.tunguska.cpos.device.core;

import android.content.Context;
import android.os.IBinder;

import com.ixvivik.tunguska.cpos.device.Device;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IPrinter;
import com.ixvivik.tunguska.cpos.device.protocol.PrintContent;

import java.util.ArrayList;

public class PrinterWrapper extends Device {
    private static final String TAG = "CPos" + PrinterWrapper.class.getSimpleName();

    private Context mContext;
    private DeviceManagerCore mHolder;

    private PrinterImpl mPrinterImpl;

	public PrinterWrapper(Context c, DeviceManagerCore dm){
		mContext = c;
		mHolder = dm;
        mType = 2;
	}

	/**
	 * Ends and then closes the native printer without changing the holder's record, unlike the
	 * binder close.
	 */
	public int close(){
        printer_end();
		printer_close();
		return 0;
	}

	public IBinder getDeviceBinder() {
		if (mPrinterImpl == null) {
			mPrinterImpl = new PrinterImpl();
		}
		return mPrinterImpl;
	}

	/***************************************************************
	 * private 
	 ***************************************************************/
	// JNI functions
	private native int printer_open();
	private native int printer_close();
	private native int printer_begin();
	private native int printer_end();
	private native int printer_query_status();
	private native int printer_write(byte[] buf);

    private class PrinterImpl extends IPrinter.Stub {

		@Override
		public int open() {
			// A nonzero result from the holder returns -1 before printer_open runs.
			if(mHolder.addOpenedDevice(DeviceManagerCore.getCallingPid(), PrinterWrapper.this) != 0)
				return -1;
			return printer_open();
		}

		@Override
		public int close() {
			mHolder.removeOpenedDevice(DeviceManagerCore.getCallingPid(), PrinterWrapper.this);
			return printer_close();
		}

		@Override
		public int printData(byte[] buf) {
			return printer_write(buf);
		}

		@Override
		public int printContent(PrintContent content) {			
			ArrayList<byte[]> result = PrinterUtil.getPrintContenData(content);
			// Starting at -1 means an empty block list returns -1 with nothing written.
			int o = -1;
			if (result != null) {
				for (int i=0;i<result.size();i++){
					byte[] sec = result.get(i);
					o = printer_write(sec);
					// Writing stops at the first negative code, which is returned; otherwise the
					// last write's code is returned.
					if (o<0){
						return o;
					}
				}
			}
			return o;
		}

		@Override
		public int queryStatus() {
			return printer_query_status();
		}

		@Override
		public int begin() {
			return printer_begin();
		}

		@Override
		public int end() {
			return printer_end();
		}
	}
}
