package com.dorsaza.upos.uapi.device.reader.id;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Id卡设备的公开接口
 *
 * @see IdAPDUCmd
 */
public interface IdCardReader extends IInterface {
    /**
     * 打开Id设备，并进行寻卡操作
     *
     * @param listener 搜卡监听器
     * @param timeout  超时时间
     * @return 搜卡结果
     */
    int openDevice(OnSearchIdCardListener listener, int timeout) throws RemoteException;

    /**
     * 关闭Id设备，操作完成后执行
     *
     */
    void closeDevice() throws RemoteException;

    /**
     * 向卡透传APDU指令
     *
     * @param apduCmd 发送的指令，返回时带回卡的应答
     * @return 卡操作结果
     * @see IdAPDUCmd
     */
    int transparent(IdAPDUCmd apduCmd) throws RemoteException;
}
