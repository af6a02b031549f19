package com.dorsaza.upos.uapi.device.printer;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * 走纸间距单位
 * 
 */
public class FeedUnit implements ActionEnumBase {
	/**行*/
	public static final int LINE = 0x00;
	/**像素点*/
	public static final int POINT = 0x01;
}
