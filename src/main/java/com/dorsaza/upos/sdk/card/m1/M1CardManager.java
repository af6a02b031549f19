/*
 * Exposes four M1 card operations as guarded calls into the service: key authentication, a plus,
 * minus or backup operation on a block, a block read and a block write. Every method first
 * requires that the UposServiceManager singleton exists, is in the LOGINED state and reports an
 * ICC card reader. It then checks its own arguments and throws SdkException on any failed check.
 * When all checks pass, it wraps the arguments in the matching Mifare action, runs it with
 * execute(null) and returns getRet() cast to Integer. The class keeps no state between calls, so
 * the order of calls (authority before a read or write, per the method docs) is left to the
 * caller.
 */
package com.dorsaza.upos.sdk.card.m1;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.sdk.action.base.ConnectionState;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.action.mifare.MifareAuthorityAction;
import com.dorsaza.upos.sdk.action.mifare.MifareOperateBlockAction;
import com.dorsaza.upos.sdk.action.mifare.MifareReadBlockAction;
import com.dorsaza.upos.sdk.action.mifare.MifareWriteBlockAction;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;

/** 
 * 该类用于对M1卡操作
 */
public class M1CardManager implements ActionEnumBase
{
	
	private static final String M1_LOG_TAG = "M1CardManager";
	
	/**
	 * 用于对M1卡权限进行验证，只要做卡的任何读写操作，都必须先进行权限认证
	 * @param authEntity  非接触式M1卡权限认证实体类 {@link AuthEntity}
	 * @return 
	 *        0:表示成功
	 *        1:表示失败
	 * @throws CallServiceException  调用服务异常
	 * @throws SdkException  SDK异常
	 */
	public int authority(AuthEntity authEntity) throws CallServiceException, SdkException
	{
		// The singleton is fetched again at every check rather than held in a local, so each test
		// reads whatever instance the manager returns at that moment.
		if(UposServiceManager.getInstance() != null)
		{
			//只有已登录的服务连接才能操作
			if(UposServiceManager.getInstance() == null || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED)
			{	
				// Without a card reader from the service no M1 operation is attempted: a null
				// reader aborts with SdkException before any argument is examined.
				if(UposServiceManager.getInstance().getIccCardReader() == null)
				{
					throw new SdkException();
				}	
				
				//检验参数是否合法
				if(authEntity == null || authEntity.getBlkNo() < 0 || authEntity.getPwd() == null)
				{
					// Rejected inputs are a null entity, a negative block number (block 0 passes)
					// or a null key; the key type, the serial number and the key length are not
					// checked here.
					throw new SdkException();
				}
				
				//执行action，并获取结果
				MifareAuthorityAction authorityAction = new MifareAuthorityAction(authEntity);
				// The action runs synchronously with a null argument, and its result is read only
				// after execute returns.
				authorityAction.execute(null);
				// The action's boxed result is unboxed to int; per the method contract 0 means
				// success and 1 means failure.
				return (Integer) authorityAction.getRet();
			}
			else
			{
				String strLog = "main action is " + UposServiceManager.getInstance() + " in M1CardManager authority";
				
                if(UposServiceManager.getInstance() != null)
                {
	                strLog = "main action status is " + UposServiceManager.getInstance().getState();
                }
                
                // Reached when the service exists but is not LOGINED; the call fails with
                // SdkException and no action is built.
                throw new SdkException();
			}			
		}
		else
		{
			String strLog = "main action is " + UposServiceManager.getInstance() + " in M1CardManager authority";
            
			if(UposServiceManager.getInstance() != null)
            {
				strLog = "main action status is " + UposServiceManager.getInstance().getState();
            }
            
            // Reached when getInstance returns null, so there is no service connection at all.
            throw new SdkException();
		}
	}
	
	/**
	 * 用于完成M1卡块的-、+、备份操作
	 * @param  operateType  M1块数据操作类型 {@link OperateTypeEnum}
	 * @param  blkNo  需要操作的块号
	 * @param  dataLen  操作块数据长度
	 * @param  blkData  操作块数据
	 * @return
	 *         0:表示成功
	 *         1:表示失败
	 * @throws CallServiceException  调用服务异常
	 * @throws SdkException  SDK异常
	 */
	public int operateBlock(OperateTypeEnum operateType, int blkNo, int dataLen, byte[] blkData) throws CallServiceException, SdkException
	{
		if(UposServiceManager.getInstance() != null)
		{
			//只有已登录的服务连接才能操作
			if(UposServiceManager.getInstance() == null || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED)
			{				
				if(UposServiceManager.getInstance().getIccCardReader() == null)
				{
					throw new SdkException();
				}
				
				//检验参数是否合法
				if(blkNo < 0 || dataLen < 0 || blkData == null)
				{
					// blkNo and dataLen must be non-negative and blkData non-null; dataLen is not
					// compared with blkData.length, and operateType is passed on unchecked.
					throw new SdkException();
				}
				
				//执行action，并获取结果
				MifareOperateBlockAction operateBlockAction = new MifareOperateBlockAction(operateType, blkNo, dataLen, blkData);
				// Type, block number, length and data go to the action as separate arguments, and
				// its result is returned the same way as in authority.
				operateBlockAction.execute(null);
				return (Integer) operateBlockAction.getRet();
			}
			else
			{
				String strLog = "main action is " + UposServiceManager.getInstance() + " in M1CardManager operateBlock";
				
                if(UposServiceManager.getInstance() != null)
                {
	                strLog = "main action status is " + UposServiceManager.getInstance().getState();
                }
                
                throw new SdkException();
			}			
		}
		else
		{
			String strLog = "main action is " + UposServiceManager.getInstance() + " in M1CardManager operateBlock";
            
			if(UposServiceManager.getInstance() != null)
            {
				strLog = "main action status is " + UposServiceManager.getInstance().getState();
            }
            
            throw new SdkException();
		}
	}
	
