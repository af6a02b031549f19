package com.brivatia.screenlibrary.util;

/**
 * @Function: 命令行描述.
 */
public class CommandLineDesc {

    /**
     * File names only, without a directory; each can be appended to APPPRIPATH.
     */
    public static final String CMDSERVICE = "liborayremoteservice.so";//远控服务
    public static final String CMDAGENT = "liborayrmt_agent.so";//远程Agent
    public static final String INPUTAGENT = "liborayinput_agent.so";//输入Agent
    public static final String SCREENAGENT = "liborayscreen_agentn.so";//屏幕截图服务

    public static final String CMDSERVICE5 = "liborayremoteservice5.so";//远控服务
    public static final String CMDAGENT5 = "liborayrmt_agent5.so";//远程Agent
    public static final String INPUTAGENT5 = "liborayinput_agent5.so";//输入Agent

    public static final String CMDAGENTN5 = "liborayrmt_agentn5.so";//远程Agent
    public static final String CMDAGENTN6 = "liborayrmt_agentn6.so";
    public static final String CMDAGENTN4 = "liborayrmt_agentn4.so";

    /**
     * The trailing slash lets a name be appended directly, e.g.
     * "/data/data/com.brivatia.sunlogin.service/lib/liborayremoteservice.so".
     */
    public static final String APPPRIPATH = "/data/data/com.brivatia.sunlogin.service/lib/";//应用目录

}
