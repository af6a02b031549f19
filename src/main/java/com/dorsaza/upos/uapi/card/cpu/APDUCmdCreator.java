package com.dorsaza.upos.uapi.card.cpu;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds APDUCmd objects from a parcel. Fields are read in a fixed order that must match how
 * APDUCmd writes them.
 */
class APDUCmdCreator implements Parcelable.Creator
  {
    APDUCmdCreator() {}
    
    @Override
    public Object createFromParcel(Parcel parcel)
    {
      return readApduCmd(parcel);
    }
    
    public APDUCmd readApduCmd(Parcel parcel)
    {
      APDUCmd localAPDUCmd = new APDUCmd();
      localAPDUCmd.cla = parcel.readByte();
      localAPDUCmd.ins = parcel.readByte();
      localAPDUCmd.lc = parcel.readInt();
      localAPDUCmd.le = parcel.readInt();
      localAPDUCmd.p1 = parcel.readByte();
      localAPDUCmd.p2 = parcel.readByte();
      localAPDUCmd.sw1 = parcel.readByte();
      localAPDUCmd.sw2 = parcel.readByte();
      localAPDUCmd.responseLength = parcel.readInt();
      // Fills the dataIn and dataOut arrays of the new APDUCmd rather than allocating new ones.
      // readByteArray throws when a written length differs from an array's length.
      parcel.readByteArray(localAPDUCmd.dataIn);
      parcel.readByteArray(localAPDUCmd.dataOut);
      return localAPDUCmd;
    }
    
    public APDUCmd[] newApduCmdArray(int paramInt)
    {
      return new APDUCmd[paramInt];
    }
    
    @Override
    public Object[] newArray(int paramInt)
    {
      return newApduCmdArray(paramInt);
    }
  }
