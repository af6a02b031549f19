/*
 * Fallback for codes that are not a recognised connection code. scanDeal shows an error dialog
 * asking for the connection QR code, and its OK button restarts scanning; getResult always returns
 * an empty string.
 */
package com.draderel.androidvpos.cashierassistant.scanfactory;

import android.os.Handler;
import android.view.View;

import com.draderel.androidvpos.base.AlertDialog;
import com.draderel.androidvpos.cashierassistant.bean.ScanBean;
import com.draderel.androidvpos.utils.LogUtils;

/**
 * 普通对象
 */

public class NomalFactory extends ScanFactory {

    /**
     * Like the other factories, it overwrites the shared static codeDate and scanFactory.
     */
    public static   ScanFactory getInstance(String codeData)
    {
        codeDate = codeData;
        scanFactory = new NomalFactory();
        return scanFactory;
    }

    @Override
    public void scanDeal(ScanBean scanBean,Handler handler) {

        LogUtils.i("-------------->>> scanDeal nomalfactory");
        new AlertDialog(activity).builder().setTitle("扫码错误").setMsg("请扫描钱客多商超助手的连接二维码")
            .setNegativeButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startScan();
                }
            }).show();

    }

    @Override
    public String getResult() {
        return "";
    }
}
