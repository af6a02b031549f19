/*
 * Pairs a certificate's encoded bytes with its subject name string so that both can cross a
 * process boundary as a Parcelable. writeToParcel writes the bytes and then the name, and CREATOR
 * rebuilds the object through the Parcel constructor in that same order.
 */
package com.welvovan.cloudpos.aidl.system;

import android.os.Parcel;
import android.os.Parcelable;

public class CertificateInfomation implements Parcelable {
    public final static Parcelable.Creator<CertificateInfomation> CREATOR = new Creator<CertificateInfomation>() {


        @SuppressWarnings("unused")
        public CertificateInfomation createFromParcel(Parcel in) {
            return new CertificateInfomation(in);
        }

        public CertificateInfomation[] newArray(int size) {
            return (new CertificateInfomation[size]);
        }

    };
    private byte[] encode;
    private String SubjectX500Principal;

    public CertificateInfomation() {
        super();
    }

    public CertificateInfomation(Parcel in) {
        // readValue first reads the type tag that writeValue stored ahead of the array, so a null
        // array round-trips as null.
        this.encode = (byte[]) in.readValue((byte[].class.getClassLoader()));
        this.SubjectX500Principal = in.readString();
    }

    public CertificateInfomation(byte[] bs, String subjectX500Principal) {
        super();
        // The array reference is stored as given, without copying, so later changes the caller
        // makes to it show through getEncode.
        this.encode = bs;
        this.SubjectX500Principal = subjectX500Principal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public byte[] getEncode() {
        return this.encode;
    }

    public String getSubjectX500Principal() {
        return this.SubjectX500Principal;
    }

    public void setEncode(byte[] encode) {
        this.encode = encode;
    }

    public void setSubjectX500Principal(String subjectX500Principal) {
        this.SubjectX500Principal = subjectX500Principal;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue prefixes the bytes with a type tag, which is why the constructor has to read
        // them back with readValue.
        dest.writeValue(this.encode);
        dest.writeString(this.SubjectX500Principal);
    }
}
