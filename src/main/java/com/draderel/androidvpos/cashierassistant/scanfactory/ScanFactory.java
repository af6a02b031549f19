/*
 * Base for scan-result handlers, with static state shared by every subclass: the latest handler,
 * the hosting ScanConnetAct and the raw scanned code. scanInit, the only place here that sets
 * activity, must run before scanDeal; it casts to ScanConnetAct and registers the handler as the
 * scan interface.
 */
package com.draderel.androidvpos.cashierassistant.scanfactory;

import android.app.Activity;

import com.draderel.androidvpos.cashierassistant.ScanConnetAct;
import com.draderel.androidvpos.cashierassistant.ScanInterface;

/**
 * 创建连接对象抽象类 （桥接）
 */

public abstract class ScanFactory<T> implements ScanInterface{

    protected static ScanFactory  scanFactory;
    protected static ScanConnetAct activity;
    protected static String codeDate;
    protected static Object lockObj = new Object();

    public abstract String getResult();

    public void scanInit(Activity ac)
    {
        activity = (ScanConnetAct) ac;
        activity.setScanInterface(this);
    }
}
