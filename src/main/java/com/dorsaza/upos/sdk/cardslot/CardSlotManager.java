/*
 * Drives card detection through the service. readCard checks the requested slots against the
 * requested card types, starts a ReadCardAction whose results reach the caller's listener on the
 * main thread, and returns the slot set the action reports. stopRead stops reading on every slot
 * collected so far, checkIcCardExist polls for an inserted IC card, and setConfig passes reader
 * options to the service. Every public method requires the service singleton to be LOGINED and
 * otherwise throws SdkException. Two pieces of state are shared between calls: the last read
 * action and the accumulated set of slots.
 */
package com.dorsaza.upos.sdk.cardslot;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.sdk.action.base.ConnectionState;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.action.cardslot.CheckIcCardInsertAction;
import com.dorsaza.upos.sdk.action.cardslot.ReadCardAction;
import com.dorsaza.upos.sdk.action.cardslot.StartCardReadersAction;
import com.dorsaza.upos.sdk.action.cardslot.StopCardReadAction;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** 
 * 该类用于各种卡检测
 */
public class CardSlotManager implements ActionEnumBase
{
    private static final String CARD_SLOT_LOG_TAG = "CardManager";
    /**
     * Set by readCard to the action it started, and set to null by stopRead.
     */
    private ReadCardAction currentReadAction;
    
    /**
     * Grows with every readCard call and no method here removes entries, so stopRead receives
     * every slot ever requested through this manager.
     */
    private Set activeSlots = new HashSet();
    
    /**
     * Decides whether the slot set can serve the requested card types. For example, slots {SWIPE}
     * with types null give true; slots {SWIPE, RF} with types {MAG_CARD} give false because a
     * magnetic-only request needs SWIPE as the only slot; slots {ICC1} with types {CPUCARD} give
     * true.
     */
    private boolean isSlotCompatible(Set slotType, Set cardType) 
    {
        if (cardType == null) {
            /*
             * without card types only the swipe slot is accepted
             */
            if (!slotType.contains(CardSlotTypeEnum.SWIPE)) 
            {
            	return false;
            }
            return true;
        }
        
        // MAG_CARD entries are skipped, and the first entry of any other type decides the result.
        Iterator iterator = cardType.iterator();
        CardTypeEnum type;
        do
        {
            // Reaching the end means every type was MAG_CARD or the set was empty; an empty set
            // therefore also demands SWIPE as the only slot.
            if (!iterator.hasNext())
            {
                /*
                 * only magnetic cards requested: the swipe slot must be the only slot
                 */
                return slotType.size() <= 1
                        && slotType.contains(CardSlotTypeEnum.SWIPE);
            }
            type = (CardTypeEnum) iterator.next();
            // Any non-magnetic type, FALL_BACK included, returns here with the same test, so the
            // set's iteration order does not matter. For example, {MAG_CARD, M1CARD} with slots
            // {SWIPE, RF} gives true because RF is present.
            if (type != CardTypeEnum.MAG_CARD) 
            {
                /*
                 * other card types need an icc/rf slot
                 */
                return slotType
                        .contains(CardSlotTypeEnum.ICC1)
                        || slotType
                                .contains(CardSlotTypeEnum.ICC2)
                        || slotType
                                .contains(CardSlotTypeEnum.ICC3)
                        || slotType
                                .contains(CardSlotTypeEnum.RF)
                        || slotType
                        		.contains(CardSlotTypeEnum.RFATR);
            }
        } while (type != CardTypeEnum.FALL_BACK);
        return false;
    }
    
    /**
     * 查询IC卡是否插入卡槽
     * @return 
     *        true:表示有卡
     *        false:表示无卡
     * @throws CallServiceException  调用服务异常
     * @throws SdkException  SDK异常
     */
    public boolean checkIcCardExist() throws CallServiceException, SdkException
    {
    	if(UposServiceManager.getInstance() != null)
        {
    		//只有已登录的服务连接才能操作
    		if(UposServiceManager.getInstance() == null || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED)
            {       	
    			// The insert check needs no argument and uses neither activeSlots nor
    			// currentReadAction; its Boolean result is unboxed and returned.
    			CheckIcCardInsertAction checkIcCardInsertAction = new CheckIcCardInsertAction();
    			checkIcCardInsertAction.execute(null);
    			return (Boolean) checkIcCardInsertAction.getRet();
            }
    		else
    		{
    			String strLog = "main action is " + UposServiceManager.getInstance() + " in isIcCardInsert";
				
                if(UposServiceManager.getInstance() != null)
                {
	                strLog = "main action status is " + UposServiceManager.getInstance().getState();
                }
                
                throw new SdkException();
    		}
        }
    	else
    	{
    		String strLog = "main action is " + UposServiceManager.getInstance() + " in isIcCardInsert";
            
			if(UposServiceManager.getInstance() != null)
            {
				strLog = "main action status is " + UposServiceManager.getInstance().getState();
            }
            
            throw new SdkException();
    	}
    }
    
