/*
 * Rebuilds CASSETTEID objects from a Parcel by reading seven fields in a fixed order: three ints,
 * two strings, then three ints. The generic createFromParcel and newArray only delegate to the
 * typed methods. The read order must match the order the writer used, or values land in the wrong
 * fields.
 */
package com.dorsaza.upos.sdk.atm.cashservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

class CassetteIdCreator implements Parcelable.Creator {

	public CASSETTEID createCassetteId(Parcel source) {
		CASSETTEID cassetteId = new CASSETTEID();
		cassetteId.nHopper = source.readInt();
		cassetteId.nID = source.readInt();
		cassetteId.cID = source.readString();
		cassetteId.cCurrency = source.readString();
		cassetteId.nDenomination = source.readInt();
		cassetteId.nBillHorizontal = source.readInt();
		cassetteId.nBillVertical = source.readInt();
		return cassetteId;
		
	}

	public CASSETTEID[] newCassetteIdArray(int size) {
		return new CASSETTEID[size];
	}
	
	@Override
    public Object createFromParcel(Parcel source) {
        return createCassetteId(source);
    }
 
    @Override
    public Object[] newArray(int size) {
        return newCassetteIdArray(size);
    }

}
