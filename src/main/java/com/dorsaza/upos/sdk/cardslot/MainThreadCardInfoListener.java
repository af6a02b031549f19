/*
 * An adapter that moves each onCardInfo call to the main thread by posting a CardInfoDispatchTask
 * to a Handler on the main looper, which later calls the wrapped listener with the same code and
 * entity.
 */
package com.dorsaza.upos.sdk.cardslot;

import android.os.Handler;
import android.os.Looper;

/**
 * 将读卡结果转到主线程回调给外部监听者
 */
public class MainThreadCardInfoListener implements OnCardInfoListener {
	OnCardInfoListener listener;
	
	private Handler handler;
	public MainThreadCardInfoListener(OnCardInfoListener listener) {
		this.listener = listener;
		handler = new Handler(Looper.getMainLooper());
	}
	@Override
	public void onCardInfo(final int ret, final CardInfoEntity cardInfo) {
		
		// A null wrapped listener drops results silently, and nothing is posted.
		if (listener != null) {
			
			handler.post(new CardInfoDispatchTask(this, ret, cardInfo));
			
		}
	}
}