    /**
     * 获取卡信息
     * @param slotSet 卡槽列表，包含磁条，射频，fallback，ic卡槽类型组合 {@link CardSlotTypeEnum}
     * @param cardSet 读取的卡类型列表 {@link CardTypeEnum}
     * @param waitTime  超时时间，单位秒
     * @param cardInfoListener 插卡信息回调接口  {@link OnCardInfoListener}
     * @param opt  根据卡槽设置不同参数，参见  {@link SwipeSlotOptions} {@link IcSlotOptions}
     * 		   SwipeSlotOptions：
     * 		   LRC_CHECK（是否检验磁道校验结果）
     * 		   IcSlotOptions：
     * 		   POWERMODE（IC卡上电模式）
     * 		   VOLMODE（IC卡上电电压）
     * @return 
     * 		   返回非空SET集合，集合包含CardSlotTypeEnum枚举，表示操作成功的slot
     * @throws CallServiceException  调用服务异常
     * @throws SdkException  SDK异常
     */
    public Set readCard(Set slotSet, Set cardSet, int waitTime, final OnCardInfoListener cardInfoListener, Map opt) throws CallServiceException, SdkException
    {
    	if(UposServiceManager.getInstance() != null)
        {
    		//只有已登录的服务连接才能操作
    		if(UposServiceManager.getInstance() == null || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED)
            {
    			//参数检查
    			if (cardInfoListener == null || slotSet == null || slotSet.size() <= 0 
    					|| !isSlotCompatible(slotSet, cardSet))
    			{
    				// Rejected inputs are a null listener, a null or empty slot set, or a slot and
    				// type combination that isSlotCompatible refuses; cardSet may be null, which
    				// is accepted only when the slot set contains SWIPE.
    				throw new SdkException();
    			}
    			
    			// Slots are recorded before the action runs, so they stay in the set that stopRead
    			// will stop even if the read fails.
    			activeSlots.addAll(slotSet);
    			
    			// The caller's listener is wrapped so that results are posted to the main looper
    			// instead of being delivered on the thread the action reports from.
    			MainThreadCardInfoListener innerListener = new MainThreadCardInfoListener(cardInfoListener);
    			
    			currentReadAction = new ReadCardAction(slotSet, cardSet, waitTime, 
    											innerListener, opt);
    			
    			// waitTime and opt are passed to the action unchecked; the action runs
    			// synchronously before its result is read.
    			currentReadAction.execute(null);
    			
    			// Per the method doc, the returned Set holds the CardSlotTypeEnum values of the
    			// slots that succeeded.
    			return (Set) currentReadAction.getRet();
    		
            }
    		else
    		{
    			String strLog = "main action is " + UposServiceManager.getInstance() + " in readCard";
				
                if(UposServiceManager.getInstance() != null)
                {
	                strLog = "main action status is " + UposServiceManager.getInstance().getState();
                }
                
                throw new SdkException();
    		}
        }
    	else
    	{
    		String strLog = "main action is " + UposServiceManager.getInstance() + " in readCard";
            
			if(UposServiceManager.getInstance() != null)
            {
				strLog = "main action status is " + UposServiceManager.getInstance().getState();
            }
            
            throw new SdkException();
    	}
    }
    
    /**
     * 配置卡槽参数
     * @param opts 配置参数 结构<字段，内容>
     * @return 
     * 		   true:表示配置成功
     * 		   false:表示配置失败
     * @throws CallServiceException  调用服务异常
     * @throws SdkException  SDK异常
     */
    public boolean setConfig(Map opts) throws CallServiceException, SdkException
    {
    	if(UposServiceManager.getInstance() != null)
        {
    		//只有已登录的服务连接才能操作
    		if(UposServiceManager.getInstance() == null || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED)
            {
    			if (opts == null)
    			{
    				// A null map is treated as nothing to configure and reported as success
    				// without calling the service.
    				return true;
    			}
    			
    			//执行action，并获取结果
    			StartCardReadersAction setConfigAction = new StartCardReadersAction(opts);
    			// The options are sent through StartCardReadersAction, and its Boolean result is
    			// returned unboxed.
    			setConfigAction.execute(null);
    			
    			return (Boolean) setConfigAction.getRet();
    		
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
    
    /**
     * 用于停止读卡
     * @throws CallServiceException  调用服务异常
     * @throws SdkException  SDK异常
     */
    public void stopRead() throws CallServiceException, SdkException
    {
    	if(UposServiceManager.getInstance() != null)
        {
    		//只有已登录的服务连接才能操作
    		if(UposServiceManager.getInstance() == null || UposServiceManager.getInstance().getState() == ConnectionState.LOGINED)
            {
    			// The action reference is dropped before the stop request is sent, so it is
    			// already null even if the stop action throws.
    			currentReadAction = null;
    			// Stops reading on every slot in activeSlots, which includes slots from earlier
    			// readCard calls as well as the latest one.
    			new StopCardReadAction(activeSlots).execute(null);
                
    		}
    		else
    		{
    			String strLog = "main action is " + UposServiceManager.getInstance() + " in stopRead";
				
                if(UposServiceManager.getInstance() != null)
                {
	                strLog = "main action status is " + UposServiceManager.getInstance().getState();
                }
                
                throw new SdkException();
    		}
        }
    	else
    	{
    		String strLog = "main action is " + UposServiceManager.getInstance() + " in stopRead";
            
			if(UposServiceManager.getInstance() != null)
            {
				strLog = "main action status is " + UposServiceManager.getInstance().getState();
            }
            
            throw new SdkException();
    	}
    	
    }
}
