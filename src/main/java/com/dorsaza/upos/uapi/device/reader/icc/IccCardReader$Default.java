package com.dorsaza.upos.uapi.device.reader.icc;

import android.os.Bundle;
import android.os.IBinder;

/**
 * Icc卡设备，默认实现
 *
 * @hide
 */
public class IccCardReader$Default implements IccCardReader {
    /**
     * 搜卡函数
     *
     * @param listener 卡搜索监听器
     * @param timeout 寻卡超时时间
     * @param cardType 寻卡卡类型，数组元素参考{@link CardTypes}
     *
     * @return 默认实现返回0
     * @see OnSearchIccCardListener
     */
    public int searchCard(OnSearchIccCardListener listener, int timeout, String[] cardType) {
        return 0;
    }

    /**
     * 判断卡是否在位
     *
     * @return true 卡在位 false 卡不在位
     */
    public boolean isCardExists() {
        return false;
    }

    /**
     * 停止寻卡
     *
     */
    public void stopSearch() {

    }

    /**
     * 设置读卡器对应的卡的参数
     *
     * @param params 读卡器对应的卡的参数，key参考{@link CardExtraKeys}
     * @return false 设置失败 true 设置成功
     */
    public boolean setupReaderConfig(Bundle params) {
        return false;
    }

    /**
     * Returns null because no binder stands behind this object. It can only answer in-process, for
     * example as the fallback given to IccCardReader$Stub.setDefaultImpl.
     */
    @Override
    public IBinder asBinder() {
        return null;
    }
}
