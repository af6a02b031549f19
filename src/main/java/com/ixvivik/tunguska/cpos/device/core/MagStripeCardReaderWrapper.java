/*
 * Exposes a magnetic stripe card reader over binder. getDeviceBinder hands out one lazily built
 * stub whose calls go straight to JNI functions, while the holder records which calling process
 * has the device open. A client opens with a listener, which mscardReaderNotify calls when the
 * native side signals. The client then reads each track's length, data and error code by track
 * number. Both close paths drop the listener before unregistering the notifier and closing the
 * native reader.
 */
package com.ixvivik.tunguska.cpos.device.core;

import android.content.Context;
import android.os.IBinder;

import com.ixvivik.tunguska.cpos.device.Device;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IMagStripeCardReaderListener;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IMagneticStripeCardReader;

public class MagStripeCardReaderWrapper extends Device{
	private Context mContext;
	private DeviceManagerCore mHolder;
    private MagneticStripeCardReaderImpl mIMagStripeCardReaderImpl;

	public MagStripeCardReaderWrapper(Context c, DeviceManagerCore dm){
		mContext = c;
		mHolder = dm;
        mType = 1;
	}

	/**
	 * Unlike the binder close, this does not touch the holder's record of opened devices.
	 */
	public int close(){
		mListener = null;
		msr_unregister_notifier();
		msr_close();
		return 0;
	}

	public IBinder getDeviceBinder() {
		// One stub is built on first request and returned to every later caller.
		if (mIMagStripeCardReaderImpl == null) {
			mIMagStripeCardReaderImpl = new MagneticStripeCardReaderImpl();
		}
		return mIMagStripeCardReaderImpl;
	}

	/***************************************************************
	 * private 
	 ***************************************************************/
	// JNI functions
	private native int msr_open();
	private native int msr_close();
	private native int msr_register_notifier();
	private native int msr_unregister_notifier();
	private native int msr_get_track_data(int track_no, byte[] buffer);
	private native int msr_get_tracker_data_length(int track_no);
	private native int msr_get_tracker_error(int track_no);
	
	// listener
    private IMagStripeCardReaderListener mListener;

	// callback
	void mscardReaderNotify(){
		// Any exception thrown by the listener, such as a failed remote call, is swallowed, so the
		// notification never propagates.
		try{
			if(mListener != null){
				mListener.magStripeCardNotify();
			}
		}catch (Exception e){
		}
	}

    private class MagneticStripeCardReaderImpl extends IMagneticStripeCardReader.Stub {

		public int open(IMagStripeCardReaderListener listener){
	        // A nonzero answer from the holder returns -1 before the native reader is opened.
	        if(mHolder.addOpenedDevice(DeviceManagerCore.getCallingPid(), MagStripeCardReaderWrapper.this)!= 0)
	            return -1;
	        int r = msr_open();
	        // Only a successful native open registers the notifier. The result then becomes the
	        // registration's code, and the listener is stored whatever that code is.
	        if(r >= 0){
	        //if open success, then register Listener
	        	r = msr_register_notifier();
				mListener = listener;
	        }
			return r;
		}
		
		public int close(){
	        mHolder.removeOpenedDevice(DeviceManagerCore.getCallingPid(), MagStripeCardReaderWrapper.this);
            mListener = null;
            msr_unregister_notifier();
            return msr_close();
		}
		
		public int get_track_data_length(int track_id){
	        return msr_get_tracker_data_length(track_id);
		}
		
		public int get_track_data(int track_id, byte[] buffer){
	        return msr_get_track_data(track_id, buffer);
		}
		
		public int get_track_error(int track_id){
			return msr_get_tracker_error(track_id);
		}
	}
}
