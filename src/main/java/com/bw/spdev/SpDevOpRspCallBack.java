/*
 * Callback through which WorkThread reports a print result code, 0 meaning success.
 */
package com.bw.spdev;

public interface SpDevOpRspCallBack 
{

	int onPrinterPrint(int ret);

}
