package com.draderel.androidvpos.cashierassistant;

import com.draderel.androidvpos.cashierassistant.scanfactory.BlueConnecFactory;
import com.draderel.androidvpos.cashierassistant.scanfactory.ConnectScanFactory;
import com.draderel.androidvpos.cashierassistant.scanfactory.NomalFactory;
import com.draderel.androidvpos.cashierassistant.scanfactory.ScanFactory;
import com.draderel.androidvpos.utils.LogUtils;

/**
 * 二维码扫描连接PC
 */

public class ScanQrcodeManger {
    /**
     * Holds the factory chosen by the most recent call.
     */
    public static ScanFactory scanFactory;

    public static ScanFactory getInstance(String qrcode){
        String[] strings = qrcode.split("://");
        LogUtils.i("----->>> scan length = "+strings.length+" --->> " + strings[0]);
        if (strings.length==2){
            LogUtils.i("---------->>. scanStr[0].equals(\"connect\") = "+ strings[0].equals("connect"));
            if (strings[0].equals("connect")){
                scanFactory = ConnectScanFactory.getInstance(strings[1]);
            }else  if (strings[0].equals("bluecon")){
                scanFactory = BlueConnecFactory.getInstance(strings[1]);
            }else {
                scanFactory = NomalFactory.getInstance(qrcode);
            }
        }else {
            scanFactory = NomalFactory.getInstance(qrcode);
        }

        return scanFactory;
    }
}
