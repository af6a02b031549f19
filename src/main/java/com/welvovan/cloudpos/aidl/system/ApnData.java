/*
 * Carries one access-point configuration record, made of two int fields and twenty-three string
 * fields, between processes as a Parcelable. writeToParcel flattens the fields in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order. The
 * getters and setters only read or replace single fields and do no validation. Any added field
 * must be written and read at the same position on both sides.
 */
package com.welvovan.cloudpos.aidl.system;

import android.os.Parcel;
import android.os.Parcelable;

public class ApnData implements Parcelable {

  /**
   * The Parcel machinery looks up this static CREATOR by name to rebuild ApnData objects, both
   * singly and in arrays.
   */
  public final static Parcelable.Creator<ApnData> CREATOR = new Parcelable.Creator<ApnData>() {
    @Override
    @SuppressWarnings("unused")
    public ApnData createFromParcel(Parcel in) {
      return new ApnData(in);
    }

    @Override
    public ApnData[] newArray(int size) {
      // The returned array holds only nulls; entries are filled in afterwards.
      return new ApnData[size];
    }
  };
  private String apn;
  private String authType;
  private String bearer;
  private String CarrierEnabled;
  private String current;
  /**
   * id and readOnly are the only int fields and default to 0; every other field is a string and
   * stays null until set or read.
   */
  private int id;
  private String mcc;
  private String mmsPort;
  private String mmsProxy;
  private String mmsc;
  private String mnc;
  private String mvnoMatchData;
  private String mvnoType;
  private String name;
  private String numeric;
  private String password;
  private String port;
  private String pppNumber;
  private String protocol;
  private String proxy;
  private int readOnly;
  private String roamingProtocol;
  private String server;
  private String type;
  private String user;

  /**
   * The no-argument constructor leaves all strings null and both ints 0, so a caller fills it
   * through the setters before sending it.
   */
  public ApnData() {
  }

  /**
   * Parcel values carry no names, so fields must be read in exactly the order writeToParcel writes
   * them: id first, then the strings from name to pppNumber, then readOnly. Reading out of order
   * would silently put values in the wrong fields.
   */
  public ApnData(Parcel in) {
    this.id = in.readInt();
    // readString returns null where writeString was given null, so unset fields survive the round
    // trip as null.
    this.name = in.readString();
    this.apn = in.readString();
    this.proxy = in.readString();
    this.port = in.readString();
    this.mmsProxy = in.readString();
    this.mmsPort = in.readString();
    this.server = in.readString();
    this.user = in.readString();
    this.password = in.readString();
    this.mmsc = in.readString();
    this.mcc = in.readString();
    this.mnc = in.readString();
    this.numeric = in.readString();
    this.authType = in.readString();
    this.type = in.readString();
    this.protocol = in.readString();
    this.roamingProtocol = in.readString();
    this.current = in.readString();
    this.CarrierEnabled = in.readString();
    this.bearer = in.readString();
    this.mvnoType = in.readString();
    this.mvnoMatchData = in.readString();
    this.pppNumber = in.readString();
    this.readOnly = in.readInt();
  }

  @Override
  public int describeContents() {
    // 0 declares that the parcelled form holds no file descriptors.
    return 0;
  }

  public String getApn() {
    return this.apn;
  }

  public String getAuthType() {
    return this.authType;
  }

  public String getBearer() {
    return this.bearer;
  }

  public String getCarrierEnabled() {
    return this.CarrierEnabled;
  }

  public String getCurrent() {
    return this.current;
  }

  public int getId() {
    return this.id;
  }

  public String getMcc() {
    return this.mcc;
  }

  public String getMmsPort() {
    return this.mmsPort;
  }

  public String getMmsProxy() {
    return this.mmsProxy;
  }

  public String getMmsc() {
    return this.mmsc;
  }

  public String getMnc() {
    return this.mnc;
  }

  public String getMvnoMatchData() {
    return this.mvnoMatchData;
  }

  public String getMvnoType() {
    return this.mvnoType;
  }

  public String getName() {
    return this.name;
  }

  public String getNumeric() {
    return this.numeric;
  }

  public String getPassword() {
    return this.password;
  }

  public String getPort() {
    return this.port;
  }

  public String getPppNumber() {
    return this.pppNumber;
  }

  public String getProtocol() {
    return this.protocol;
  }

  public String getProxy() {
    return this.proxy;
  }

  /**
   * readOnly is a plain int; the class sets no limit on its values.
   */
  public int getReadOnly() {
    return this.readOnly;
  }

  public String getRoamingProtocol() {
    return this.roamingProtocol;
  }

  public String getServer() {
    return this.server;
  }

  public String getType() {
    return this.type;
  }

  public String getUser() {
    return this.user;
  }

  public void setApn(String apn) {
    this.apn = apn;
  }

  public void setAuthType(String authType) {
    this.authType = authType;
  }

  public void setBearer(String bearer) {
    this.bearer = bearer;
  }

  public void setCarrierEnabled(String CarrierEnabled) {
    this.CarrierEnabled = CarrierEnabled;
  }

  public void setCurrent(String current) {
    this.current = current;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setMcc(String mcc) {
    this.mcc = mcc;
  }

  public void setMmsPort(String mmsPort) {
    this.mmsPort = mmsPort;
  }

  public void setMmsProxy(String mmsProxy) {
    this.mmsProxy = mmsProxy;
  }

  public void setMmsc(String mmsc) {
    this.mmsc = mmsc;
  }

  public void setMnc(String mnc) {
    this.mnc = mnc;
  }

  public void setMvnoMatchData(String mvnoMatchData) {
    this.mvnoMatchData = mvnoMatchData;
  }

  public void setMvnoType(String mvnoType) {
    this.mvnoType = mvnoType;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNumeric(String numeric) {
    this.numeric = numeric;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setPort(String port) {
    this.port = port;
  }

  public void setPppNumber(String pppNumber) {
    this.pppNumber = pppNumber;
  }

  public void setProtocol(String protocol) {
    this.protocol = protocol;
  }

  public void setProxy(String proxy) {
    this.proxy = proxy;
  }

  public void setReadOnly(int readOnly) {
    this.readOnly = readOnly;
  }

  public void setRoamingProtocol(String roamingProtocol) {
    this.roamingProtocol = roamingProtocol;
  }

  public void setServer(String server) {
    this.server = server;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUser(String user) {
    this.user = user;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order must mirror the Parcel constructor; flags is never consulted. For example,
    // moving proxy ahead of apn here without the same change there would make the receiver's
    // getApn return the proxy value.
    dest.writeInt(this.id);
    dest.writeString(this.name);
    dest.writeString(this.apn);
    dest.writeString(this.proxy);
    dest.writeString(this.port);
    dest.writeString(this.mmsProxy);
    dest.writeString(this.mmsPort);
    dest.writeString(this.server);
    dest.writeString(this.user);
    dest.writeString(this.password);
    dest.writeString(this.mmsc);
    dest.writeString(this.mcc);
    dest.writeString(this.mnc);
    dest.writeString(this.numeric);
    dest.writeString(this.authType);
    dest.writeString(this.type);
    dest.writeString(this.protocol);
    dest.writeString(this.roamingProtocol);
    dest.writeString(this.current);
    dest.writeString(this.CarrierEnabled);
    dest.writeString(this.bearer);
    dest.writeString(this.mvnoType);
    dest.writeString(this.mvnoMatchData);
    dest.writeString(this.pppNumber);
    // readOnly is written last, matching the final readInt in the constructor.
    dest.writeInt(this.readOnly);
  }
}
