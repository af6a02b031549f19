package com.ixvivik.tunguska.cpos.device;

/**
 * Settings of one smart card slot, filled in by the reader at power-on or set by the caller
 * through SmartCardReader.setSlotInfo.
 */
public class SmartCardSlotInfo {
}
