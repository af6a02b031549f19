package com.dorsaza.upos.uapi.engine;

import com.dorsaza.upos.sdk.SdkListener;

/**
 * SdkListener variant whose only callback signals that the bound service died.
 */
public interface DeathRecipientListener extends SdkListener {
	
	/**
	 * executed when service is died
	 */
	public void binderDied();	
	
}
