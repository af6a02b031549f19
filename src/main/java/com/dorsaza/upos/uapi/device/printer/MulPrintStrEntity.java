/*
 * Parcelable holder for one print string with its font size and bold flag, so it can be written to
 * a parcel.
 */
package com.dorsaza.upos.uapi.device.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class MulPrintStrEntity implements Parcelable {
    String text;
    int fontsize;
    int isBold;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getFontsize() {
        return fontsize;
    }

    public void setFontsize(int fontsize) {
        this.fontsize = fontsize;
    }

    public int getIsBold() {
        return isBold;
    }

    public void setIsBold(int isBold) {
        this.isBold = isBold;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match readFromParcel: text, font size, then bold flag.
        dest.writeString(text);
        dest.writeInt(fontsize);
        dest.writeInt(isBold);
    }

    /**
     * Overwrites this object's fields in place, reading in writeToParcel's order; any mismatch
     * would shift every later field.
     */
    public void readFromParcel(Parcel source) {
        text = source.readString();
        fontsize = source.readInt();
        isBold = source.readInt();
    }

    public static final Creator CREATOR = new MulPrintStrEntityCreator();
}
