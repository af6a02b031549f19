/*
 * Singleton wrapper that forwards each call to a native magnetic card function and returns its int
 * result unchanged.
 */
package com.bw.spdev;

public class MagCard {
	private static MagCard mag = new MagCard();
	
	private static native int MagCard_InitMagCardModule();
	private static native int MagCard_CheckMagCard();
	private static native int MagCard_GetSingleStripInfo(int strip, byte[] pRead);
	private static native int MagCard_GetAllStripInfo(byte[] pRead);
	private static native int MagCard_Cancel();
	private static native int MagCard_CloseCom();
	
	/**
	 * The instance is created eagerly in the static field, so every caller shares the same object.
	 */
	public static MagCard getInstance() {
		return mag;
	}
	public int InitDev() {
		return MagCard_InitMagCardModule();
	}
	public int CheckDev() {
		return MagCard_CheckMagCard();
	}
	public int GetSingleStripInfo(int strip, byte[] pRead) {
		return MagCard_GetSingleStripInfo(strip, pRead);
	}
	public int GetAllStripInfo(byte[] pRead) {
		return MagCard_GetAllStripInfo(pRead);
	}
	public int CancelDev() {
		return MagCard_Cancel();
	}
}
