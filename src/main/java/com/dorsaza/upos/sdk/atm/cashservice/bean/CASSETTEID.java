package com.dorsaza.upos.sdk.atm.cashservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Identity of one cassette of the cash dispenser: hopper, number, id, currency, denomination and
 * note size. writeToParcel and CassetteIdCreator use the same field order.
 */
public class CASSETTEID implements Parcelable {

	public int nHopper;
	public int nID;
	public String cID;
	public String cCurrency;
	public int nDenomination;
	public int nBillHorizontal;
	public int nBillVertical;

	public static final Parcelable.Creator CREATOR = new CassetteIdCreator();

	public CASSETTEID() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(nHopper);
		dest.writeInt(nID);
		dest.writeString(cID);
		dest.writeString(cCurrency);
		dest.writeInt(nDenomination);
		dest.writeInt(nBillHorizontal);
		dest.writeInt(nBillVertical);
	}
}
