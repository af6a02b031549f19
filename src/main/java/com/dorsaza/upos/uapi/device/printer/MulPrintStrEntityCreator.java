/*
 * Rebuilds MulPrintStrEntity objects from a Parcel for Android's Parcelable machinery;
 * createFromParcel and newArray only delegate to readEntity and newEntityArray.
 */
package com.dorsaza.upos.uapi.device.printer;

import android.os.Parcel;
import android.os.Parcelable;

class MulPrintStrEntityCreator implements Parcelable.Creator<MulPrintStrEntity> {
    MulPrintStrEntityCreator() {
    }

    public MulPrintStrEntity[] newEntityArray(int size) {
        return new MulPrintStrEntity[size];
    }

    /**
     * Reads text, then font size, then the bold flag as an int. This order must match the order
     * the parcel was written in, or fields receive each other's values.
     */
    public MulPrintStrEntity readEntity(Parcel in) {
        MulPrintStrEntity mulPrintStrEntity = new MulPrintStrEntity();
        mulPrintStrEntity.text = in.readString();
        mulPrintStrEntity.fontsize = in.readInt();
        mulPrintStrEntity.isBold = in.readInt();
        return mulPrintStrEntity;
    }

    @Override
    public MulPrintStrEntity createFromParcel(Parcel in) {
        return readEntity(in);
    }

    @Override
    public MulPrintStrEntity[] newArray(int size) {
        return newEntityArray(size);
    }
}
