/*
 * Holds one offline top-up record (country code, merchant name, balances before and after, date,
 * time and a two-byte transaction counter) and passes it between Android processes as a
 * Parcelable. writeToParcel writes the six strings and then the counter, and CREATOR rebuilds the
 * record through the private Parcel constructor, which reads them back in the same order.
 */
package com.welvovan.cloudpos.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 记录用户脱机充值的信息
 *
 */
public class PCardLoadLog implements Parcelable {

	private String countryCode;//圈存过程中POS国家代码，终端的ISO3166代码
	private String merchantName;//圈存过程中POS机的商户名，ASCII
	private String blanceOld;//圈存前余额，HEX
	private String blanceNew;//圈存后余额，HEX
	private String transDate;//圈存日期，此值取POS系统的日期，yyyyMMdd
	private String transTime;//圈存时间，此值取POS系统的时间，HHmmss
	private byte[] appTransCount;//应用交易计数器，HEX
	
	public PCardLoadLog() {
		super();
		// Gives the counter the two-byte size that the Parcel constructor expects when reading it
		// back.
		appTransCount = new byte[2];
	}

	public PCardLoadLog(String countryCode, String merchantName,
			String blanceOld, String blanceNew, String transDate,
			String transTime, byte[] appTransCount) {
		super();
		this.countryCode = countryCode;
		this.merchantName = merchantName;
		this.blanceOld = blanceOld;
		this.blanceNew = blanceNew;
		this.transDate = transDate;
		this.transTime = transTime;
		// Stores the caller's array itself, so later changes to that array show in this record;
		// its length must be 2 for a Parcel round trip to work.
		this.appTransCount = appTransCount;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getBlanceOld() {
		return blanceOld;
	}

	public void setBlanceOld(String blanceOld) {
		this.blanceOld = blanceOld;
	}

	public String getBlanceNew() {
		return blanceNew;
	}

	public void setBlanceNew(String blanceNew) {
		this.blanceNew = blanceNew;
	}

	public String getTransDate() {
		return transDate;
	}

	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}

	public String getTransTime() {
		return transTime;
	}

	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}

	public byte[] getAppTransCount() {
		return appTransCount;
	}

	public void setAppTransCount(byte[] appTransCount) {
		this.appTransCount = appTransCount;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are set.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order must match the read order in the private constructor; reordering either
		// side shifts every value.
		dest.writeString(countryCode);
		dest.writeString(merchantName);
		dest.writeString(blanceOld);
		dest.writeString(blanceNew);
		dest.writeString(transDate);
		dest.writeString(transTime);
		dest.writeByteArray(appTransCount);
	}

	public static final Parcelable.Creator<PCardLoadLog> CREATOR = new Parcelable.Creator<PCardLoadLog>() {  
        public PCardLoadLog createFromParcel(Parcel in) {  
            return new PCardLoadLog(in);  
        }  
          
        public PCardLoadLog[] newArray(int size) {  
            return new PCardLoadLog[size];  
        }  
    };    

    private PCardLoadLog(Parcel in){
    	countryCode = in.readString();
    	merchantName = in.readString();
    	blanceOld = in.readString();
    	blanceNew = in.readString();
    	transDate = in.readString();
    	transTime = in.readString();
    	// The field has no initializer, so it is always null here and a fresh 2-byte array is
    	// made.
    	if (appTransCount == null) {
			appTransCount = new byte[2];
		}
    	// readByteArray fills the given array and throws if the written length is not 2, including
    	// when a null array was written.
    	in.readByteArray(appTransCount);
    }  
    
}
