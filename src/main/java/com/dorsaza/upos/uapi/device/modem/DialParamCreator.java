/*
 * Parcelable creator that rebuilds a DialParam from a parcel and makes typed arrays;
 * createFromParcel and newArray forward to the typed helpers.
 */
package com.dorsaza.upos.uapi.device.modem;

import android.os.Parcel;
import android.os.Parcelable;

class DialParamCreator implements Parcelable.Creator {
   public DialParam readDialParam(Parcel parcel) {
      // Fields are read in a fixed order (phoneNumber1 to 3, usePrefix, prefixNumber, retryTimes,
      // timeout) that the writer must match.
      DialParam param = new DialParam();
      param.phoneNumber1 = parcel.readString();
      param.phoneNumber2 = parcel.readString();
      param.phoneNumber3 = parcel.readString();
      boolean usePrefix = false;
      // Only the value 1 yields true; 0 or any other int leaves usePrefix false.
      if(parcel.readInt() == 1) {
         usePrefix = true;
      }

      param.usePrefix = usePrefix;
      param.prefixNumber = parcel.readString();
      param.retryTimes = parcel.readInt();
      param.timeout = parcel.readInt();
      return param;
   }

   public DialParam[] newDialParamArray(int size) {
      return new DialParam[size];
   }

   @Override
   public Object createFromParcel(Parcel parcel) {
      return this.readDialParam(parcel);
   }

   @Override
   public Object[] newArray(int size) {
      return this.newDialParamArray(size);
   }
}
