package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.Bundle;

/**
 * 出钞机（CDM）AIDL服务接口
 * 
 * <p>定义跨进程通信的接口
 * 
 */
public interface IATMDevice_Service extends android.os.IInterface
{
    /**
     * 打开CDM设备连接
     * @param path 设备路径
     * @param timeout 超时时间（毫秒）
     * @return 状态码
     */
    int CDM_OpenConnect(String path, long timeout) throws android.os.RemoteException;
    /**
     * 关闭CDM设备连接
     * @return 状态码
     */
    int CDM_CloseConnect() throws android.os.RemoteException;
    /**
     * 获取SNR状态
     * @return 状态码
     */
    int CDM_GetSNRStatus() throws android.os.RemoteException;
    /**
     * 重置出钞机
     * @return 状态码
     */
    int CDM_Init() throws android.os.RemoteException;
    /**
     * 获取CDM设备状态
     * @return 状态码
     */
    int CDM_GetStatus() throws android.os.RemoteException;
    /**
     * 重置钞箱信息
     */
    void ResetCassetteInf() throws android.os.RemoteException;
    /**
     * 加锁操作
     * @return 状态码
     */
    int CDM_Lock() throws android.os.RemoteException;
    /**
     * 解锁操作
     * @return 状态码
     */
    int CDM_Unlock() throws android.os.RemoteException;
    /**
     * 添加现金
     * @param count 数量
     * @return 状态码
     */
    int CDM_AddCash(int count) throws android.os.RemoteException;
    /**
     * 获取钞箱ID信息
     * @param ids 钞箱ID数组
     * @param reason 原因码数组
     * @return 状态码
     */
    int CDM_GetCassetteID(com.dorsaza.upos.sdk.atm.cashservice.bean.CASSETTEID[] ids, int[] reason) throws android.os.RemoteException;
    /**
     * 获取钞箱详细信息
     * @param infos 钞箱信息数组
     * @param reason 原因码数组
     * @return 状态码
     */
    int CDM_GetCassetteInfo(com.dorsaza.upos.sdk.atm.cashservice.bean.CASSETTEINFO[] infos, int[] reason) throws android.os.RemoteException;
    /**
     * 吐钞操作
     * @param amount 金额
     * @param currency 币种
     * @param listener 回调监听器
     * @return 状态码
     */
    int CDM_Dispense(int amount, int currency, com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashDispenseListener listener) throws android.os.RemoteException;
    /**
     * 清除所有计数器
     */
    void CDM_ClearCounters() throws android.os.RemoteException;
    /**
     * 获取SIU系统状态
     * @return 状态码
     */
    int SIU_GetStatus() throws android.os.RemoteException;
    /**
     * 获取门状态
     * @param id 门ID
     * @return 状态码
     */
    int SIU_GetDoorStatus(int id) throws android.os.RemoteException;
    /**
     * 设置灯状态
     * @param NO 灯编号
     * @param status 状态
     * @return 状态码
     */
    int SIU_SetLight(int NO, int status) throws android.os.RemoteException;
    /**
     * 获取灯状态
     * @param NO 灯编号
     * @return 状态码
     */
    int SIU_GetLight(int NO) throws android.os.RemoteException;
    /**
     * 启动摄像头监控
     * @param channelmask 通道掩码
     * @return 状态码
     */
    int CAM_StartMonitor(int channelmask) throws android.os.RemoteException;
    /**
     * 停止摄像头监控
     * @param channelmask 通道掩码
     * @return 状态码
     */
    int CAM_StopMonitor(int channelmask) throws android.os.RemoteException;
    /**
     * 加载PIN密钥
     * @param key_index 密钥索引
     * @param pindata PIN数据
     * @return 状态码
     */
    int PINPAD_LoadKey(int key_index, String pindata) throws android.os.RemoteException;
    /**
     * 写日志
     * @param logtype 日志类型
     * @param logcontent 日志内容
     * @return 状态码
     */
    int WriteLog(int logtype, String logcontent) throws android.os.RemoteException;
    /**
     * 设置日志信息
     * @param switch_print 开关
     * @param log_fold_name 日志文件夹名称
     * @param log_file_prefix 日志文件前缀
     * @param max_log_files 最大日志文件数
     * @param log_file_size 日志文件大小
     */
    void SetLogInfo(int switch_print, String log_fold_name, String log_file_prefix, int max_log_files, int log_file_size) throws android.os.RemoteException;
    /**
     * 获取主动日志
     * @param type 日志类型
     * @param device 设备名称
     * @param listener 日志回调监听器
     */
    void CDM_GetActiveLog(int type, String device, com.dorsaza.upos.sdk.atm.cashservice.aidl.OnActiveLogListener listener) throws android.os.RemoteException;
    /**
     * 钞箱回收操作
     * @param listener 回调监听器
     */
    void CDM_CashRecover(com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashRecoverListener listener) throws android.os.RemoteException;
    /**
     * 获取现金取走状态
     * @param listener 回调监听器
     * @param status 状态
     * @return 状态码
     */
    int CDM_CashGettedStatus(com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashGettedLinstener listener, int status) throws android.os.RemoteException;
    /**
     * 关闭设备告警
     * @param Module_id 模块ID
     * @param AlarmLevel 告警级别
     * @param AlarmMessage 告警消息
     * @param listener 告警监听器
     */
    void close_deviceAlarm(String Module_id, String AlarmLevel, String AlarmMessage, com.dorsaza.upos.sdk.atm.cashservice.aidl.OnAlarmListerner listener) throws android.os.RemoteException;
    /**
     * 获取ATM设备信息
     * @return 设备信息Bundle
     */
    Bundle getATMDevInfo() throws android.os.RemoteException;
    /**
     * 启动摄像头扩展监控
     * @param channelmask 通道掩码
     * @param param1 参数1
     * @param param2 参数2
     * @return 状态码
     */
    int CAM_StartMonitorExc(int channelmask, String param1, String param2) throws android.os.RemoteException;
    /**
     * 获取设备状态
     * @param listener 状态回调监听器
     * @return 状态码
     */
    int Get_DevStatus(com.dorsaza.upos.sdk.atm.cashservice.aidl.OnDevStatusListener listener) throws android.os.RemoteException;
    /**
     * 获取现金SNR
     * @param OrderNo 订单号
     * @param checkOut 校验值
     * @param listener SNR回调监听器
     * @return 状态码
     */
    int Cash_GetSNR(String OrderNo, int checkOut, com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashSNRListener listener) throws android.os.RemoteException;
    /**
     * 操作出钞系统
     * @param type 操作类型
     * @param data 操作数据
     * @return 操作结果
     */
    String operationCDMSystem(String type, String data) throws android.os.RemoteException;
}
