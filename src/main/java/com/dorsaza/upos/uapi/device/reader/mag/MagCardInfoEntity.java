package com.dorsaza.upos.uapi.device.reader.mag;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A swiped magnetic stripe card as the reader answers it. The three tracks travel as one string,
 * track 1 then track 2 then track 3, cut by the three track lengths; the check code travels as one
 * digit per track (0 passed, 1 not passed, 2 not checked).
 */
public class MagCardInfoEntity implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MagCardInfoCreator();

    /**
     * Fields are package-private so MagCardInfoCreator can fill them directly, in the order
     * writeToParcel writes them.
     */
    String mRetCode;
    String mTrackData;
    String mCardHolderName;
    int mTrack1Length;
    int mTrack2Length;
    int mTrack3Length;
    String mCardNo;

    public MagCardInfoEntity() {
    }

    /** Track 1 data, or null when the card gave none. */
    public String getTk1() {
        return track(0, mTrack1Length);
    }

    /** Track 2 data, or null when the card gave none. */
    public String getTk2() {
        return track(mTrack1Length, mTrack2Length);
    }

    /** Track 3 data, or null when the card gave none. */
    public String getTk3() {
        return track(mTrack1Length + mTrack2Length, mTrack3Length);
    }

    public int getTk1ValidResult() {
        return checkCode(0);
    }

    public int getTk2ValidResult() {
        return checkCode(1);
    }

    public int getTk3ValidResult() {
        return checkCode(2);
    }

    public String getCardNo() {
        return mCardNo;
    }

    public String getCardHolderName() {
        return mCardHolderName;
    }

    private String track(int start, int length) {
        if (mTrackData == null || length <= 0 || start < 0 || start + length > mTrackData.length()) {
            return null;
        }
        return mTrackData.substring(start, start + length);
    }

    /**
     * The check code digit of one track; a track the code does not cover counts as not checked
     * (2).
     */
    private int checkCode(int track) {
        if (mRetCode == null || mRetCode.length() <= track || !Character.isDigit(mRetCode.charAt(track))) {
            return 2;
        }
        return mRetCode.charAt(track) - '0';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mRetCode);
        dest.writeString(mTrackData);
        dest.writeString(mCardHolderName);
        dest.writeInt(mTrack1Length);
        dest.writeInt(mTrack2Length);
        dest.writeInt(mTrack3Length);
        dest.writeString(mCardNo);
    }
}
