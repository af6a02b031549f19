/*
 * Parcelable log record with an id, time, date and log text. writeToParcel writes them as one int
 * followed by three strings, and the CREATOR (a LogObjectCreator) reads them back in that same
 * order.
 */
package com.dorsaza.upos.sdk.atm.cashservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LogObject implements Parcelable {

	public int id;
	public String time;
	public String date;
	public String log;

	private static final String TAG = "LogObject";



	public LogObject() {

	}

	/**
	 * Android looks up a Parcelable's public static field named CREATOR to unparcel it, so this
	 * field must keep its name and modifiers.
	 */
	public static final Parcelable.Creator CREATOR = new LogObjectCreator();

   @Override
   public int describeContents() {
      // 内容接口描述，默认返回0即可
      return 0;
   }
   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // 将属性写入到外包装Parcel中
	   dest.writeInt(id);
	   String idText = "writeToParcel id:"+id;
	   dest.writeString(time);
	   String timeText = "writeToParcel time:"+time;
	   dest.writeString(date);
	   String dateText = "writeToParcel date:"+date;
	   dest.writeString(log);
	   String logText = "writeToParcel log:"+log;
   }
}
