/*
 * Handles a scanned connection code of the form "prefix:port". When the port part is numeric, it
 * restarts androidService and multicasts this device's address and UDP port to that port. Twenty
 * seconds later it shows a failure dialog unless ScanConnetAct.isConnect has become true.
 * getResult parses the same port without any side effects.
 */
package com.draderel.androidvpos.cashierassistant.scanfactory;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.draderel.androidvpos.base.AlertDialog;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.cashierassistant.ScanConnetAct;
import com.draderel.androidvpos.cashierassistant.bean.ScanBean;
import com.draderel.androidvpos.cashierassistant.bean.UdpSendDateBean;
import com.draderel.androidvpos.cashierassistant.wificonnect.UDPMulticastClient;
import com.draderel.androidvpos.cashierassistant.wificonnect.tcp.androidService;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.Utils;

/**
 * 扫描连接
 */

public class ConnectScanFactory extends ScanFactory {

    private ConnectScanFactory()
    {

    }


    public static  ScanFactory getInstance(String codeData)
    {
        codeDate = codeData;
        scanFactory = new ConnectScanFactory();
        return scanFactory;
    }

    @Override
    public void scanDeal(ScanBean scanBean, Handler handler) {

        // "x:9000" gives port "9000"; a code without exactly one colon gives an empty port and
        // returns without any dialog.
        String[] codes = codeDate.split(":");
        LogUtils.i("------>>> codeDate = "+codeDate+" --->> "+codes.length);
        String port = "";
        if(codes.length == 2) port = codes[1];
        LogUtils.i("-------------->>> port = "+port);
        if(port.equals("")) return;
        if(Utils.isNumber(port))
        {
            //端口有效则连接
            /**
             * 如果之前开启了连接服务需要先停止服务去开启
             */
            activity.stopService(new Intent(BaseApplication.getContext(), androidService.class));
            // androidService is stopped before it is started, so any instance from an earlier scan
            // is started fresh.
            Intent intent = new Intent();
            intent.setClass(BaseApplication.getApplication(), androidService.class);
            activity.startService(intent);

            final int t_port = Integer.valueOf(port);


            activity.showDialoge("正在连接钱客多商超助手...", false);
            //发送本机地址和端口
            UdpSendDateBean udpSendDateBean = new UdpSendDateBean();
            udpSendDateBean.setUdpDateType(0);
            udpSendDateBean.setSendText(scanBean.tcpip + "/" + UDPMulticastClient.udpPort);
            UDPMulticastClient.sendBroadcast(t_port, JsonParse.toJsonString(udpSendDateBean));

            // After 20000 ms, whether or not a connection came in, the progress dialog closes;
            // only when isConnect is still false does the failure dialog appear, and its OK button
            // restarts scanning.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    activity.dissMissDialoge();

                    if(!ScanConnetAct.isConnect)
                    new AlertDialog(activity).builder().setTitle("扫码连接失败").setMsg("请确认手机和电脑是否连接的同一wifi")
                            .setNegativeButton("确定",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            activity.dissMissDialoge();
                                            activity.startScan();
                                        }
                                    }
                            ).show();

                }
            }, 20000);

        }
    }

    @Override
    public String getResult() {

        // Same parsing as scanDeal: "x:9000" returns "9000", and any other number of parts returns
        // "".
        String[] codes = codeDate.split(":");

        LogUtils.i("------>>> codeDate = "+codeDate+" --->> "+codes.length);
        String port = "";

        if(codes.length == 2) port = codes[1];

        return port;
    }
}
