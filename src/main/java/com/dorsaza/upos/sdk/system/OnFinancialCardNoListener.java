/*
 * Callback passed to getFinancialCardNo, taking an int result and a Bundle.
 */
package com.dorsaza.upos.sdk.system;

import android.os.Bundle;

import com.dorsaza.upos.sdk.SdkListener;

public interface OnFinancialCardNoListener extends SdkListener {
	void onGetCardNoResult(int result, Bundle bundle);
}
