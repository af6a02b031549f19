package com.dorsaza.upos.uapi.device.printer;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * 字体类型
 *
 */
public class FontFamily implements ActionEnumBase {
	/**Small*/
	public static final int SMALL = 0x00;
	/**Middle*/
	public static final int MIDDLE = 0x01;
	/**Big*/
	public static final int BIG = 0x02;
	/**Not need fontbold*/
	public static final boolean NOT_NEED_BOLD = false;
	/**Need fontbold*/
	public static final boolean NEED_BOLD = true;
}
