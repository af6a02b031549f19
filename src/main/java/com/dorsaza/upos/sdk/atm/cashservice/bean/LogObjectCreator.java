/*
 * Turns a Parcel back into a LogObject and supplies typed arrays of them. The generic
 * Parcelable.Creator methods delegate to the typed ones.
 */
package com.dorsaza.upos.sdk.atm.cashservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

class LogObjectCreator implements Parcelable.Creator {

	/**
	 * Reads id, time, date and log in exactly the order LogObject.writeToParcel writes them. If
	 * the order in either class changes, the other must change too, or the reads shift and
	 * mismatch types.
	 */
	public LogObject createLogObject(Parcel source) {
		   LogObject logObject = new LogObject();
		   logObject.id = source.readInt();
		   String idText = "id:"+logObject.id;
		   logObject.time = source.readString();
		   String timeText = "time:"+logObject.time;
		   logObject.date = source.readString();
		   String dateText = "date:"+logObject.date;
		   logObject.log = source.readString();
		   String logText = "log:"+logObject.log;
		   return logObject;
	}

	public LogObject[] newLogObjectArray(int size) {
		return new LogObject[size];
	}
	
	@Override
    public Object createFromParcel(Parcel source) {
		return createLogObject(source);
    }
 
    @Override
    public Object[] newArray(int size) {
    	return newLogObjectArray(size); 
    }		

}
