package com.dorsaza.upos.uapi.device.modem;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the modem dials: up to three numbers tried in turn, an optional outside-line prefix (PBX),
 * the redial count and the connect timeout.
 */
public class DialParam implements Parcelable {
    public static final Parcelable.Creator CREATOR = new DialParamCreator();

    /**
     * Fields are package-private so DialParamCreator can fill them directly, in the order
     * writeToParcel writes them.
     */
    String phoneNumber1;
    String phoneNumber2;
    String phoneNumber3;
    boolean usePrefix;
    String prefixNumber;
    int retryTimes;
    int timeout;

    public DialParam() {
    }

    public void setPhoneNumber1(String phoneNumber1) {
        this.phoneNumber1 = phoneNumber1;
    }

    public void setPhoneNumber2(String phoneNumber2) {
        this.phoneNumber2 = phoneNumber2;
    }

    public void setPhoneNumber3(String phoneNumber3) {
        this.phoneNumber3 = phoneNumber3;
    }

    public void setUsePrefix(boolean usePrefix) {
        this.usePrefix = usePrefix;
    }

    public void setPrefixNumber(String prefixNumber) {
        this.prefixNumber = prefixNumber;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneNumber1);
        dest.writeString(phoneNumber2);
        dest.writeString(phoneNumber3);
        dest.writeInt(usePrefix ? 1 : 0);
        dest.writeString(prefixNumber);
        dest.writeInt(retryTimes);
        dest.writeInt(timeout);
    }
}
