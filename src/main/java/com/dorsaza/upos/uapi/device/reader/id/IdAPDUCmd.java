package com.dorsaza.upos.uapi.device.reader.id;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 非接卡传输结构
 *
 * @see IdCardReader#transparent(IdAPDUCmd)
 */
public class IdAPDUCmd implements Parcelable {
    /**
     * Fields are package-private so IdAPDUCmdCreator can fill them directly.
     */
    byte[] dataIn;
    byte[] dataOut;
    byte swa;
    byte swb;
    int dataInLen;
    int dataOutLen;

    /**
     * 工厂模式创建   不可以直接调用
     */
    public static final Parcelable.Creator<IdAPDUCmd> CREATOR = new IdAPDUCmdCreator();

    /**
     * 构造函数
     */
    public IdAPDUCmd() {
        // Both buffers must stay 256 bytes long to cross binder. The receiving side builds a fresh
        // command with 256-byte arrays, and readByteArray fills those in place, failing on any
        // other length or on null.
        dataIn = new byte[256];
        dataOut = new byte[256];
    }

    /**
     * 返回结构体的描述信息
     *
     * @return 描述数字
     */
    public int describeContents() {
        return 0;
    }

    /**
     * 返回发送队列长度
     *
     * @return 发送队列长度
     */
    public int getDataInLen() {
        return dataInLen;
    }

    /**
     * 设置发送队列长度
     *
     * @param dataInLen 发送队列长度
     */
    public void setDataInLen(int dataInLen) {
        this.dataInLen = dataInLen;
    }

    /**
     * 返回接收队列长度
     *
     * @return 接收队列长度
     */
    public int getDataOutLen() {
        return dataOutLen;
    }

    /**
     * 设置返回队列长度
     *
     * @param dataOutLen 接收队列长度
     */
    public void setDataOutLen(int dataOutLen) {
        this.dataOutLen = dataOutLen;
    }

    /**
     * 返回发送队列
     *
     * @return 发送队列
     */
    public byte[] getDataIn() {
        return dataIn;
    }

    /**
     * 设置发送指令
     *
     * @param cmdIn 发送指令
     */
    public void setDataIn(byte[] cmdIn) {
        // Stores the given array itself, not a copy. Its length must remain 256 for transport.
        dataIn = cmdIn;
    }

    /**
     * 返回接收队列
     *
     * @return 接收队列
     */
    public byte[] getDataOut() {
        return dataOut;
    }

    /**
     * 设置返回数据
     *
     * @param dataOut 接收指令
     */
    public void setDataOut(byte[] dataOut) {
        this.dataOut = dataOut;
    }

    /**
     * 获取SWA的值  第一状态字节
     *
     * @return SWA的值
     */
    public byte getSwa() {
        return swa;
    }

    /**
     * 设置SWA的值   第一状态字节
     */
    public void setSwa(byte swa) {
        this.swa = swa;
    }

    /**
     * 获取SWB的值  第二状态字节
     *
     * @return SWB的值
     */
    public byte getSwb() {
        return swb;
    }

    /**
     * 设置SWB的值  第二状态字节
     *
     * @param swb SWB的值
     */
    public void setSwb(byte swb) {
        this.swb = swb;
    }

    /**
     * 从parcel读取数据
     *
     * @param in Parcel
     */
    public void readFromParcel(Parcel in) {
        // Read order must match writeToParcel exactly: swa, swb, dataInLen, dataOutLen, dataIn,
        // dataOut.
        swa = in.readByte();
        swb = in.readByte();
        dataInLen = in.readInt();
        dataOutLen = in.readInt();
        // Fills the existing arrays in place, so their lengths must equal the incoming ones.
        in.readByteArray(dataIn);
        in.readByteArray(dataOut);
    }

    /**
     * 写数据到接收Parcel具柄，序列化
     *
     * @param dest  Parcel
     * @param flags 写入标志
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(swa);
        dest.writeByte(swb);
        dest.writeInt(dataInLen);
        dest.writeInt(dataOutLen);
        dest.writeByteArray(dataIn);
        dest.writeByteArray(dataOut);
    }
}
