/*
 * Defines what every device backend must provide for printing and card reading. The print side has
 * an init step, four payload forms (a row list, a pre-parsed bean, raw bytes and a rendered
 * bitmap), a width query and a teardown. The card side has init, transfer, stop and destroy steps.
 * NewPrintAct calls initPrint in onCreate before printing and destroyPrint in onDestroy.
 * queryOrder and cashierPay do nothing unless overridden.
 */
package com.draderel.androidvpos.hardwareFactory;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import java.util.List;
import java.util.Map;

public abstract class HardwareFactory {

    /**
     * Static, so one lock object is shared by every subclass and instance.
     */
    protected static Object lockObj = new Object();// 线程锁
    protected Context mContext;

    // 打印初始化
    protected Handler printHandler;

    /**
     * 获取厂商对应接收打印信息类
     * */
    public Class getPrintMode() {
        // Default receiver of print jobs; a backend may override this to supply another activity.
        return NewPrintAct.class;
    }

    /**
     * 打印初始化
     */
    public abstract void initPrint(Handler mHandler, Context context);

    /**
     * 定义print接收类型
     */
    public abstract String getPrintType();

    /**
     * 打印
     */
    public abstract void jsonPrint(List<PrintRowBean> printJson);

    public abstract void analysisPrint(PrintBean printBean);

    public abstract void splPrint(byte[] printBytes);

    public abstract void htmlPrint(Bitmap printBitmap);

    /**
     * 获取打印图片的宽度
     * */
    public abstract int getPrintWidth();

    // 打印销毁
    public abstract void destroyPrint();

    // 刷卡器初始化
    protected Handler readHandler;

    public abstract void initReadCard(Handler mHandler, Context context);

    public abstract void transferReadCard();

    public abstract void stopReadCard();

    public abstract void destroyReadCard();

    public abstract void initDevice(Context context);

    /**
     * 查询该业务订单是否付款完成，默认不做处理
     **/
    public void queryOrder(Context mContext, String orderNo) {
    }

    /**
     * 收银台支付，默认不做处理
     */
    public void cashierPay(final Context mContext, Map<String, Object> map) {
    }

}
