/*
 * Rebuilds an IndustryCardCmd from a Parcel for the Binder layer and makes typed arrays of it;
 * createFromParcel and newArray just pass through to the two typed methods.
 */
package com.dorsaza.upos.uapi.card.industry;

import android.os.Parcel;
import android.os.Parcelable;

class IndustryCardCmdCreator implements Parcelable.Creator {

    @Override
    public Object[] newArray(int size) {
        return newIndustryCardCmdArray(size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readIndustryCardCmd(parcel);
    }

    public IndustryCardCmd readIndustryCardCmd(Parcel parcel) {
        IndustryCardCmd industryCardCmd = new IndustryCardCmd();
        industryCardCmd.cla = parcel.readByte();
        industryCardCmd.ins = parcel.readByte();
        industryCardCmd.p1 = parcel.readInt();
        industryCardCmd.p2 = parcel.readInt();
        industryCardCmd.lc = parcel.readByte();
        industryCardCmd.le = parcel.readByte();
        industryCardCmd.sw1 = parcel.readByte();
        industryCardCmd.sw2 = parcel.readByte();
        industryCardCmd.dataLength = parcel.readInt();
        // readByteArray fills the arrays already in the new object instead of allocating new ones,
        // so they must exist with exactly the written length, and every read here must follow the
        // order in which the fields were written.
        parcel.readByteArray(industryCardCmd.sendData);
        parcel.readByteArray(industryCardCmd.recvData);
        return industryCardCmd;
    }

    public IndustryCardCmd[] newIndustryCardCmdArray(int size) {
        return new IndustryCardCmd[size];
    }
}
