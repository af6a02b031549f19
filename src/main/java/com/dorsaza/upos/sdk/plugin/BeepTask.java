/*
 * Sounds the terminal beeper from a worker. The owning MediaEntry converts the integer mode index
 * into a BeeperModeEnum, which is passed to the shared BaseSystemManager instance.
 */
package com.dorsaza.upos.sdk.plugin;

import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.system.BaseSystemManager;
import com.dorsaza.upos.sdk.system.BeeperModeEnum;

/**
 * Runnable
 * @category 蜂鸣器播放声音的多线程
 */
class BeepTask implements Runnable{
    final MediaEntry owner;
    /** 蜂鸣器播放模式 **/
    private final int modeIndex;

    /**
     * 构造方法
     * @param owner 外部类
     * @param modeIndex 蜂鸣器播放模式Index
     */
    BeepTask(MediaEntry owner, int modeIndex){
        this.owner = owner;
        this.modeIndex = modeIndex;
    }

    @Override
    public void run() {
        BeeperModeEnum mode = owner.toBeeperMode(modeIndex);
        // SDK and service exceptions are caught and dropped, so a failed beep sends nothing back
        // to the caller.
        try{
			BaseSystemManager.getInstance().beep(mode);
        }catch(SdkException e){
        }catch(CallServiceException e){
		}
    }

}
