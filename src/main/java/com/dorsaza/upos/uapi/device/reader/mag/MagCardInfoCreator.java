/*
 * Rebuilds MagCardInfoEntity objects from a Parcel for Android IPC, acting as the entity's
 * Parcelable creator; createFromParcel and newArray only delegate to the typed helpers.
 */
package com.dorsaza.upos.uapi.device.reader.mag;

import android.os.Parcel;
import android.os.Parcelable;

class MagCardInfoCreator implements Parcelable.Creator {
    MagCardInfoCreator() {
    }

    public MagCardInfoEntity[] createEntityArray(int size) {
        return new MagCardInfoEntity[size];
    }

    public MagCardInfoEntity readEntity(Parcel source) {
        // Fields are read as three strings, three ints, then one string; this order must match the
        // order the entity writes them, or every later value shifts.
        MagCardInfoEntity entity = new MagCardInfoEntity();
        entity.mRetCode = source.readString();
        entity.mTrackData = source.readString();
        entity.mCardHolderName = source.readString();
        entity.mTrack1Length = source.readInt();
        entity.mTrack2Length = source.readInt();
        entity.mTrack3Length = source.readInt();
        entity.mCardNo = source.readString();
        return entity;
    }

    public Object createFromParcel(Parcel parcel) {
        return readEntity(parcel);
    }

    public Object[] newArray(int size) {
        return createEntityArray(size);
    }
}
