package com.dorsaza.upos.sdk.exception;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * @ClassName: CallServiceException <br>
 * @Function: 异常原因为相关服务未启动或远程调用服务接口异常
 * 
 */
public class CallServiceException extends Exception implements ActionEnumBase {

}
