/*
 * Exposes a PICC reader as one shared object whose public methods each forward their arguments
 * unchanged to a static native call and return its result. The one exception is KeyAuth_M1, which
 * may pass null in place of the serial buffer. The output arrays (RspBuf, RspLen, Sn, CardInfo,
 * Data) are handed to native code as they are, so callers must size them for what that code
 * writes.
 */
package com.bw.spdev;

public class PiccReader {

	/**
	 * Created once when the class loads; getInstance always returns this object, and the class
	 * keeps no other state.
	 */
	private static PiccReader picc = new PiccReader();

	private static native int ApduTransmitPicc(byte[] CmdBuf, int l_CmdBuf,
			byte[] RspBuf, byte[] RspLen);

	private static native int ClosePicc();

	private static native int DetectPicc(byte type);

	private static native byte GetCardChanle();

	private static native int GetCardInfo(byte[] CardInfo);

	private static native int GetCardSN(byte[] Sn);

	private static native byte GetCardType();

	private static native int M1_KeyAuth(int keytype, int blk, int l_key,
			byte[] key, int l_sn, byte[] sn);

	private static native int M1_OperateBlk(int optcmd, int blk, int val,
			int desblk);

	private static native int M1_ReadBlk(int blk, byte[] Data);

	private static native int M1_WriteBlk(int blk, int l_Data, byte[] Data);

	private static native int OpenPicc();

	private static native int RemovePicc(byte type, byte sec);

	public int ApduTransmit(byte[] CmdBuf, int l_CmdBuf, byte[] RspBuf,
			byte[] RspLen) {
		return ApduTransmitPicc(CmdBuf, l_CmdBuf, RspBuf, RspLen);
	}

	public int Close() {
		return ClosePicc();
	}

	public int Detect(byte type) {
		return DetectPicc(type);
	}

	public byte GetCardChanleFunction() {
		return GetCardChanle();
	}

	public int GetCardInfoFunction(byte[] CardInfo) {
		return GetCardInfo(CardInfo);
	}

	public int GetCardSNFunction(byte[] Sn) {
		return GetCardSN(Sn);
	}

	public byte GetCardTypeFunction() {
		return GetCardType();
	}

	/**
	 * A serial length of 0 sends null instead of sn, so the native side gets no serial buffer
	 * whatever sn holds; any other length passes sn as given.
	 */
	public int KeyAuth_M1(int keytype, int blk, int l_key, byte[] key,
			int l_sn, byte[] sn) {
		if (l_sn == 0)
			return M1_KeyAuth(keytype, blk, l_key, key, l_sn, null);
		else
			return M1_KeyAuth(keytype, blk, l_key, key, l_sn, sn);
	}

	public int Open() {
		return OpenPicc();
	}

	public int OperateBlk_M1(int optcmd, int blk, int val, int desblk) {
		return M1_OperateBlk(optcmd, blk, val, desblk);
	}

	public int ReadBlk_M1(int blk, byte[] Data) {
		return M1_ReadBlk(blk, Data);
	}

	public int Remove(byte type, byte sec) {
		return RemovePicc(type, sec);
	}

	public int WriteBlk_M1(int blk, int l_Data, byte[] Data) {
		return M1_WriteBlk(blk, l_Data, Data);
	}

	public static PiccReader getInstance() {
		return picc;
	}

}
