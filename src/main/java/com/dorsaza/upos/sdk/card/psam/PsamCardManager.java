/*
 * Manages one PSAM slot at a time through a small QUITED/INITED state machine shared by its
 * synchronized methods. init checks that the service is LOGINED and has a reader for the requested
 * slot, and refuses unless the current state is QUITED. On a true result, init records the slot
 * and moves to INITED. exchange sends an APDU to the recorded slot, and quit powers it down and
 * returns to QUITED; both require INITED, so the call order is init, any number of exchange calls,
 * then quit before another init. setConfig is independent of this state.
 */
package com.dorsaza.upos.sdk.card.psam;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.sdk.action.base.ConnectionState;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.action.psam.PsamCardInitAction;
import com.dorsaza.upos.sdk.action.psam.PsamExchangeAction;
import com.dorsaza.upos.sdk.action.psam.PsamQuitAction;
import com.dorsaza.upos.sdk.action.psam.PsamSetConfigAction;
import com.dorsaza.upos.sdk.card.cpu.Apdu;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;

import java.util.Map;

/** 
 * 该类用于对PSAM卡操作
 */
public class PsamCardManager implements ActionEnumBase
{
	private static final String PSAM_LOG_TAG = "PsamCardManager";
	
	/**
	 * The slot recorded by the last successful init; exchange and quit address this slot rather
	 * than taking one as a parameter. It stays set after quit and is overwritten only by the next
	 * successful init.
	 */
	private PsamSlotNoEnum slotNo;

	/**
	 * Starts as QUITED so that the first init is allowed; it becomes INITED only after init
	 * returns true and goes back to QUITED after quit.
	 */
	private PsamState state = PsamState.QUITED;
	
	/**
	 * 用于发送APDU指令
	 * @param command   标准APDU指令结构类 {@link Apdu}
	 * @return
	 * 		  大于等于0：表示成功，表示返回数据区及状态字的长度，  例如返回数据中数据区有66个字节，状态字两个字节，则函数返回值为68。
	 *        小于reval<0：表示失败.
	 *        1:Card not reset（PSAM没有初始化）.
	 *        -1:参数错误.
	 *        -2:指令长度错误.
	 *        -3:硬件错误，或接触IC卡插入反面或无卡.
	 *        -10:发送APDU包出错(可能PSAM卡被拔出，或卡接触不良).
	 *        -11:等待PSAM卡响应超时.
	 *        -12:接收数据包数据传输错误.
	 *        -17:接收ATR数据出错.
	 *        -18:接收数据不完整.
	 *        -19:接收数据包数据传输错误.
	 * @throws CallServiceException  调用服务异常
	 * @throws SdkException  SDK异常
	 */
	public synchronized int exchange(Apdu command) throws CallServiceException, SdkException
	{
		if(UposServiceManager.getInstance() != null)
		{
			//只有已登录的服务连接才能操作
			if(UposServiceManager.getInstance() == null || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED)
			{				
				// Before any successful init, slotNo is still null, so exchange refuses to run
				// unless the state is INITED.
				if(state != PsamState.INITED)
				{
					throw new SdkException();
				}
				
				//执行action，获取结果
				PsamExchangeAction psamExchangeAction = new PsamExchangeAction(slotNo, command);
				psamExchangeAction.execute(null);
				// The action's Integer is unboxed: per the doc it is a non-negative length of data
				// plus status word, or a negative error code.
				return (Integer) psamExchangeAction.getRet();
			}
			else
			{
				String strLog = "main action is " + UposServiceManager.getInstance() + " in PsamCardManager exchange";
				
                if(UposServiceManager.getInstance() != null)
                {
	                strLog = "main action status is " + UposServiceManager.getInstance().getState();
                }
                
                throw new SdkException();
			}			
		}
		else
		{
			String strLog = "main action is " + UposServiceManager.getInstance() + " in PsamCardManager exchange";
            
			if(UposServiceManager.getInstance() != null)
            {
				strLog = "main action status is " + UposServiceManager.getInstance().getState();
            }
            
            throw new SdkException();
		}
	}
	
