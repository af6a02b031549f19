/*
 * Callback base whose printer-result hook ignores the code and returns 0.
 */
package com.bw.spdev;

public abstract class PosDevCallBackController implements SpDevOpRspCallBack{

	public int onPrinterPrint(int resp) {
		return 0;
	}
}
