/*
 * Rebuilds APDUCmd objects from a Parcel for Binder transport; the untyped Parcelable.Creator
 * methods forward to the typed readApduCmd and newApduCmdArray.
 */
package com.dorsaza.upos.uapi.card.cpu;

import android.os.Parcel;
import android.os.Parcelable;

class APDUCmdCreator implements Parcelable.Creator
  {
    APDUCmdCreator() {}
    
    @Override
    public Object createFromParcel(Parcel parcel)
    {
      return readApduCmd(parcel);
    }
    
    /**
     * Fields are read in a fixed order and type that must mirror the writer's; the two byte arrays
     * are copied into arrays the new APDUCmd already holds, whose lengths must equal the lengths
     * written.
     */
    public APDUCmd readApduCmd(Parcel parcel)
    {
      APDUCmd apduCmd = new APDUCmd();
      apduCmd.cla = parcel.readByte();
      apduCmd.ins = parcel.readByte();
      apduCmd.lc = parcel.readInt();
      apduCmd.le = parcel.readInt();
      apduCmd.p1 = parcel.readByte();
      apduCmd.p2 = parcel.readByte();
      apduCmd.sw1 = parcel.readByte();
      apduCmd.sw2 = parcel.readByte();
      apduCmd.responseLength = parcel.readInt();
      parcel.readByteArray(apduCmd.dataIn);
      parcel.readByteArray(apduCmd.dataOut);
      return apduCmd;
    }
    
    public APDUCmd[] newApduCmdArray(int size)
    {
      return new APDUCmd[size];
    }
    
    @Override
    public Object[] newArray(int size)
    {
      return newApduCmdArray(size);
    }
  }