	/**
	 * 用于对M1卡块的读操作
	 * @param  blkEntity  M1卡数据块实体类 {@link BlockEntity}
	 * @return 
	 *         操作结果
	 * @throws CallServiceException  调用服务异常
	 * @throws SdkException  SDK异常
	 */
	public int readBlock(BlockEntity blkEntity) throws CallServiceException, SdkException
	{
		if(UposServiceManager.getInstance() != null)
		{
			//只有已登录的服务连接才能操作
			if(UposServiceManager.getInstance() == null || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED)
			{				
				if(UposServiceManager.getInstance().getIccCardReader() == null)
				{
					throw new SdkException();
				}
				
				//检验参数是否合法
				if(blkEntity == null || blkEntity.getBlkNo() < 0 || blkEntity.getBlkData() == null)
				{
					// BlockEntity starts with a 512-byte buffer, so a null here means the caller
					// replaced it through setBlkData(null).
					throw new SdkException();
				}
				
				//执行action，获取结果
				MifareReadBlockAction readBlockAction = new MifareReadBlockAction(blkEntity);
				// The whole entity, block number and buffer alike, is passed to the action; the
				// int return is the action's status code.
				readBlockAction.execute(null);
				return (Integer) readBlockAction.getRet();
			}
			else
			{
				String strLog = "main action is " + UposServiceManager.getInstance() + " in M1CardManager readBlock";
				
                if(UposServiceManager.getInstance() != null)
                {
	                strLog = "main action status is " + UposServiceManager.getInstance().getState();
                }
                
                throw new SdkException();
			}			
		}
		else
		{
			String strLog = "main action is " + UposServiceManager.getInstance() + " in M1CardManager readBlock";
            
			if(UposServiceManager.getInstance() != null)
            {
				strLog = "main action status is " + UposServiceManager.getInstance().getState();
            }
            
            throw new SdkException();
		}
	}
	
	/**
	 * 用于对M1卡块的写操作，只允许进行过密码校验的块进行操作
	 * @param  blkEntity  M1卡数据块实体类  {@link BlockEntity}
	 * @return 
	 * 	       0:表示成功
	 *         1:表示失败
	 * @throws CallServiceException  调用服务异常
	 * @throws SdkException  SDK异常
	 */
	public int writeBlock(BlockEntity blkEntity) throws CallServiceException, SdkException
	{
		if(UposServiceManager.getInstance() != null)
		{
			//只有已登录的服务连接才能操作
			if(UposServiceManager.getInstance() == null || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED)
			{				
				if(UposServiceManager.getInstance().getIccCardReader() == null)
				{
					throw new SdkException();
				}
				
				//检验参数是否合法
				if(blkEntity == null || blkEntity.getBlkNo() < 0 || blkEntity.getBlkData() == null)
				{
					// These are the same checks as in readBlock. The doc allows writes only to
					// blocks that passed authority, but this class keeps no record of
					// authentication, so that order is not checked here.
					throw new SdkException();
				}
				
				//执行action，并获取结果
				MifareWriteBlockAction writeBlockAction = new MifareWriteBlockAction(blkEntity);
				writeBlockAction.execute(null);
				// The action's status is unboxed and returned; per the doc 0 means success and 1
				// means failure.
				return (Integer) writeBlockAction.getRet();
			}
			else
			{
				String strLog = "main action is " + UposServiceManager.getInstance() + " in M1CardManager writeBlock";
				
                if(UposServiceManager.getInstance() != null)
                {
	                strLog = "main action status is " + UposServiceManager.getInstance().getState();
                }
                
                throw new SdkException();
			}			
		}
		else
		{
			String strLog = "main action is " + UposServiceManager.getInstance() + " in M1CardManager writeBlock";
            
			if(UposServiceManager.getInstance() != null)
            {
				strLog = "main action status is " + UposServiceManager.getInstance().getState();
            }
            
            throw new SdkException();
		}
	}
}
