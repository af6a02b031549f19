package com.draderel.androidvpos.cashierassistant;

import android.os.Handler;

import com.draderel.androidvpos.cashierassistant.bean.ScanBean;

/**
 * 二维码扫描连接接口
 */

public interface ScanInterface {
    /**
     *  @param scanBean 扫描成功后的相关信息
     * @param handler 观察者模式，回传UI控制信息
     */
    void scanDeal(ScanBean scanBean, Handler handler);
}
