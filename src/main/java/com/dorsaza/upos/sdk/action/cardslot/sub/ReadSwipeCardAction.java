/*
 * Starts a magnetic stripe search on the device service and passes results to an
 * OnCardInfoListener through an OnSearchMagCardListenerWrapper that shares this action's listener
 * and listenState. If params is non-empty, its rnd_Val, order_no and mkey_idx entries are copied
 * into a Bundle and searchCardEx is used. Otherwise plain searchCard runs with only the timeout. A
 * missing engine or reader makes the listener get -1 and null.
 */
package com.dorsaza.upos.sdk.action.cardslot.sub;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.action.cardslot.ReadCardAction;
import com.dorsaza.upos.sdk.cardslot.OnCardInfoListener;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.reader.mag.MagCardReader;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

import java.util.Map;

public class ReadSwipeCardAction extends Action {
	OnCardInfoListener listener;
	ReadCardAction listenState;
	private int timeout;
	/**
	 * Raw map whose values are cast to String when read, so a non-String value throws
	 * ClassCastException.
	 */
	private Map params;
	private final String tag = "ReadSwipeCardAction";

	public ReadSwipeCardAction(int timeout, OnCardInfoListener listener,
			ReadCardAction listenState, Map params) {
		this.timeout = timeout;
		this.listener = listener;
		this.listenState = listenState;
		this.params = params;
	}

	@Override
	public void execute(String param) throws CallServiceException {

		try {
			DeviceServiceEngine engine = UposServiceManager.getInstance()
					.getEngine();
			if (null == engine) {
				notifyError();
				return;
			}
			MagCardReader reader = engine.getMagCardReader();
			if (reader == null) {
				notifyError();
				return;
			}
			
			OnSearchMagCardListenerWrapper listenerWrapper =new OnSearchMagCardListenerWrapper(this);
			// A null or empty map takes the plain search path below.
			if(null != params && params.size() > 0){

				Bundle bundle = new Bundle();
				// 设置随机数
				String rndVal = "RANDOMVAL";
				rndVal += ":";
				rndVal += (String) params.get("rnd_Val");
				// A missing key is stored as a null string in the bundle.
				bundle.putString("rnd_Val", (String) params.get("rnd_Val"));
				// 设置报文订单号
				String order = "ORDERNO";
				order += ":";
				order += (String) params.get("order_no");
				bundle.putString("order_no", (String) params.get("order_no"));
				// 设置密钥索引
				String mv = "MKEYIDX";
				mv += ":";
				mv += (String) params.get("mkey_idx");
				String tv = " toint:";
				// mkey_idx must be a decimal integer string. For example, "3" puts the int 3 in
				// the bundle, while a missing or non-numeric value throws NumberFormatException
				// before any search starts.
				int v = Integer.parseInt((String) params.get("mkey_idx"));				
				bundle.putInt("mkey_idx", v);
				tv += v;
				mv += tv;
				String mt = "mTimeout";
				mt += ":";
				mt += timeout + " listenerWrapper：" + listenerWrapper+" bundle："+bundle +" reader:"+reader;						

				reader.searchCardEx(listenerWrapper, timeout,bundle);
			} else {				
				reader.searchCard(listenerWrapper, timeout);  
			}
			// Set only after the search call returns; the early error paths leave mRet unchanged.
			mRet = null;
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
	}

	private void notifyError() {
		// Failure is reported as code -1 with no card info.
		if (listener != null)
			listener.onCardInfo(-1, null);
	}
}
