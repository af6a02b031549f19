package com.dorsaza.upos.sdk.printer.template;

import org.json.JSONObject;

import com.dorsaza.upos.sdk.SdkListener;
import com.dorsaza.upos.sdk.exception.SdkException;

/**
 * 
 * <h1>PrinterTemplate 用于获取template解析后的位图数据bitmap</h1>
 */
public interface PrinterTemplate extends SdkListener {

	/**
	 * Template names; NativePrinterTemplate loads them as settlement.html and sales_slip.html
	 * under its base path.
	 */
	public static final String SETTLEMENT_TPL = "settlement";
	public static final String SALES_SLIP_TPL = "sales_slip";
	
    /**
     * 获取bitmap数据
     * @param template 模板文件名
     * @param data 模板数据
     * @param width 文字框宽度，一般为打印纸宽度减去两侧边距
     * @param height 文字框高度，一般设置为0，即自适应
     * @param listener 回调接口
     */
	void getBitmap(final String template, final JSONObject data, final int width, final int height, final OnBitmapListener listener) throws SdkException;
}
