/*
 * Binder interface for a card handler: power on and off, halt, activation, and exchanging one
 * APDUCmd, which returns an int and may update the command in place.
 */
package com.dorsaza.upos.uapi.card.cpu;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface CPUCardHandler
  extends IInterface
{
  public abstract boolean active()
    throws RemoteException;
  
  public abstract boolean activeAtr(byte[] atr)
    throws RemoteException;
  
  public abstract int exchangeAPDUCmd(APDUCmd apduCmd)
    throws RemoteException;
  
  public abstract boolean halt()
    throws RemoteException;
  
  public abstract void setPowerOff()
    throws RemoteException;
  
  public abstract boolean setPowerOn(byte[] atr)
    throws RemoteException;
}
