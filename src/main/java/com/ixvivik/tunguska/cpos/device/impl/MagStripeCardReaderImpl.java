/*
 * Wraps the remote magnetic stripe reader binder, fetched through the manager at construction, and
 * turns the service's swipe callback into a blocking waitForCard(). waitForCard() waits on this
 * object's monitor; the listener stub registered by open() wakes it when a card arrives, and
 * close() wakes it so the wait ends with the closed code.
 */
package com.ixvivik.tunguska.cpos.device.impl;

import android.os.SystemClock;

import com.ixvivik.tunguska.cpos.device.Constants;
import com.ixvivik.tunguska.cpos.device.MagneticStripeCardReader;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IMagStripeCardReaderListener;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IMagneticStripeCardReader;

public class  MagStripeCardReaderImpl extends MagneticStripeCardReader {

	private String TAG = "CPos"+MagStripeCardReaderImpl.class.getSimpleName();
	private IMagneticStripeCardReader mIMStripeCardReader;
	private MagStripeCardReaderListener mListener = null;
	/**
	 * mbNeedNewCard starts true, so a swipe reported before the first waitForCard() makes that
	 * call return at once.
	 */
	private boolean mNeedWaitForCard=true;
	private boolean mbNeedNewCard = true;
	private DeviceManagerImpl mHolder;
	private int mLastAccessedTrackIndex=-1;

	public MagStripeCardReaderImpl( DeviceManagerImpl holder){
		mHolder=holder;
		mIMStripeCardReader = IMagneticStripeCardReader.Stub.asInterface(holder.getDeviceBinderByType(mType));
		mListener = new MagStripeCardReaderListener();
	}

	private boolean isIndexInCorrectRange(int index){
		if(index <0 || index > 2) return false;
		return true;
	}
	
	public int close(){
		int ret = -1;
		try {
			mbForceClosed = true;
			// closed
			mStatus = STATUS_CLOSED;
			ret = mIMStripeCardReader.close();
		} catch (Exception e) {
		}finally{
			synchronized(this){
				mNeedWaitForCard = true;
				this.notifyAll();
			}			
		}

		return ret;
	}

	public int getStatus(){
		synchronized(this){
			return mStatus;
		}
	}

	public byte[] getTrackData(int index){
		if(isIndexInCorrectRange(index) == false) return null;
		synchronized (this) {
			try {
				// The service fills a fixed 256-byte buffer; only the returned length is copied
				// out, and a negative length means no data.
				byte[] buffer = new byte[256];
				int length = mIMStripeCardReader.get_track_data(index,buffer);
				if(length < 0)  return null;
				byte[] data = new byte[length];
				System.arraycopy(buffer, 0, data, 0, length);
				return data;
			} catch (Exception e) {
			}
		}
		return null;
	}
	
	public int getTrackDataLength(int index){
		int ret=-1;
		if(isIndexInCorrectRange(index) == false) return ret;
		try {
			ret = mIMStripeCardReader.get_track_data_length(index);
		} catch (Exception e) {
		}
		return ret;
	}
	
	public int getTrackError(int index){
		int ret = -1;
		if(isIndexInCorrectRange(index) == false) return ret;
		try {
			ret = mIMStripeCardReader.get_track_error(index);
		} catch (Exception e) {
		}
		return ret;
	}

	public int open(){
		int ret = -1;
		try {
			mbForceClosed = false;
			ret = mIMStripeCardReader.open(mListener);
		} catch (Exception e) {
		}

		return ret;
	}

	/**
	 * After waking, elapsed time decides between a card and a timeout: with timeout 3000, a swipe
	 * after 1200 ms returns 0, while no swipe returns the timeout code.
	 */
	public int waitForCard(int timeout ){
		long enterTS = SystemClock.uptimeMillis();
		boolean timedout = false;
		int ret = 0;
		synchronized (this) {
			if(mbForceClosed){
				// device closed
				ret = -150994945;
				return ret;
			}
			mbNeedNewCard = true;
			try {
				if(mNeedWaitForCard){
					//for waiting
					mStatus = STATUS_BUSY;
					this.wait(Constants.getWaitInMs(timeout));
				}

				long leaveTS = SystemClock.uptimeMillis();
				if(timeout != Constants.WAIT_INFINITE && leaveTS - enterTS >= timeout ) timedout = true;
			} catch (InterruptedException e) {
				// An interrupted wait found no card: it ends as a timeout.
				Thread.currentThread().interrupt();
				timedout = true;
			} catch (Exception e) {
			}
			// Re-armed for the next call; clearing mbNeedNewCard makes the listener ignore swipes
			// that arrive between calls.
			mNeedWaitForCard= true;
			mbNeedNewCard = false;
			// idle
			mStatus = STATUS_OPENED;
		}
		if(mbForceClosed ){
			return  -150994945;
		}else if(timedout){
			// timed out
			ret= -134217729;
		}
		
		return ret;
	}
	private class MagStripeCardReaderListener extends IMagStripeCardReaderListener.Stub {
		public MagStripeCardReaderListener(){
		}

		public int magStripeCardNotify(){
			synchronized (MagStripeCardReaderImpl.this) {
				if(mbNeedNewCard == false) return 0;
				mNeedWaitForCard=false;
				MagStripeCardReaderImpl.this.notifyAll();
			}
			return 0;
		}
	}

}
