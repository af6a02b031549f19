/*
 * Holds one filled-in extension field as a name, value and caption, and passes it through a
 * Parcel. RegisterBean stores a list of these and rebuilds it with this class's CREATOR, so this
 * write order and read order must stay the same.
 */
package com.draderel.androidvpos.register.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtensionResult implements Parcelable{

    private String name;
    private String value;
    private String caption;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getName() {
        return name;
    }

    public void setName(String Name) {
        this.name = Name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String Value) {
        this.value = Value;
    }

    /**
     * The only public constructor needs all three values; there is no no-argument form.
     */
    public ExtensionResult(String name, String value, String caption) {
        this.name = name;
        this.value = value;
        this.caption = caption;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes name, value, caption; the Parcel constructor reads them back in the same order.
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeString(this.caption);
    }

    protected ExtensionResult(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
        this.caption = in.readString();
    }

    public static final Parcelable.Creator<ExtensionResult> CREATOR = new Parcelable.Creator<ExtensionResult>() {
        @Override
        public ExtensionResult createFromParcel(Parcel source) {
            return new ExtensionResult(source);
        }

        @Override
        public ExtensionResult[] newArray(int size) {
            return new ExtensionResult[size];
        }
    };
}
