package com.dorsaza.upos.sdk.atm.cashservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * State of one cassette of the cash dispenser as the cash service reports it, keyed by the
 * cassette's identity.
 */
public class CASSETTEINFO implements Parcelable {

	public CASSETTEID sCassetteID;

	public static final Parcelable.Creator<CASSETTEINFO> CREATOR = new Parcelable.Creator<CASSETTEINFO>() {
		@Override
		public CASSETTEINFO createFromParcel(Parcel source) {
			CASSETTEINFO info = new CASSETTEINFO();
			if (source.readInt() != 0) {
				info.sCassetteID = (CASSETTEID) CASSETTEID.CREATOR.createFromParcel(source);
			}
			return info;
		}

		@Override
		public CASSETTEINFO[] newArray(int size) {
			return new CASSETTEINFO[size];
		}
	};

	public CASSETTEINFO() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if (sCassetteID != null) {
			dest.writeInt(1);
			sCassetteID.writeToParcel(dest, flags);
		} else {
			dest.writeInt(0);
		}
	}
}