	/**
	 * 用于PSAM卡重新上电初始化
	 * @param psamSlotNo PSAM卡槽号，对应设备有PSAM1、PSAM2、PSAM3  {@link PsamSlotNoEnum}
	 * @param protocol IC卡协议参数
	 * @return
	 *        true:表示成功
	 *        false:表示失败
	 * @throws CallServiceException  调用服务异常
	 * @throws SdkException  SDK异常
	 */
	public synchronized boolean init(PsamSlotNoEnum psamSlotNo, byte[] protocol) throws CallServiceException, SdkException
	{
		if(UposServiceManager.getInstance() != null)
		{
			//无服务连接时不能进行初始化
			if(UposServiceManager.getInstance() == null || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED)
			{					
				try
				{
					// psamSlotNo.toInt() gives the reader index, for example 4 for PSAM1, and the
					// engine is asked for that reader; a null psamSlotNo fails here with a
					// NullPointerException before any state check.
					if(UposServiceManager.getInstance().getEngine().getIccCardReader(psamSlotNo.toInt()) == null)
					{
						String strLog = "slot no " + psamSlotNo + " with no card slot";
		        		throw new SdkException();
					}
				}
				catch (RemoteException e)
				{	
					// A RemoteException from the engine call is turned into SdkException, so
					// callers see only the SDK's exception types.
					throw new SdkException();
				}				
				
				//保证该卡槽只能被初始化一次
				if(state != PsamState.QUITED)
				{
					String strLog = "psam slot " + slotNo + " not quited";
		    		// Reached when the manager is already INITED, whether for this slot or
		    		// another; quit must be called before a new init.
		    		throw new SdkException();
				}
				
				//执行action，并获取结果
				PsamCardInitAction psamInitAction = new PsamCardInitAction(psamSlotNo, protocol);
				psamInitAction.execute(null);
				
				// State and slot change only on a true result; on false the manager stays QUITED
				// and init may be retried.
				boolean result = (Boolean) psamInitAction.getRet();
				if(result)
				{
					state = PsamState.INITED;
					slotNo = psamSlotNo;
				}
				
				return result;
			}
			else
			{
				String strLog = "main action is " + UposServiceManager.getInstance() + " in PsamCardManager init";
				
                if(UposServiceManager.getInstance() != null)
                {
	                strLog = "main action status is " + UposServiceManager.getInstance().getState();
                }
                
                throw new SdkException();
			}			
		}
		else
		{
			String strLog = "main action is " + UposServiceManager.getInstance() + " in PsamCardManager init";
            
			if(UposServiceManager.getInstance() != null)
            {
				strLog = "main action status is " + UposServiceManager.getInstance().getState();
            }
            
            throw new SdkException();
		}
	}
	
	/**
	 * 不使用PSAM卡时，关闭PSAM卡
	 * @throws CallServiceException  调用服务异常
	 * @throws SdkException  SDK异常
	 */
	public synchronized void quit() throws CallServiceException, SdkException
	{
		if(UposServiceManager.getInstance() != null)
		{
			//只有已登录的服务连接才能操作
			if(UposServiceManager.getInstance() == null || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED)
			{				
				//只有已初始化的卡槽才能关闭
				if(state != PsamState.INITED)
				{
					throw new SdkException();
				}
				
				//执行action
				new PsamQuitAction(slotNo).execute(null);
				state = PsamState.QUITED;				
			}
			else
			{
				String strLog = "main action is " + UposServiceManager.getInstance() + " in PsamCardManager quit";
				
                if(UposServiceManager.getInstance() != null)
                {
	                strLog = "main action status is " + UposServiceManager.getInstance().getState();
                }
                
                throw new SdkException();
			}			
		}
		else
		{
			String strLog = "main action is " + UposServiceManager.getInstance() + " in PsamCardManager quit";
            
			if(UposServiceManager.getInstance() != null)
            {
				strLog = "main action status is " + UposServiceManager.getInstance().getState();
            }
            
            throw new SdkException();
		}	
	}
	
	/**
	 * 设置硬件配置参数
	 * @param config 配置参数，结构：<字段，内容>
	 * @return
	 * 		  true:表示成功
	 *        false:表示失败
	 * @throws CallServiceException  调用服务异常
	 * @throws SdkException  SDK异常
	 */
	public boolean setConfig(Map config) throws CallServiceException, SdkException 
	{
		// Unlike the other methods this one is not synchronized and ignores the slot state, so it
		// may be called before init, between exchanges or after quit.
		if(UposServiceManager.getInstance() != null)
        {
            //只有已登录的服务连接才能操作
            if(UposServiceManager.getInstance() == null || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED)
            {
                if(null == config)
                {
                    // A null map is treated as nothing to configure and reported as success
                    // without calling the service.
                    return true;
                }

                //执行action，并获取结果
                PsamSetConfigAction psamSetConfigAction = new PsamSetConfigAction(config);
                psamSetConfigAction.execute(null);
                // The action's Boolean result is unboxed and returned as is.
                return (Boolean) psamSetConfigAction.getRet();
            }
            else
            {
                String strLog = "main action is " + UposServiceManager.getInstance() + " in setConfig";

                if(UposServiceManager.getInstance() != null)
                {
                    strLog = "main action status is " + UposServiceManager.getInstance().getState();
                }

                throw new SdkException();
            }
        }
        else
        {
            String strLog = "main action is " + UposServiceManager.getInstance() + " in setConfig";

            if(UposServiceManager.getInstance() != null)
            {
                strLog = "main action status is " + UposServiceManager.getInstance().getState();
            }

            throw new SdkException();
        }
	}
}
