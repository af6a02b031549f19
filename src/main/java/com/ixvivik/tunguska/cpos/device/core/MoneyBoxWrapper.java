/*
 * Exposes the money box over binder: one lazily built stub forwards open, close and popup to JNI
 * functions. Open and close also add and remove the calling process in the holder. The outer close
 * shuts the native device without updating the holder.
 */
package com.ixvivik.tunguska.cpos.device.core;

import android.content.Context;
import android.os.IBinder;

import com.ixvivik.tunguska.cpos.device.Device;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IMoneyBox;

public class MoneyBoxWrapper extends Device{
	DeviceManagerCore mHolder;
	private Context mContext;
    private MoneyBoxImpl mMoneyBoxImpl;

	public MoneyBoxWrapper(Context c, DeviceManagerCore dm){
		mContext = c;
		mHolder = dm;
        mType = 9;
	}

	public int close(){
        moneybox_close();
		return 0;
	}

	public IBinder getDeviceBinder() {
		if (mMoneyBoxImpl == null) {
			mMoneyBoxImpl = new MoneyBoxImpl();
		}
		return mMoneyBoxImpl;
	}

	/***************************************************************
	 * private 
	 ***************************************************************/
	// JNI functions
	private native int moneybox_open();
	private native int moneybox_close();
	private native int moneybox_popup();

    private class MoneyBoxImpl extends IMoneyBox.Stub {

        @Override
        public int open() {
    		// A nonzero result from the holder returns -1 before moneybox_open runs.
    		if(mHolder.addOpenedDevice(DeviceManagerCore.getCallingPid(), MoneyBoxWrapper.this)!= 0)
    			return -1;
    		return moneybox_open();
        }

        @Override
        public int close() {
    		mHolder.removeOpenedDevice(DeviceManagerCore.getCallingPid(), MoneyBoxWrapper.this);
    		return moneybox_close();
        }

        @Override
        public int popup() {
            // Does no holder check and passes the native result back unchanged.
            return moneybox_popup();
        }
    	
    }
}
