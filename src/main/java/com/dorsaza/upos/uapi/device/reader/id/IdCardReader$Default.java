package com.dorsaza.upos.uapi.device.reader.id;

import android.os.IBinder;

/**
 * Id卡设备，默认实现
 *
 */
public class IdCardReader$Default implements IdCardReader {
    /**
     * 打开Id设备，并进行寻卡操作
     *
     * @param listener 搜卡监听器
     * @param timeout  超时时间
     * @return 默认实现返回0
     */
    public int openDevice(OnSearchIdCardListener listener, int timeout) {
        return 0;
    }

    /**
     * 关闭设备
     *
     */
    public void closeDevice() {

    }

    /**
     * 向卡透传APDU指令
     *
     * @param apduCmd 发送的指令
     * @return 默认实现返回0
     * @see IdAPDUCmd
     */
    public int transparent(IdAPDUCmd apduCmd) {
        return 0;
    }

    /**
     * Returns null because no binder stands behind this object. It can only serve in-process, such
     * as the fallback given to IdCardReader$Stub.setDefaultImpl.
     */
    @Override
    public IBinder asBinder() {
        return null;
    }
}
