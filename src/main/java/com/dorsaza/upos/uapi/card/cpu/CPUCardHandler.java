package com.dorsaza.upos.uapi.card.cpu;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface to a CPU card reader. CPUCardHandler$Stub implements it in the service, and its
 * Proxy implements it for clients.
 */
public abstract interface CPUCardHandler
  extends IInterface
{
  public abstract boolean active()
    throws RemoteException;
  
  public abstract boolean activeAtr(byte[] paramArrayOfByte)
    throws RemoteException;
  
  public abstract int exchangeAPDUCmd(APDUCmd paramAPDUCmd)
    throws RemoteException;
  
  public abstract boolean halt()
    throws RemoteException;
  
  public abstract void setPowerOff()
    throws RemoteException;
  
  public abstract boolean setPowerOn(byte[] paramArrayOfByte)
    throws RemoteException;
}
