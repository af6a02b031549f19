/*
 * Rebuilds IdAPDUCmd objects from a Parcel for its CREATOR, reading the fields in the same order
 * IdAPDUCmd.writeToParcel writes them.
 */
package com.dorsaza.upos.uapi.device.reader.id;

import android.os.Parcel;
import android.os.Parcelable;

class IdAPDUCmdCreator implements Parcelable.Creator<IdAPDUCmd> {
    public IdAPDUCmd createFromParcel(Parcel in) {
        return parseCmd(in);
    }

    public IdAPDUCmd[] newArray(int size) {
        return newCmdArray(size);
    }

    public IdAPDUCmd parseCmd(Parcel in) {
        IdAPDUCmd cmd = new IdAPDUCmd();
        cmd.swa = in.readByte();
        cmd.swb = in.readByte();
        cmd.dataInLen = in.readInt();
        cmd.dataOutLen = in.readInt();
        // readByteArray fills the 256-byte arrays made by the constructor, so the incoming array
        // lengths have to match them.
        in.readByteArray(cmd.dataIn);
        in.readByteArray(cmd.dataOut);
        return cmd;
    }

    public IdAPDUCmd[] newCmdArray(int size) {
        return new IdAPDUCmd[size];
    }
}
