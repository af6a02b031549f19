/*
 * Applies reader configuration Bundles to several PSAM slots. The map pairs each PsamSlotNoEnum
 * with a Bundle; execute walks the entries, looks up each slot's reader on the engine and calls
 * setupReaderConfig, stopping at the first false result. mRet starts as true, so an empty map, or
 * slots that have no reader, leave it true.
 */
package com.dorsaza.upos.sdk.action.psam;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.card.psam.PsamSlotNoEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.reader.icc.IccCardReader;

import java.util.Map;
import java.util.Set;

/**
 * IC卡设置读卡器参数
 */
public class PsamSetConfigAction extends Action {
	
	private static final String ACTION_NAME = "SetConfigAction";
	/**
	 * Raw Map: keys must be PsamSlotNoEnum and values Bundle, or the casts in execute throw
	 * ClassCastException.
	 */
	private Map config;
	
	public PsamSetConfigAction(Map confg) {
		super();
		this.config = confg;
	}

	@Override
	public void execute(String param) throws CallServiceException {
		mRet = true;
		for (@SuppressWarnings("rawtypes") Map.Entry slotAndConfig : (Set<Map.Entry>) config.entrySet()) {
			try {
				PsamSlotNoEnum slot = (PsamSlotNoEnum) slotAndConfig.getKey();
				IccCardReader iccCardReader = UposServiceManager.getInstance().getEngine()
						.getIccCardReader(slot.toInt());
				if (iccCardReader != null) {
					Bundle bundle = (Bundle) slotAndConfig.getValue();
					mRet = iccCardReader.setupReaderConfig(bundle);
					// Breaking leaves mRet false; entries not yet reached stay unconfigured, and
					// which ones those are depends on the map's iteration order.
					if (!(Boolean) mRet)
						break;
				}
			} catch (RemoteException e) {
				throw new CallServiceException();
			}
		}		
	}

}
