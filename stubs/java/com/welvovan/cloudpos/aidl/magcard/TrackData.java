/* Stand-in for the old Newland cloudpos device service client (com.welvovan.cloudpos): tracks read from a swiped card; Parcelable, as MagCardListener sends it over the binder. */
package com.welvovan.cloudpos.aidl.magcard;

import android.os.Parcel;
import android.os.Parcelable;

public class TrackData implements Parcelable {
    private String firstTrackData;
    private String secondTrackData;
    private String thirdTrackData;
    private String cardno;
    private String expiryDate;
    private String serviceCode;
    private String formatTrackData;

    /**
     * The card number, expiry date (YYMM) and service code are taken from track 2
     * ("PAN=YYMMSSS..."); the formatted track data is the three tracks joined by '|'.
     */
    public TrackData(String firstTrackData, String secondTrackData, String thirdTrackData) {
        this.firstTrackData = firstTrackData;
        this.secondTrackData = secondTrackData;
        this.thirdTrackData = thirdTrackData;
        if (secondTrackData != null) {
            int sep = secondTrackData.indexOf('=');
            cardno = sep < 0 ? secondTrackData : secondTrackData.substring(0, sep);
            if (sep >= 0 && secondTrackData.length() >= sep + 8) {
                expiryDate = secondTrackData.substring(sep + 1, sep + 5);
                serviceCode = secondTrackData.substring(sep + 5, sep + 8);
            }
        }
        formatTrackData = firstTrackData + "|" + secondTrackData + "|" + thirdTrackData;
    }

    protected TrackData(Parcel in) {
        firstTrackData = in.readString();
        secondTrackData = in.readString();
        thirdTrackData = in.readString();
        cardno = in.readString();
        expiryDate = in.readString();
        serviceCode = in.readString();
        formatTrackData = in.readString();
    }

    public static final Creator<TrackData> CREATOR = new Creator<TrackData>() {
        @Override
        public TrackData createFromParcel(Parcel in) {
            return new TrackData(in);
        }

        @Override
        public TrackData[] newArray(int size) {
            return new TrackData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstTrackData);
        dest.writeString(secondTrackData);
        dest.writeString(thirdTrackData);
        dest.writeString(cardno);
        dest.writeString(expiryDate);
        dest.writeString(serviceCode);
        dest.writeString(formatTrackData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFirstTrackData() {
        return firstTrackData;
    }

    public String getSecondTrackData() {
        return secondTrackData;
    }

    public String getThirdTrackData() {
        return thirdTrackData;
    }

    public String getCardno() {
        return cardno;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getFormatTrackData() {
        return formatTrackData;
    }
}
