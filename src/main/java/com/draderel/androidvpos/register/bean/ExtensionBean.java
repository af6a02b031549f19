/*
 * Describes one extension field definition with a name, caption, integer type code, length,
 * default value, nullable flag, an extension string and a current value, and passes it between
 * components as a Parcelable. writeToParcel and the protected Parcel constructor follow the same
 * order of fields and the same primitive types, and CREATOR uses that constructor.
 */
package com.draderel.androidvpos.register.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 扩展字段自定义实体
 */

public class ExtensionBean implements Parcelable {

    private String Name;
    private String Caption;
    private int DataType;
    private int Length;
    private String DefaultValue;
    private boolean Nullable;
    private String Extension;
    private String Value;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getCaption() {
        return Caption;
    }

    public void setCaption(String Caption) {
        this.Caption = Caption;
    }

    public int getDataType() {
        return DataType;
    }

    public void setDataType(int DataType) {
        this.DataType = DataType;
    }

    public int getLength() {
        return Length;
    }

    public void setLength(int Length) {
        this.Length = Length;
    }

    public String getDefaultValue() {
        return DefaultValue;
    }

    public void setDefaultValue(String DefaultValue) {
        this.DefaultValue = DefaultValue;
    }

    public boolean isNullable() {
        return Nullable;
    }

    public void setNullable(boolean Nullable) {
        this.Nullable = Nullable;
    }

    public String getExtension() {
        return Extension;
    }

    public void setExtension(String Extension) {
        this.Extension = Extension;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }

    /**
     * A bean built this way has null strings, DataType and Length of 0, and Nullable false until
     * the setters run.
     */
    public ExtensionBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Name);
        dest.writeString(this.Caption);
        // DataType and Length are written as ints, so the constructor must read them with readInt
        // at the same spots, or all later strings are misaligned.
        dest.writeInt(this.DataType);
        dest.writeInt(this.Length);
        dest.writeString(this.DefaultValue);
        // The boolean is stored as a single byte, 1 or 0; the constructor treats any nonzero byte
        // as true.
        dest.writeByte(this.Nullable ? (byte) 1 : (byte) 0);
        dest.writeString(this.Extension);
        dest.writeString(this.Value);
    }

    /**
     * Mirrors writeToParcel: two strings, two ints, a string, a byte, and two strings.
     */
    protected ExtensionBean(Parcel in) {
        this.Name = in.readString();
        this.Caption = in.readString();
        this.DataType = in.readInt();
        this.Length = in.readInt();
        this.DefaultValue = in.readString();
        this.Nullable = in.readByte() != 0;
        this.Extension = in.readString();
        this.Value = in.readString();
    }

    public static final Parcelable.Creator<ExtensionBean> CREATOR = new Parcelable.Creator<ExtensionBean>() {
        @Override
        public ExtensionBean createFromParcel(Parcel source) {
            return new ExtensionBean(source);
        }

        @Override
        public ExtensionBean[] newArray(int size) {
            return new ExtensionBean[size];
        }
    };
}
