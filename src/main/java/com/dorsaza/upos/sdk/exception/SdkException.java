package com.dorsaza.upos.sdk.exception;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * @ClassName: SdkException <br>
 * @Function: 异常原因为相关服务未启动或SDK自身异常
 * 
 */
@SuppressWarnings("serial")
public class SdkException extends Exception implements ActionEnumBase {

}
